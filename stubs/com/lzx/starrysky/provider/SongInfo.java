// Stand-in for StarrySky's SongInfo, with the app's own flags (free, free trial, playing, possessed): one track of a play list.
package com.lzx.starrysky.provider;

public class SongInfo {
    private String songId = "";
    private String songName = "";
    private String songUrl = "";
    private String songCover = "";
    private long duration = -1;
    private boolean free;
    private boolean freeTrial;
    private boolean playing;
    private boolean possessed;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    /** Milliseconds; -1 when unknown. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isFreeTrial() {
        return freeTrial;
    }

    public void setFreeTrial(boolean freeTrial) {
        this.freeTrial = freeTrial;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPossessed() {
        return possessed;
    }

    public void setPossessed(boolean possessed) {
        this.possessed = possessed;
    }

    @Override
    public String toString() {
        return "SongInfo{songId=" + songId + ", songName=" + songName + ", songUrl=" + songUrl + ", duration=" + duration + '}';
    }
}

// Stand-in for StarrySky's PlayerControl: plays a list of SongInfo through Android's MediaPlayer and reports each state change as a PlaybackStage (on the main thread).
package com.lzx.starrysky.control;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayerControl {
    public static final int REPEAT_MODE_NONE = 100;
    public static final int REPEAT_MODE_ONE = 200;
    public static final int REPEAT_MODE_SHUFFLE = 300;
    public static final int REPEAT_MODE_REVERSE = 400;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MutableLiveData<PlaybackStage> stage = new MutableLiveData<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private final Random random = new Random();
    private MediaPlayer player;
    private int index = -1;
    private boolean prepared;
    private boolean playing;
    private boolean paused;
    private int repeatMode = REPEAT_MODE_NONE;
    private boolean isLoop;

    private void report(String name, SongInfo song, String error) {
        PlaybackStage s = new PlaybackStage(name, song, error);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stage.setValue(s);
        } else {
            main.post(() -> stage.setValue(s));
        }
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return stage;
    }

    public List<SongInfo> getPlayList() {
        return playList;
    }

    public void updatePlayList(List<SongInfo> songs) {
        SongInfo current = getNowPlayingSongInfo();
        playList.clear();
        playList.addAll(songs);
        index = current == null ? -1 : playList.indexOf(current);
    }

    public SongInfo getNowPlayingSongInfo() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public String getNowPlayingSongId() {
        SongInfo song = getNowPlayingSongInfo();
        return song == null ? "" : song.getSongId();
    }

    public int getNowPlayingIndex() {
        return index;
    }

    public void setRepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** True when the song with this id is the one playing now. */
    public boolean isCurrMusicIsPlayingMusic(String songId) {
        return playing && songId != null && songId.equals(getNowPlayingSongId());
    }

    public void playMusicByInfo(SongInfo song) {
        int i = playList.indexOf(song);
        if (i < 0) {
            playList.add(song);
            i = playList.size() - 1;
        }
        play(i);
    }

    public void playMusicByIndex(int i) {
        if (i >= 0 && i < playList.size()) {
            play(i);
        }
    }

    private void play(int i) {
        SongInfo song = playList.get(i);
        if (i != index) {
            report(PlaybackStage.SWITCH, song, null);
        }
        index = i;
        release();
        // A fresh MediaPlayer per song plays in the calling process, whereas the library plays
        // through its own media service and player.
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (song.getDuration() <= 0) {
                song.setDuration(mp.getDuration());
            }
            mp.start();
            playing = true;
            report(PlaybackStage.START, song, null);
        });
        player.setOnCompletionListener(mp -> onCompletion(song));
        player.setOnErrorListener((mp, what, extra) -> {
            playing = false;
            report(PlaybackStage.ERROR, song, "MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(song.getSongUrl());
            report(PlaybackStage.BUFFERING, song, null);
            player.prepareAsync();
        } catch (Exception e) {
            report(PlaybackStage.ERROR, song, String.valueOf(e.getMessage()));
        }
    }

    private void onCompletion(SongInfo song) {
        playing = false;
        int next;
        switch (repeatMode) {
            case REPEAT_MODE_ONE:
                next = isLoop ? index : -1;
                break;
            case REPEAT_MODE_SHUFFLE:
                next = playList.isEmpty() ? -1 : random.nextInt(playList.size());
                break;
            case REPEAT_MODE_REVERSE:
                next = index > 0 ? index - 1 : isLoop ? playList.size() - 1 : -1;
                break;
            default:
                next = index + 1 < playList.size() ? index + 1 : isLoop ? 0 : -1;
                break;
        }
        report(PlaybackStage.COMPLETION, song, null);
        if (next >= 0) {
            play(next);
        }
    }

    public boolean isSkipToNextEnabled() {
        return index + 1 < playList.size() || (isLoop && !playList.isEmpty());
    }

    public boolean isSkipToPreviousEnabled() {
        return index > 0 || (isLoop && !playList.isEmpty());
    }

    public void skipToNext() {
        if (isSkipToNextEnabled()) {
            play((index + 1) % playList.size());
        }
    }

    public void skipToPrevious() {
        if (isSkipToPreviousEnabled()) {
            play((index - 1 + playList.size()) % playList.size());
        }
    }

    public void pauseMusic() {
        if (player != null && playing) {
            player.pause();
            playing = false;
            paused = true;
            report(PlaybackStage.PAUSE, getNowPlayingSongInfo(), null);
        }
    }

    public void restoreMusic() {
        if (player != null && prepared && paused) {
            player.start();
            playing = true;
            paused = false;
            report(PlaybackStage.START, getNowPlayingSongInfo(), null);
        }
    }

    public void stopMusic() {
        if (player != null) {
            release();
            report(PlaybackStage.STOP, getNowPlayingSongInfo(), null);
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playing = false;
        paused = false;
    }

    public void seekTo(long position) {
        if (player != null && prepared) {
            player.seekTo((int) position);
        }
    }

    /** Milliseconds into the song. */
    public long getPlayingPosition() {
        return player != null && prepared ? player.getCurrentPosition() : 0;
    }

    /** Milliseconds; the song's own duration until the player knows it. */
    public long getDuration() {
        if (player != null && prepared) {
            return player.getDuration();
        }
        SongInfo song = getNowPlayingSongInfo();
        return song == null ? 0 : song.getDuration();
    }
}

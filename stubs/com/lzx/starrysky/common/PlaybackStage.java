// Stand-in for StarrySky's PlaybackStage: one player state change (stage name, its song, error text).
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

public class PlaybackStage {
    public static final String NONE = "NONE";
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String BUFFERING = "BUFFERING";
    public static final String ERROR = "ERROR";
    public static final String SWITCH = "SWITCH";

    private final String stage;
    private final SongInfo songInfo;
    private final String errorMsg;

    public PlaybackStage(String stage, SongInfo songInfo, String errorMsg) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.errorMsg = errorMsg;
    }

    public String getStage() {
        return stage;
    }

    public SongInfo getSongInfo() {
        return songInfo;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

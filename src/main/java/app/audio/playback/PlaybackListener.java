/*
 * Callback set that AudioPlayHelper calls, one method per handled player stage, plus seek() for
 * periodic position and duration updates.
 */
package app.audio.playback;

public interface PlaybackListener {
    //------------------------------ 播放器状态回调接口 ---------------------------------------------

    void onStart(String songId);

    void stop();

    void pause();

    void onCompletion();

    void seek(long position, long duration);

    void onError(String errorMsg);

    void onSwitch(String songId);
}

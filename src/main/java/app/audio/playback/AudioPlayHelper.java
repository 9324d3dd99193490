/*
 * Wraps the StarrySky player in a lazily created singleton whose constructor runs init(). That
 * method registers one forever-observer on the player's playbackState and builds a
 * TimerTaskManager. Each stage string from the observer is mapped to PlaybackListener callbacks,
 * looping over the list by index. The timer task pushes position and duration to the same list.
 * That timer runs from a START stage until the next COMPLETION, ERROR, PAUSE or STOP, so progress
 * callbacks depend on those stages arriving. Control and query methods hold no state of their own
 * and pass straight through to StarrySky.with().
 */
package app.audio.playback;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.lzx.starrysky.provider.SongInfo;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton facade: every call forwards to StarrySky.with(), and player state changes fan out to
 * the PlaybackListener list in registration order.
 */
public class AudioPlayHelper {

    /**
     * Written only inside the synchronized block of getInstance() and cleared by release();
     * volatile, so a thread that reads it as non-null also sees the fully constructed helper.
     */
    public static volatile AudioPlayHelper instance;

    /**
     * Plain ArrayList with no synchronization; duplicates are kept, so a listener added twice gets
     * each callback twice, and removeListener drops one occurrence per call.
     */
    public List<PlaybackListener> listeners = new ArrayList<>();
    public Observer<PlaybackStage> playStateObserver;
    /**
     * Assigned after observeForever() in init(), so a stage delivered during that registration
     * finds it null; every use in the observer is null-checked for that case.
     */
    public TimerTaskManager progressTimer;

    /**
     * Each construction runs init() and so adds another forever-observer on the player's
     * playbackState.
     */
    public AudioPlayHelper() {
        init();
    }

    public static AudioPlayHelper getInstance() {
        if (instance == null) {
            synchronized (AudioPlayHelper.class) {
                if (instance == null) {
                    instance = new AudioPlayHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Clears only the static reference; the next getInstance() constructs a new helper and runs
     * init() again.
     */
    public static void release() {
        instance = null;
    }

    public void addListener(PlaybackListener playbackListener) {
        listeners.add(playbackListener);
    }

    public void removeListener(PlaybackListener playbackListener) {
        listeners.remove(playbackListener);
    }

    public boolean isSkipToNextEnabled() {
        return com.lzx.starrysky.StarrySky.with().isSkipToNextEnabled();
    }

    public boolean isSkipToPreviousEnabled() {
        return com.lzx.starrysky.StarrySky.with().isSkipToPreviousEnabled();
    }

    public boolean isPlaying() {
        return com.lzx.starrysky.StarrySky.with().isPlaying();
    }

    public List<SongInfo> getPlayList() {
        return com.lzx.starrysky.StarrySky.with().getPlayList();
    }

    public String getCurrentSongId() {
        return com.lzx.starrysky.StarrySky.with().getNowPlayingSongId();
    }

    public void skipToNext() {
        com.lzx.starrysky.StarrySky.with().skipToNext();
    }

    public void pause() {
        com.lzx.starrysky.StarrySky.with().pauseMusic();
    }

    public void skipToPrevious() {
        com.lzx.starrysky.StarrySky.with().skipToPrevious();
    }

    public void resume() {
        com.lzx.starrysky.StarrySky.with().restoreMusic();
    }

    public void stop() {
        com.lzx.starrysky.StarrySky.with().stopMusic();
    }

    public int getNowPlayingIndex() {
        return com.lzx.starrysky.StarrySky.with().getNowPlayingIndex();
    }

    public void playByIndex(int index) {
        com.lzx.starrysky.StarrySky.with().playMusicByIndex(index);
    }

    public void seekTo(long msec) {
        com.lzx.starrysky.StarrySky.with().seekTo(msec);
    }

    public boolean isCurrentSong(String songId) {
        return com.lzx.starrysky.StarrySky.with().isCurrMusicIsPlayingMusic(songId);
    }

    public void setPlayList(List<SongInfo> songInfos) {
        com.lzx.starrysky.StarrySky.with().updatePlayList(songInfos);
    }

    public void setRepeatMode(int repeatMode, boolean force) {
        com.lzx.starrysky.StarrySky.with().setRepeatMode(repeatMode, force);
    }

    public void playSong(SongInfo songInfo) {
        com.lzx.starrysky.StarrySky.with().playMusicByInfo(songInfo);
    }

    public final void init() {
        playStateObserver = new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage songInfoOriginStateResult) {
                // A null stage object or a null stage string is ignored; strings not listed in the
                // switch fall through with no effect.
                if (songInfoOriginStateResult != null) {
                    String status = songInfoOriginStateResult.getStage();
                    if (status != null) {
                        switch (status) {
                            case "SWITCH":
                                for (int i=0;i < listeners.size(); i++){
                                    // Passes the song name taken from the SongInfo carried by this
                                    // event to each listener in index order.
                                    listeners.get(i).onSwitch(songInfoOriginStateResult.getSongInfo().getSongName());
                                }
                                break;
                            case "COMPLETION":
                                // The timer is told to stop before onCompletion() reaches any
                                // listener.
                                if (progressTimer != null) {
                                    progressTimer.stopToUpdateProgress();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    listeners.get(i).onCompletion();
                                }
                                break;
                            case "ERROR":
                                if (progressTimer != null) {
                                    progressTimer.stopToUpdateProgress();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    listeners.get(i).onError(songInfoOriginStateResult.getErrorMsg());
                                }
                                break;
                            // START is the only state that calls startToUpdateProgress() on
                            // progressTimer. COMPLETION, ERROR, PAUSE and STOP all call
                            // stopToUpdateProgress() on it before notifying listeners.
                            case "START":
                                if (progressTimer != null) {
                                    progressTimer.startToUpdateProgress();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    // Unlike SWITCH, the name comes from the player's current song
                                    // as queried at this moment, not from the event.
                                    listeners.get(i).onStart(com.lzx.starrysky.StarrySky.with().getNowPlayingSongInfo().getSongName());
                                }
                                break;
                            case "PAUSE":
                                if (progressTimer != null) {
                                    progressTimer.stopToUpdateProgress();
                                }
                                for (int i=0;i < listeners.size();i++) {
                                    listeners.get(i).pause();
                                }
                                break;
                            case "STOP":
                                if (progressTimer != null) {
                                    progressTimer.stopToUpdateProgress();
                                }
                                for (int i=0;i < listeners.size();i++) {
                                    listeners.get(i).stop();
                                }
                                break;
                            case "BUFFERING":
                                // BUFFERING only logs; it neither touches the timer nor calls
                                // listeners, so ticks started by an earlier START keep running.
                                Log.d("AudioPlayHelper", "BUFFERING");
                                break;
                            case "NONE":
                                break;
                        }
                    }
                }
            }
        };
        // observeForever keeps the observer active without a lifecycle owner; nothing in this
        // class removes it.
        com.lzx.starrysky.StarrySky.with().playbackState().observeForever(playStateObserver);

        // Periodically reports the current position and duration to the listeners
        progressTimer = new TimerTaskManager();
        // Each tick reads position and duration once and sends the same pair to every listener;
        // TimerTaskManager decides how often ticks fire.
        progressTimer.setUpdateProgressTask(() -> {
            long resultCurPosition = com.lzx.starrysky.StarrySky.with().getPlayingPosition();
            long resultDuration = com.lzx.starrysky.StarrySky.with().getDuration();
            for (int i=0;i<listeners.size();i++){
                listeners.get(i).seek(resultCurPosition,resultDuration);
            }
        });
    }

    /**
     * Order: the same stopMusic() as stop, then an empty play list, then the singleton is dropped
     * so the next getInstance() starts afresh.
     */
    public void reset(){
        com.lzx.starrysky.StarrySky.with().stopMusic();
        com.lzx.starrysky.StarrySky.with().updatePlayList(new ArrayList());
        release();
    }
}

package app.audio.playback;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.lzx.starrysky.provider.SongInfo;

import f.s.a.h.c_2;
import f.s.a.o.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton facade: every call forwards to f.s.a.e_2.p.d(), and player state changes fan out to
 * the PlaybackListener list in registration order.
 */
public class AudioPlayHelper {

    public static AudioPlayHelper instance;

    public List<PlaybackListener> listeners = new ArrayList<>();
    public Observer<c_2> playStateObserver;
    public e_2 progressTimer;

    public AudioPlayHelper() {
        // init() runs in the constructor, so each new instance registers its own forever-observer
        // and its own progress timer.
        init();
    }

    /**
     * Double-checked lock, so concurrent first callers share one instance.
     */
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

    public static void release() {
        // Only drops the static reference; the next getInstance() builds a new helper, and its
        // constructor runs init() again.
        instance = null;
    }

    public void addListener(PlaybackListener playbackListener) {
        listeners.add(playbackListener);
    }

    public void removeListener(PlaybackListener playbackListener) {
        listeners.remove(playbackListener);
    }

    public boolean isReady() {
        return f.s.a.e_2.p.d().c();
    }

    public boolean isRepeat() {
        return f.s.a.e_2.p.d().l();
    }

    public boolean isPlaying2() {
        return f.s.a.e_2.p.d().isPlaying();
    }

    public List<SongInfo> getPlayList() {
        return f.s.a.e_2.p.d().g();
    }

    public String getCurrentSongId() {
        return f.s.a.e_2.p.d().k();
    }

    public void play() {
        f.s.a.e_2.p.d().d();
    }

    public void playNext() {
        f.s.a.e_2.p.d().j();
    }

    public void playPrevious() {
        f.s.a.e_2.p.d().m();
    }

    public void stopPlayer() {
        f.s.a.e_2.p.d().f();
    }

    public void pauseOrResume() {
        f.s.a.e_2.p.d().a();
    }

    public int getPlayMode() {
        return f.s.a.e_2.p.d().h();
    }

    public void setPlayMode(int playMode) {
        f.s.a.e_2.p.d().a(playMode);
    }

    public void seekTo2(long msec) {
        f.s.a.e_2.p.d().seekTo(msec);
    }

    public boolean playById(String SongId) {
        return f.s.a.e_2.p.d().a(SongId);
    }

    public void setPlayList(List<SongInfo> songInfos) {
        f.s.a.e_2.p.d().a(songInfos);
    }

    public void playAt(int index, boolean force) {
        f.s.a.e_2.p.d().a(index, force);
    }

    public void playSong(SongInfo songInfo) {
        f.s.a.e_2.p.d().a(songInfo);
    }

    public final void init() {
        // Null results, null status strings and any status not listed below are ignored without
        // notifying listeners.
        playStateObserver = new Observer<c_2>() {
            @Override
            public void onChanged(c_2 songInfoOriginStateResult) {
                if (songInfoOriginStateResult != null) {
                    String status = songInfoOriginStateResult.c();
                    if (status != null) {
                        switch (status) {
                            case "SWITCH":
                                for (int i=0;i < listeners.size(); i++){
                                    listeners.get(i).onSwitch(songInfoOriginStateResult.b().f());
                                }
                                break;
                            case "COMPLETION":
                                if (progressTimer != null) {
                                    progressTimer.c();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    listeners.get(i).onCompletion();
                                }
                                break;
                            case "ERROR":
                                if (progressTimer != null) {
                                    progressTimer.c();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    listeners.get(i).onError(songInfoOriginStateResult.a());
                                }
                                break;
                            // START is the only state that calls b() on progressTimer. COMPLETION,
                            // ERROR, PAUSE and STOP all call c() on it before notifying listeners.
                            case "START":
                                if (progressTimer != null) {
                                    progressTimer.b();
                                }
                                for (int i=0;i < listeners.size();i++){
                                    // The song id here is read fresh from the player, while SWITCH
                                    // takes it from the state result itself.
                                    listeners.get(i).onStart(f.s.a.e_2.p.d().i().f());
                                }
                                break;
                            case "PAUSE":
                                if (progressTimer != null) {
                                    progressTimer.c();
                                }
                                for (int i=0;i < listeners.size();i++) {
                                    listeners.get(i).pause();
                                }
                                break;
                            case "STOP":
                                if (progressTimer != null) {
                                    progressTimer.c();
                                }
                                for (int i=0;i < listeners.size();i++) {
                                    listeners.get(i).stop();
                                }
                                break;
                            case "BUFFERING":
                                Log.d("AudioPlayHelper", "BUFFERING");
                                break;
                            case "NONE":
                                break;
                        }
                    }
                }
            }
        };
        // observeForever binds to no lifecycle, so the observer stays registered until removed.
        // LiveData delivers any current value during this call, before progressTimer is assigned
        // below, which is why every branch checks it for null.
        f.s.a.e_2.p.d().e().observeForever(playStateObserver);

        // Periodically reports the current position and duration to the listeners
        progressTimer = new e_2();
        progressTimer.a(() -> {
            // Position and duration are read once per tick, so every listener receives the same
            // pair.
            long resultCurPosition = f.s.a.e_2.p.d().n();
            long resultDuration = f.s.a.e_2.p.d().getDuration();
            for (int i=0;i<listeners.size();i++){
                listeners.get(i).seek(resultCurPosition,resultDuration);
            }
        });
    }

    /**
     * Order: the same a() as pauseOrResume, then an empty play list, then the singleton is dropped
     * so the next getInstance() starts afresh.
     */
    public void reset(){
        f.s.a.e_2.p.d().a();
        f.s.a.e_2.p.d().a(new ArrayList());
        release();
    }
}

package app.lib.core.live.volume;

import android.content.Context;
import android.media.AudioManager;
import android.util.SparseArray;

/**
 * Volume of one audio stream (STREAM_MUSIC, STREAM_VOICE_CALL) with a mute flag: 0 is mute, and
 * resume() returns to the last non-zero level. One shared instance a stream until release().
 */
public class VolumeController {
    private static final SparseArray<VolumeController> instances = new SparseArray<>();

    private final AudioManager audioManager;
    private final int streamType;
    private final int maxVolume;
    private int lastVolume;
    private boolean muted;
    private Listener listener;

    public static synchronized VolumeController create(Context context, int streamType) {
        VolumeController controller = instances.get(streamType);
        if (controller == null) {
            controller = new VolumeController(context.getApplicationContext(), streamType);
            instances.put(streamType, controller);
        }
        return controller;
    }

    private VolumeController(Context context, int streamType) {
        this.streamType = streamType;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(streamType);
        lastVolume = audioManager.getStreamVolume(streamType);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public int getVolume() {
        return muted ? 0 : audioManager.getStreamVolume(streamType);
    }

    /** One step up or down (AudioManager.ADJUST_RAISE / ADJUST_LOWER); lowering while muted stays at 0. */
    public void adjustVolume(int direction) {
        setVolume(muted ? (direction > 0 ? lastVolume + direction : 0) : getVolume() + direction);
    }

    /** Clamped to [0, max]; 0 mutes and keeps the last level for resume(). */
    public void setVolume(int volume) {
        volume = Math.max(0, Math.min(volume, maxVolume));
        audioManager.setStreamVolume(streamType, volume, 0);
        boolean mute = volume == 0;
        if (!mute) {
            lastVolume = volume;
        }
        if (mute != muted) {
            muted = mute;
            if (listener != null) listener.onMuteChanged(mute);
        }
        if (listener != null) listener.onVolumeChanged(volume);
    }

    public void resume() {
        setVolume(muted ? 0 : lastVolume);
    }

    public void release() {
        synchronized (VolumeController.class) {
            if (instances.get(streamType) == this) instances.remove(streamType);
        }
        listener = null;
    }

    public interface Listener {
        void onMuteChanged(boolean mute);

        void onVolumeChanged(int value);
    }
}

/*
 * Controls the music stream volume, with a mute state kept as volume zero, in the same shape as
 * the call-audio manager but without speaker routing. getInstance builds one shared instance, and
 * initialize sets normal audio mode, reads the current and maximum music volume and registers
 * headset-plug and volume-change receivers. setVolume clamps a level, writes it to the system,
 * updates lastVolume and muted and notifies listeners. The receivers keep headsetPlugged and
 * lastVolume in step with outside changes, and release unregisters both and clears the singleton.
 */
package call.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import app.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MediaAudioManager {
    /** 耳机是否插入 **/
    public boolean headsetPlugged = false;
    /** 耳机插拔监听 **/
    public HeadsetReceiver headsetReceiver;
    /** 音量变化监听 **/
    public VolumeReceiver volumeReceiver;
    /** 系统音量管理 **/
    public AudioManager audioManager;
    /** 当前音量 **/
    public int lastVolume;
    /** 最大音量 **/
    public int maxVolume;
    /** 设置音量为0时为静音 **/
    public boolean muted;
    /** 音量监听 **/
    public List<VolumeListener> listeners;
    /**
     * 单例
     **/
    public static volatile MediaAudioManager instance;
    /**
     * 上下文
     **/
    public WeakReference<Context> contextRef;

    /**
     * The context argument only matters when no instance exists; later calls return the existing
     * one.
     */
    public static MediaAudioManager getInstance(WeakReference<Context> context) {
        if (instance == null) {
            synchronized (MediaAudioManager.class) {
                if (instance == null) {
                    instance = new MediaAudioManager(context);
                }
            }
        }
        return instance;
    }

    public MediaAudioManager(WeakReference<Context> context) {
        this.contextRef = context;
        initialize();
    }

    /**
     * 增加音量变化监听
     **/
    public void addListener(VolumeListener listener) {
        // Duplicate listeners are ignored, so each registered listener receives every callback
        // once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * 移除音量变化监听
     **/
    public void removeListener(VolumeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 调整音量
     * 如果当前为静音状态   声音大于0调整以前的音量的基础上调整
     * 如果当前不是静音状态并且 小于0 ，把当前音量减去变化的音量
     **/
    public void adjustVolume(int direction) {
        // Lowering while muted resets lastVolume to 0, so setVolume(-1) clamps to 0 and the
        // manager stays muted, still firing onMuteChanged(true) and onVolumeChanged(0). Raising
        // while muted steps from the remembered level: lastVolume 6 with direction 1 gives
        // setVolume(7) and unmutes.
        if (direction < 0 && muted)
            this.lastVolume = 0;
        setVolume(lastVolume + direction);
    }

    /**
     * 恢复上次音量
     **/
    public void restoreVolume() {
        // Re-applies lastVolume through setVolume; a stored 0 keeps or makes the state muted.
        setVolume(lastVolume);
    }

    /**
     * 设置系统媒体音量
     **/
    public void applyStreamVolume(int volume) {
        // Writes the level only; muted, lastVolume and listeners are left unchanged, so direct
        // calls bypass that bookkeeping.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 设置音量大小
     * 如果设置的音量大于最大声音，就是最大音量，如果设置的小于0，就是0
     * 如果设置的音量为0 ，说明是静音状态，记录MUTE 为true，否则设置不在静音状态，记录音量
     **/
    public void setVolume(int volume) {
        // Clamps into [0, maxVolume]: with maxVolume 15, a request of 20 becomes 15 and -1 becomes
        // 0.
        if (volume >= maxVolume)
            volume = maxVolume;
        else if (volume < 0)
            volume = 0;
        applyStreamVolume(volume);
        // lastVolume is kept on mute so restoreVolume can return to the previous non-zero level.
        // onMuteChanged(true) fires on every zero request, while onMuteChanged(false) fires only
        // when leaving mute.
        if (volume == 0) {
            muted = true;
            for (VolumeListener listener : listeners)
                listener.onMuteChanged(true);
        } else {
            if (muted)
                // from mute to unmute, callback onMuteChanged
                for (VolumeListener listener : listeners)
                    listener.onMuteChanged(false);
            muted = false;
            this.lastVolume = volume;
        }
        for (VolumeListener listener : listeners)
            // volume changed, callback onVolumeChanged
            listener.onVolumeChanged(volume);
    }

    /**
     * 释放单例
     **/
    public void release() {
        unregisterHeadsetReceiver();
        unregisterVolumeReceiver();
        // After this the next getInstance builds a new manager with fresh listeners and receivers.
        MediaAudioManager.instance = null;
    }

    /**
     * 初始化音量管理并注册广播监听
     **/

    public final void initialize() {
        // The weak reference must still hold a live Context, since it is dereferenced directly
        // here and in both register methods.
        listeners = new ArrayList<>();
        audioManager = (AudioManager) contextRef.get().getSystemService(
                Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        lastVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        Log.d("MediaAudioManager","max volume = " + maxVolume);
        Log.d("MediaAudioManager","last volume = " + lastVolume);

        muted = false;
        // The results of these two queries are not stored, so headsetPlugged keeps its false
        // default until a headset broadcast arrives.
        checkWiredHeadset();
        audioManager.isSpeakerphoneOn();
        registerHeadsetReceiver();
        registerVolumeReceiver();
    }

    /**
     * 注册耳机插拔广播
     */
    public final void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        try {
            contextRef.get().registerReceiver(headsetReceiver, intentFilter);
            Log.e("MediaAudioManager","register ----- mHeadsetPlugReceiver = " + headsetReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消广播注册
     */
    public final void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            try {
                contextRef.get().unregisterReceiver(headsetReceiver);
                Log.e("MediaAudioManager","unRegister ----  mHeadsetPlugReceiver = " + headsetReceiver);
                // Cleared only after a successful unregister, so later calls skip it.
                headsetReceiver = null;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 监听耳机插入拔出
     */
    public class HeadsetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // State 1 marks plugged and 0 unplugged, and any other value leaves the flag
                    // as it is. In every case the level is re-applied, with 0 used while muted.
                    if (intent.getIntExtra("state", 0) == 1) {
                        LogUtil.logError("MediaAudioManager","插入了耳机======");
                        headsetPlugged = true;
                    } else if (intent.getIntExtra("state", 0) == 0) {
                        LogUtil.logError("MediaAudioManager","拔掉了耳机======");
                        headsetPlugged = false;
                    }
                    if (!muted){
                        applyStreamVolume(lastVolume);
                    }else {
                        applyStreamVolume(0);
                    }
                    break;
            }
        }
    }

    /** 注册音量变化监听 **/
    public final void registerVolumeReceiver() {
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        contextRef.get().registerReceiver(volumeReceiver, intentFilter);
    }

    /** 取消注册音量变化监听 **/
    public final void unregisterVolumeReceiver() {
        if (volumeReceiver != null)
            contextRef.get().unregisterReceiver(volumeReceiver);
    }

    /**
     * 监听系统音量变化
     */
    public class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                // Only music stream changes are tracked. The system level is copied into
                // lastVolume without touching muted or listeners, so it becomes the base for the
                // next adjustVolume or restoreVolume.
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                    Log.d("MediaAudioManager","current volume = " + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                    lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }

    /** 音量监听 **/
    public interface VolumeListener {
        /** 音量变到0则静音true,音量从0变大则静音false **/
        void onMuteChanged(boolean isMute);

        /** 音量变化,[0,maxVolume] **/
        void onVolumeChanged(int volume);
    }

    /**
     * 检查是否插入了有线耳机
     */
    public final boolean checkWiredHeadset() {
        return audioManager.isWiredHeadsetOn();
    }

}

/*
 * Controls the voice-call stream for a call: its volume, a mute state kept as volume zero, and
 * speakerphone routing. getInstance builds one shared instance. Its constructor switches to
 * communication mode, reads the current and maximum call volume and the headset state, and
 * registers headset-plug and volume-change receivers. setVolume clamps a level and applies it
 * through applyStreamVolume, which also routes sound to the speaker via NemoSDK; it then updates
 * volume and muted and notifies listeners. release unregisters both receivers and clears the
 * singleton.
 */
package call.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.valvirex.sdk.otf.NemoSDK;

import app.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommunicationAudioManager {
    /** 耳机是否插入 **/
    public boolean headsetPlugged = false;
    /** 扬声器是否打开 **/
    public boolean speakerOn = false;
    /** 耳机插拔监听 **/
    public HeadsetReceiver headsetReceiver;
    /** 音量变化监听 **/
    public VolumeReceiver volumeReceiver;
    /** 系统音量管理 **/
    public AudioManager audioManager;
    /** 当前音量 **/
    public int volume;
    /** 最大音量 **/
    public int maxVolume;
    /** 设置音量为0时为静音 **/
    public boolean muted;
    /** 音量监听 **/
    public List<VolumeListener> listeners;
    /**
     * 单例
     **/
    public static volatile CommunicationAudioManager instance;
    /**
     * 上下文
     **/
    public WeakReference<Context> contextRef;

    /**
     * The context argument only matters when no instance exists yet; later calls return the
     * existing instance whatever context they pass.
     */
    public static CommunicationAudioManager getInstance(WeakReference<Context> context) {
        if (instance == null) {
            synchronized (CommunicationAudioManager.class) {
                if (instance == null) {
                    instance = new CommunicationAudioManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The weak reference must still hold a live Context, since it is dereferenced directly here
     * and again when both receivers are registered.
     */
    public CommunicationAudioManager(WeakReference<Context> context) {
        this.contextRef = context;
        listeners = new ArrayList<>();
        audioManager = (AudioManager) this.contextRef.get().getSystemService(
                Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // volume keeps the last non-zero level and is not cleared on mute, so restoreVolume and
        // unmuting can return to it.
        volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        muted = false;
        headsetPlugged = checkWiredHeadset();
        speakerOn = audioManager.isSpeakerphoneOn();
        registerHeadsetReceiver();
        registerVolumeReceiver();
        LogUtil.logError("CommunicationAudioManager","初始化==最大声音：%s"+", 当前声音："+"%s", maxVolume, volume);
        LogUtil.logError("CommunicationAudioManager","初始化==耳机状态："+(headsetPlugged?"插入":"拔出"));
    }

    /**
     * 增加音量变化监听
     **/
    public void addListener(VolumeListener listener) {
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
     * 如果当前为静音状态并且调大音量，从0开始调整
     * 否则在当前音量的基础上调整
     **/
    public void adjustVolume(int direction) {
        // Lowering while muted does nothing and fires no callbacks. Raising while muted starts
        // from zero: with volume 7 and muted, adjustVolume(1) calls setVolume(1). Otherwise it
        // steps from the stored level, so 5 with direction -1 gives setVolume(4).
        if (direction < 0 && muted)
            return;
        if (direction > 0 && muted)
            this.volume = 0;
        setVolume(volume + direction);
    }

    /**
     * 恢复上次音量
     **/
    public void restoreVolume() {
        // A non-zero stored level unmutes and notifies listeners; a stored 0 mutes.
        setVolume(volume);
    }

    /**
     * 系统设置音量
     * 音量为0时关闭扬声器，否则如果没有耳机插入，就设置扬声器打开
     **/
    public final void applyStreamVolume(int volume) {
        // Routing is set before the level is written. A level of 0 turns the speaker off, a
        // non-zero level turns it on only when no wired headset is plugged, and with a headset the
        // speaker is left as it is. muted, volume and listeners are not touched here.
        if (volume == 0){
            setSpeakerOn(false);
        }else if (!headsetPlugged){
            setSpeakerOn(true);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume,
                AudioManager.FLAG_SHOW_UI);
    }

    /**
     * 设置音量大小
     * 如果设置的音量大于最大声音，就是最大音量，如果设置的小于0，就是0
     * 如果设置的音量为0 ，说明是静音状态，记录MUTE 为true，否则设置不在静音状态，记录音量
     **/
    public void setVolume(int volume) {
        // Clamps into [0, maxVolume]: with maxVolume 5, a request of 9 becomes 5 and -2 becomes 0.
        if (volume >= maxVolume){
            volume = maxVolume;
        }else if (volume < 0){
            volume = 0;
        }
        applyStreamVolume(volume);
        // onMuteChanged(true) fires on every zero request, even when already muted, while
        // onMuteChanged(false) fires only on leaving mute. The stored volume is kept on mute.
        if (volume == 0) {
            LogUtil.logError("CommunicationAudioManager","setIsMute===静音");
            muted = true;
            for (VolumeListener listener : listeners){
                listener.onMuteChanged(true);
            }
        }else {
            if (muted) {
                LogUtil.logError("CommunicationAudioManager","setIsMute===打开声音, 上次音量："+ this.volume);
                // from mute to unmute, callback onMuteChanged
                for (VolumeListener listener : listeners)
                    listener.onMuteChanged(false);
            }
            muted = false;
            this.volume = volume;
        }

        for (VolumeListener listener : listeners) {
            // volume changed, callback onVolumeChanged in all cases
            listener.onVolumeChanged(volume);
            LogUtil.logError("CommunicationAudioManager","onVolumeChanged==="+volume);
        }


    }

    /**
     * 返回当前音量，静音时为0
     **/
    public int getStreamVolume2() {
        // When not muted this reads the live system level, which can differ from the volume field.
        return muted ? 0 : audioManager
                .getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    /**
     * 释放单例
     **/
    public void release() {
        // After release the next getInstance builds a new manager, and this object no longer hears
        // headset or volume broadcasts.
        unregisterHeadsetReceiver();
        unregisterVolumeReceiver();
        CommunicationAudioManager.instance = null;
    }

    /**
     * 注册耳机插拔广播
     */
    public final void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        try {
            // If registration throws, the exception is only printed and headsetReceiver still
            // points at the new receiver.
            contextRef.get().registerReceiver(headsetReceiver, intentFilter);
            Log.e("CommunicationAudioManager", "register ----- mHeadsetPlugReceiver = " + headsetReceiver);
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
                Log.e("CommunicationAudioManager", "unRegister ----  mHeadsetPlugReceiver = " + headsetReceiver);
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
                    // State 1 means plugged, so the speaker is turned off in favour of the
                    // headset, and 0 means unplugged. Any other value leaves headsetPlugged
                    // unchanged but still re-applies the level below.
                    if (intent.getIntExtra("state", 0) == 1) {
                        LogUtil.logError("CommunicationAudioManager","插入了耳机======");
                        headsetPlugged = true;
                        setSpeakerOn(false);
                    } else if (intent.getIntExtra("state", 0) == 0) {
                        LogUtil.logError("CommunicationAudioManager","拔掉了耳机======");
                        headsetPlugged = false;
                    }
                    // Re-applying the level re-runs speaker routing: after unplugging at a
                    // non-zero level the speaker goes back on, and while muted 0 is applied so the
                    // speaker stays off.
                    if (!muted){
                        applyStreamVolume(volume);
                    }else {
                        applyStreamVolume(0);
                    }
                    break;
            }
        }
    }

    /**
     * 如果耳机没插入,且不是静音,就打开扬声器
     **/
    public void enableSpeakerIfAllowed() {
        // Goes straight to NemoSDK without updating the speakerOn field.
        if (!(muted || headsetPlugged)) {
            NemoSDK.getInstance().switchSpeakerOnModle(true);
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
                // Only voice-call stream changes count. The system level is copied into volume
                // without touching muted or listeners, so a hardware key press becomes the base
                // for adjustVolume and restoreVolume.
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_VOICE_CALL) {
                    Log.d("CommunicationAudioManager","current volume = " + audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
                    volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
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
        // Puts the audio manager into communication mode on every call before querying the
        // headset.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * 设置扬声器
     */
    public final void setSpeakerOn(boolean on) {
        // Logs only when the state changes, but always records the state and forwards it to
        // NemoSDK.
        if (speakerOn != on) {
            LogUtil.logError("CommunicationAudioManager",on?"打开扬声器===":"关闭扬声器===");
        }
        speakerOn = on;
        NemoSDK.getInstance().switchSpeakerOnModle(on);
    }



}

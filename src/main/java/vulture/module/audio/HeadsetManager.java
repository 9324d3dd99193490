/*
 * Tracks wired headset, Bluetooth SCO and Bluetooth A2DP connection state from system broadcasts
 * and forwards changes to one listener. The caller registers the receiver with register and drops
 * it with unregister, and may ask the manager to turn SCO audio on or off with setBluetoothOn. The
 * requested SCO state is kept in bluetoothScoOn and applied again on each SCO update, because SCO
 * connects asynchronously. The profile queries ask the Bluetooth adapter directly rather than
 * reading the cached flags.
 */
package vulture.module.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.log.L;
import android.media.AudioManager;

public class HeadsetManager {
    private static final String TAG = "HeadsetManager";

    /**
     * Created lazily by getInstance; only the context passed on the first call is kept.
     */
    private static HeadsetManager instance;

    Context context;
    AudioManager audioManager;
    BluetoothAdapter bluetoothAdapter;
    /**
     * Receives type 0 for the wired headset and type 1 for Bluetooth, along with the raw state
     * from the broadcast.
     */
    HeadsetListener listener;

    private boolean wiredHeadsetOn = false;
    private boolean bluetoothConnected = false;
    private boolean a2dpConnected = false;
    /**
     * The SCO routing state last requested through setBluetoothOn, not the current system state.
     */
    private boolean bluetoothScoOn = false;

    public interface HeadsetListener {
        void onStateChanged(int type, int state);
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            L.i(TAG, "Headset action:" + action);

            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                int state = intent.getIntExtra("state", 0);
                L.i(TAG, "wired headset state:" + state + ", name:" + intent.getStringExtra("name"));
                // Any state other than 1, including a missing extra that defaults to 0, counts as
                // unplugged.
                if (state == 1)
                    wiredHeadsetOn = true;
                else
                    wiredHeadsetOn = false;

                if (listener != null)
                    listener.onStateChanged(0, state);
            } else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                L.i(TAG, "bluetooth state: " + state + ", mTargetBluetoothOn: " + bluetoothScoOn);
                // Applies the requested routing each time SCO changes, so a startBluetoothSco
                // issued earlier takes effect once the link comes up.
                audioManager.setBluetoothScoOn(bluetoothScoOn);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    bluetoothConnected = true;
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    bluetoothConnected = false;
                }
                // SCO events are forwarded only while A2DP is down, and A2DP events only while SCO
                // is down, so one Bluetooth link reports at a time; intermediate states neither
                // change the flags nor notify.
                if (listener != null && !a2dpConnected
                        && (state == AudioManager.SCO_AUDIO_STATE_CONNECTED
                        || state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED))
                    listener.onStateChanged(1, state);
            } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                        -1);
                L.i(TAG, "bluetooth a2dp state: " + state);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    a2dpConnected = true;
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    a2dpConnected = false;
                }
                if (listener != null && !bluetoothConnected
                        && (state == BluetoothProfile.STATE_CONNECTED
                        || state == BluetoothProfile.STATE_DISCONNECTED))
                    listener.onStateChanged(1, state);
            }

        }
    };

    public HeadsetManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (this.bluetoothAdapter == null) {
            try {
                // Left null when the lookup throws; both profile queries then return false.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            } catch (RuntimeException e) {
                L.w(TAG, "BluetoothManager.getInstance: get default bluetooth adapter faild, message is " + e.getMessage());
            }
        }
    }

    public static HeadsetManager getInstance(Context context) {
        if (instance == null) {
            instance = new HeadsetManager(context);
        }
        return instance;
    }

    /**
     * Exceptions, for example from unregistering a receiver that was never registered, are logged
     * and dropped.
     */
    public void unregister() {
        try {
            context.unregisterReceiver(headsetReceiver);
        } catch (Exception e) {
            L.w(TAG, "BluetoothManager.unregister: unregister receiver faild, message is " + e.getMessage());
        }
    }

    public boolean isWiredHeadsetOn() {
        return wiredHeadsetOn;
    }

    public void setListener(HeadsetListener listener) {
        this.listener = listener;
    }


    // 查看当前是否有连接中的耳机设备
    public boolean isHeadsetProfileConnected() {
        if (bluetoothAdapter == null)
            return false;

        // Reports the adapter's live HEADSET profile state, so it may differ from the SCO audio
        // flag that broadcasts maintain.
        return bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    // 查看当前是否有连接中的a2dp设备
    public boolean isA2dpProfileConnected() {
        if (bluetoothAdapter == null)
            return false;

        return bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
    }

    public void setBluetoothOn(boolean on) {
        L.i(TAG, "setBluetoothOn on: " + on
                + ", mIsBluetoothConnected: " + bluetoothConnected
                + ", isBluetoothScoOn = " + audioManager.isBluetoothScoOn());

        bluetoothScoOn = on;

        // When the wanted state differs from the SCO link: turning on starts SCO and leaves
        // routing to the receiver, while turning off clears routing before stopping the link.
        if (on != bluetoothConnected) {
            if (on) {
                audioManager.startBluetoothSco();
            } else {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
            }
        } else {
            // When the link already matches, only routing is synced; e.g. on with the link up but
            // routing off restarts SCO and sets routing on, while off with routing on just clears
            // it.
            if (on != audioManager.isBluetoothScoOn()) {
                if (!audioManager.isBluetoothScoOn()) {
                    audioManager.startBluetoothSco();
                }
                audioManager.setBluetoothScoOn(on);
            }
        }
    }

    /**
     * Must be called before any state changes are seen; until then the flags keep their false
     * defaults.
     */
    public void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);

        context.registerReceiver(headsetReceiver, filter);
    }
}

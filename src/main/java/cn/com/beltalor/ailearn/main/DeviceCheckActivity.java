/*
 * Runs a start-up device check over four rows in a fixed chain: network, sampled after one second;
 * then the microphone permission; then storage, marked passed after one second; then the camera
 * permission. applyResult records each row's pass flag and result, moves to the next row when
 * autoNext is set, and refreshes the status image and the confirm button. The confirm button is
 * enabled only when all four rows have passed, and clicking it closes the screen. The microphone
 * and camera rows open a ResultDialog whose retry asks for that permission again without
 * continuing the chain. An MQTT message whose first $-separated field is "1" also closes the
 * screen.
 */
package cn.com.beltalor.ailearn.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.beltalor.ailearn.base.LearnBaseActivity;
import cn.com.beltalor.ailearn.main.bean.DeviceCheckResult;
import cn.com.beltalor.ailearn.main.ui.DeviceCheckItem;

import app.mqtt.MqttListener;
import app.mqtt.MqttHelper;
import app.config.flags.BooleanFlagA;
import app.config.flags.BooleanFlagB;

import app.util.CommonUtils;
import app.log.LogUtil;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class DeviceCheckActivity extends LearnBaseActivity implements MqttListener {

    /**
     * Created in onCreate and replaced by each new ResultDialog; ResultDialog.dismiss clears its
     * pending what-0 messages. The delayed checks post on Handlers of their own, not on this one.
     */
    public Handler handler;
    public ImageView statusImage;
    public DeviceCheckItem networkItem;
    public DeviceCheckItem micItem;
    public DeviceCheckItem storageItem;
    public DeviceCheckItem cameraItem;
    public RelativeLayout confirmButton;   //确认按钮
    public TextView titleView;
    /**
     * Pass flags for the four rows, false until a successful result arrives; updateConfirmButton
     * needs all four to be true.
     */
    public boolean networkPassed;
    public boolean micPassed;
    public boolean storagePassed;
    public boolean cameraPassed;
    public ResultDialog resultDialog;

    @Override
    public int getLayoutId() {
        return 2131558460;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Added here and removed in onDestroy before the base teardown.
        MqttHelper.getInstance().addListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPageTitle("设备检查");
        handler = new Handler();
        initViews();
    }

    @Override
    public void onDestroy() {
        MqttHelper.getInstance().removeListener(this);
        super.onDestroy();
    }


    public final void initViews() {
        networkItem = findViewById(2131362474);
        micItem = findViewById(2131362473);
        storageItem = findViewById(2131362475);
        cameraItem = findViewById(2131362472);
        confirmButton = findViewById(2131362719);
        statusImage = findViewById(2131362503);
        titleView = findViewById(2131363966);
        // The types are DeviceCheckItem's: 0 speaker, 1 microphone, 2 camera, 3 network.
        networkItem.startCheck(3);
        micItem.startCheck(1);
        storageItem.startCheck(0);
        cameraItem.startCheck(2);
        // Starts the automatic chain from the network row.
        checkNetwork();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Stays disabled until updateConfirmButton sees all four checks pass.
        confirmButton.setEnabled(false);
        micItem.setOnEventListener(new DeviceCheckItem.OnCheckClickListener() {
            // The checkType passed in is ignored. The row itself fixes the dialog case, 1 for the
            // microphone and 3 for the camera, which are the values ResultDialog switches on.
            @Override
            public void onCheck(int checkType) {
                showResultDialog(1);
            }
        });
        cameraItem.setOnEventListener(new DeviceCheckItem.OnCheckClickListener() {
            @Override
            public void onCheck(int checkType) {
                showResultDialog(3);
            }
        });
    }

    public final void showResultDialog(int aCase) {
        // One dialog is created lazily and reused; if it is showing, it is dismissed before being
        // shown again with the new case.
        if (resultDialog == null) {
            resultDialog = new ResultDialog( this );
        }
        if (resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog.showResult(aCase);
    }

    public final void applyResult(DeviceCheckItem item, DeviceCheckResult result, boolean autoNext) {
        // Rows are matched by identity against the four fields. Any other item updates no flag,
        // but the button is still refreshed.
        if (item == networkItem) {
            networkPassed = result.isSuccess;
            networkItem.setResult(result);
        } else if (item == micItem) {
            micPassed = result.isSuccess;
            micItem.setResult(result);
        } else if (item == storageItem) {
            storagePassed = result.isSuccess;
            storageItem.setResult(result);
        } else if (item == cameraItem) {
            cameraPassed = result.isSuccess;
            cameraItem.setResult(result);
        }
        // autoNext is true only in the initial chain. Dialog retries pass false, so only the
        // retried row and the button change.
        if (autoNext) {
            advanceCheck(item);
        }
        updateConfirmButton(); //更新背景
    }

    public final void advanceCheck(DeviceCheckItem item) {
        // Each step shows the next row as checking before starting its check. A failed result
        // still continues the chain: with the microphone denied, storage and camera are still
        // checked.
        if (item == networkItem) {
            micItem.showChecking();
           requestMicPermission(true);
        } else if (item == micItem) {
            storageItem.showChecking();
            checkStorageDelayed(true);
        } else if (item == storageItem) {
            cameraItem.showChecking();
            requestCameraPermission(true);
        } else if (item == cameraItem) {
            // End of the chain; applyResult refreshes the button again right after this.
            updateConfirmButton();
        }
    }

    public final void checkNetwork() {
        networkItem.showChecking();
        checkNetworkDelayed(true);
    }

    public final void requestMicPermission(final boolean autoNext) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        // requestEach emits one Permission per requested name; the name check below keeps only
        // RECORD_AUDIO.
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        LogUtil.logError("Device","checkPermissionRequestEach--:-permission-:"+permission.name+"---------------");
                        if (permission.name.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                            // There are three outcomes. Granted passes the row and posts
                            // BooleanFlagB(true) on EventBus. Denied while the rationale can still
                            // be shown fails with empty text and a true flag. Any other denial
                            // fails with a string resource and a false flag.
                            if (permission.granted) {
                                applyResult(micItem, new DeviceCheckResult(true), autoNext);
                                EventBus.getDefault().post(new BooleanFlagB(true));
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                            }else if (permission.shouldShowRequestPermissionRationale) {
                                applyResult(micItem, new DeviceCheckResult(false, "", true), autoNext);
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                            } else {
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                                applyResult(micItem, new DeviceCheckResult(false, getString(2131820604),false), autoNext);
                            }
                        }
                    }
                });
    }

    public final void requestCameraPermission(final boolean autoNext) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        LogUtil.logError("Device","checkPermissionRequestEach--:-permission-:"+permission.name+"---------------");
                        if (permission.name.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            // Same three outcomes as the microphone request, posting
                            // BooleanFlagA(true) on success.
                            if (permission.granted) {
                                applyResult(cameraItem, new DeviceCheckResult(true), autoNext);
                                EventBus.getDefault().post(new BooleanFlagA(true));
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:true");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                applyResult(cameraItem, new DeviceCheckResult(false, "", true), autoNext);
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-shouldShowRequestPermissionRationale:false");
                            } else {
                                LogUtil.logError("Device","checkPermissionRequestEach--:-READ_EXTERNAL_STORAGE-:false");
                                applyResult(cameraItem, new DeviceCheckResult(false, getString(2131820603),false), autoNext);
                            }
                        }
                    }
                });
    }


    public final void checkNetworkDelayed(final boolean autoNext) {
        // The connection is sampled 1000 ms after showChecking, on a new Handler for the current
        // thread, unless the screen is closing by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                // Network availability at that moment decides the row; a failure carries a string
                // resource as its text.
                if (CommonUtils.isNetworkAvailable()) {
                    applyResult(networkItem, new DeviceCheckResult(true, "", false), autoNext);
                } else {
                    applyResult(networkItem, new DeviceCheckResult(false, getString(2131820605),false), autoNext);
                }
            }
        }, 1000);
    }

    public final void checkStorageDelayed(final boolean autoNext) {
        // Storage is not probed: after the same one-second delay, unless the screen is finishing,
        // it always passes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                applyResult(storageItem, new DeviceCheckResult(true), autoNext);
            }
        }, 1000);
    }

    public final void updateConfirmButton() {
        // Example: network, microphone and storage pass but the camera is denied, so the status
        // shows the other image and the button stays disabled.
        if (cameraPassed && storagePassed && micPassed && networkPassed) {
            statusImage.setImageResource(2131230859);
            confirmButton.setEnabled(true);
        } else {
            statusImage.setImageResource(2131230858);
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnectFailed() {

    }

    @Override
    public void onMessage(String message)
    {
        // split takes a regex, so "$" is escaped to match literally. "1$x" gives ["1", "x"] and
        // closes the screen, while any other first field is ignored.
        String[] splits = message.split("\\$");
        if(splits.length >0 ){
            switch ( splits[0]){
                case "1":
                    finish();
                    break;
            }
        }
    }

    @Override
    public void disconnect() {

    }

    /**
     * An inner class, so it can call the activity's permission requests, getString and its handler
     * field.
     */
    public class ResultDialog extends Dialog {
        /**
         * Stays -1 until showResult sets it; updateContent and the retry button act only on 1 and
         * 3.
         */
        public int resultType = -1;
        public Context context;
        public TextView messageText;
        public TextView retryButton;
        public TextView cancelButton;
        public ImageView iconImage;

        public ResultDialog(Context context) {
            super(context, 2131886290);
            this.context = context;
            handler = new Handler();
        }

        @Override
        public void dismiss() {
            // Clears pending what-0 messages on the activity's shared handler before closing.
            handler.removeMessages(0);
            super.dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initDialogView();
            // Back presses and outside taps can't close it, so only the two buttons do.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        public void initDialogView() {
            View view = LayoutInflater.from(context).inflate(2131558462, null);
            this.setContentView(view);
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            bindViews(view);
        }

        public void bindViews(View view) {
            messageText = view.findViewById(2131363958);
            retryButton = view.findViewById(2131363957);
            cancelButton = view.findViewById(2131363955);
            iconImage = view.findViewById(2131362507);
            // Fills in the text and icon as soon as the views exist, since onCreate runs inside
            // the first show().
            updateContent();
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry closes the dialog, then asks again with autoNext false. A granted
                    // permission marks the row passed and may enable the confirm button.
                    dismiss();
                    if (resultType == 1) {
                      requestMicPermission(false);
                    }else if (resultType == 3) {
                        requestCameraPermission(false);
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

        }

        public final void updateContent() {
            // Views are bound only in onCreate, so before the first show this has nothing to
            // update.
            if (messageText == null) {
                return;
            }
            switch (resultType) {
                case 1:
                    iconImage.setImageResource(2131230839);
                    messageText.setText(getString(2131820606));
                    break;
                case 3:
                    iconImage.setImageResource(2131230838);
                    messageText.setText(getString(2131820601));
                    break;
            }
        }

        public void showResult(int aCase) {
            // resultType is set before show() so the first onCreate already fills in the right
            // content. The updateContent call after show() covers a reused dialog whose views
            // already exist.
            resultType = aCase;
            show();
            updateContent();
        }
    }
}

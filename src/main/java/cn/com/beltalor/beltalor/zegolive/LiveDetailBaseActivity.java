/*
 * Base for live-room screens. It wraps the context through LanguageUtils and keeps the launch
 * intent's extras across recreation. When asked, it starts the Zego live SDK, calling
 * onSdkInitialized only when initialization reports error code 0.
 */
package cn.com.beltalor.beltalor.zegolive;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util2.LanguageUtils;

import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;

import app.log.LogUtil;
import app.live.ZegoLiveService;

public class LiveDetailBaseActivity extends AppCompatActivity {
    /**
     * Set in initZegoSdk, so it stays null until initLive has been called.
     */
    public ZegoLiveService zegoManager;


    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    public void initLive() {
        initZegoSdk();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the extras saved under intent_params are copied back into the intent, but
        // only when the intent already has extras.
        if (savedInstanceState != null) {
            LogUtil.logErrorByObject("LiveDetailBaseActivity","onSaveInstanceState========");
            if (getIntent().getExtras() != null) {
                getIntent().putExtras(savedInstanceState.getBundle("intent_params"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putBundle("intent_params", getIntent().getExtras());
    }


    public void initZegoSdk() {
        zegoManager = ZegoLiveService.getInstance();
        zegoManager.initSdk(new IZegoInitSDKCompletionCallback() {
            @Override
            public void onInitSDK(int errorCode) {
                // A non-zero code is dropped here, so onSdkInitialized runs only after a
                // successful init.
                if (errorCode == 0) {
                    onSdkInitialized();
                }
            }
        });
    }

    // Called once the live SDK has initialized successfully; subclasses start playback here.
    public void onSdkInitialized() {

    }
}

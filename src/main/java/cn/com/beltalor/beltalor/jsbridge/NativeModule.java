/*
 * A static JS bridge module that gives the web page one method, call, and forwards each call to
 * every listener in JsBridgeRegistry. "native" calls are routed by code to the matching listener
 * method. All "api" calls go to onApiCall whatever their code. Any other type, or an unknown
 * native code, is logged and dropped. The page's callback is passed through, so a listener answers
 * by calling it; jumpToStage is the one code that gets no callback.
 */
package cn.com.beltalor.beltalor.jsbridge;

import android.util.Log;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsStaticModule;

import web.bridge.JsBridgeApi;
import web.bridge.JsBridgeRegistry;

import java.util.List;

public class NativeModule extends JsStaticModule {


    public static final String TAG = "NativeModule";

    @JSBridgeMethod
    public void call(String type, String code, String jsonString, JBCallback callback) {
        Log.d(TAG, "type = " + type + " code = " + code + " jsonString = " + jsonString);
        // The listener list is read once per call; with no registered listeners every branch does
        // nothing.
        List<JsBridgeApi> listeners = JsBridgeRegistry.getInstance().getListeners();
        // The literal is the receiver, so a null type simply matches nothing.
        if ("native".equals(type)) {
            // 原生功能js调用
            switch (code) {
                // 播放音频文件
                case "playAudio":
                    for (JsBridgeApi listener : listeners) {
                        listener.onPlayAudio(type, code, jsonString, callback);
                    }
                    break;
                // 开始语音评测
                case "startVoiceAnalysis":
                    for (JsBridgeApi listener : listeners) {
                        listener.onStartVoiceAnalysis(type, code, jsonString, callback);
                    }
                    break;
                // 停止语音评测
                case "stopVoiceAnalysis":
                    for (JsBridgeApi listener : listeners) {
                        listener.onStopVoiceAnalysis(type, code, jsonString, callback);
                    }
                    break;
                // 开启/关闭麦克风
                case "microphone":
                    for (JsBridgeApi listener : listeners) {
                        listener.onMicrophone(type, code, jsonString, callback);
                    }
                    break;

                case "submitResult":
                    for (JsBridgeApi listener : listeners) {
                        listener.onSubmitResult(type, code, jsonString, callback);
                    }
                    break;

                // 跳转环节
                case "jumpToStage":
                    for (JsBridgeApi listener : listeners) {
                        // No callback is passed here, so the page cannot get a reply to
                        // jumpToStage through this call.
                        listener.onJumpToStage(type, code, jsonString);
                    }
                    break;
                case "getStageDetailInfo":
                    for (JsBridgeApi listener : listeners) {
                        listener.onGetStageDetailInfo(type, code, jsonString, callback);
                    }
                    break;
                case "readingRecording":
                    for (JsBridgeApi listener : listeners) {
                        listener.onReadingRecording(type, code, jsonString, callback);
                    }
                    break;
                case "stopReadingRecording":
                    for (JsBridgeApi listener : listeners) {
                        listener.onStopReadingRecording(type, code, jsonString, callback);
                    }
                    break;
                default:
                    break;
            }
        } else if ("api".equals(type)) {
            // 接口调用
            for (JsBridgeApi listener : listeners) {
                listener.onApiCall(type, code, jsonString, callback);
            }
        }


    }
}

/*
 * Listener contract for calls arriving from a web page through the JS bridge; JsBridgeRegistry
 * keeps a list of its implementations. The methods up to getOssToken take a payload string plus
 * callback and error names. The later group takes a type, code and JSON string. Most methods also
 * get a JBCallback for replying to the page; setAnswer and onJumpToStage are the two without one.
 */
package web.bridge;

import com.apkfuns.jsbridge.module.JBCallback;

public interface JsBridgeApi {

    /**
     * Takes no JBCallback, so the implementation has only the callback and error name strings to
     * work with.
     */
    void setAnswer(String base64, String callback, String error);

    /**
     * Receives raw data with the callback and error names, and also a JBCallback for replying.
     */
    void callNative(String data, String callback, String error, JBCallback callBack);

    void getTagId(String jb, String callback, String error, JBCallback callBack);

    void setInteractive(String base64, String callback, String error, JBCallback callBack);

    void getLocalImage(String jb, String callback, String error, JBCallback callBack);

    void onAnswerChange(String jb, String callback, String error, JBCallback callBack);

    void getSelectValue(String jb, String callback, String error, JBCallback callBack);

    void request(String jb, String callback, String error, JBCallback callBack);

    void setLearningReportPanel(String jb, String callback, String error, JBCallback callBack);

    void getOssToken(String question, String callback, String error, JBCallback callBack);

    // The calls NativeModule.call fans out (type "native" by code, type "api").
    void onPlayAudio(String type, String code, String json, JBCallback callback);

    void onStartVoiceAnalysis(String type, String code, String json, JBCallback callback);

    void onStopVoiceAnalysis(String type, String code, String json, JBCallback callback);

    void onMicrophone(String type, String code, String json, JBCallback callback);

    void onSubmitResult(String type, String code, String json, JBCallback callback);

    /**
     * The one method of the type, code and JSON group without a JBCallback, so nothing can be sent
     * back through the bridge from here.
     */
    void onJumpToStage(String type, String code, String json);

    void onGetStageDetailInfo(String type, String code, String json, JBCallback callback);

    void onReadingRecording(String type, String code, String json, JBCallback callback);

    void onStopReadingRecording(String type, String code, String json, JBCallback callback);

    /**
     * Receives calls of type "api", as opposed to the "native" calls routed by code to the methods
     * above.
     */
    void onApiCall(String type, String code, String json, JBCallback callback);

}

/*
 * Hosts one H5 page in a web view and answers the page's native calls. initData reads the start
 * address from the arguments, registers this fragment with JsBridgeRegistry and turns on
 * JavaScript. It passes prompt() messages to the bridge only for pages whose scheme, host and port
 * match that address. The on… methods share fragment state. A voice-analysis start stores the
 * text, page, index and callback that voiceListener later reads, and each API call queues its
 * callback until the presenter reports success or error. onDestroyView unregisters, stops a
 * started recording and releases the bridge and the web view.
 */
package cn.com.beltalor.beltalor.jsbridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.apkfuns.jsbridge.JsBridge;
import com.apkfuns.jsbridge.module.JBCallback;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import app.bus.RxBus;
import app.model.entity.CodeMessage;
import app.speech.AudioPlayer;
import app.speech.ResultListener;
import app.speech.SpeechEvaluator;
import butterknife.BindView;
import cn.com.beltalor.beltalor.R;
import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;
import cn.com.beltalor.beltalor.base.view.ContentLayout;
import cn.com.beltalor.beltalor.widget.AEWebview;
import web.bridge.JsBridgeApi;
import web.bridge.JsBridgeNetPresenter;
import web.bridge.JsBridgeRegistry;
import web.bridge.JsBridgeView;

/**
 * H5页面容器：页面通过 JsBridge(appBridge.call) 调用原生，NativeModule 把调用分发给这里
 */
public class JSWebFragment extends BaseRootFragment<JsBridgeNetPresenter> implements JsBridgeApi, JsBridgeView {

    public static final String TAG = "JSWebFragment";

    @BindView(R.id.web_view)
    public AEWebview webView;

    /**
     * The start address from the arguments. isTrustedPage compares every prompting page against
     * it, and onGetStageDetailInfo returns its query parameters.
     */
    public String url;
    public JsBridge jsBridge;
    /**
     * Told about each scored sentence that came back with a recording path; it stays null unless
     * setPageScoreListener is called.
     */
    public PageScoreListener pageScoreListener;
    // 语音评测：页面传来的原文、页码、句子序号和回调
    public String sentence;
    public int page;
    public int index;
    /**
     * Also marks that a recording was started: onDestroyView stops the evaluator only when this is
     * non-null, and nothing resets it after a result.
     */
    public JBCallback voiceCallback;
    // api 调用的回调，按请求顺序应答
    public Deque<JBCallback> apiCallbacks = new ArrayDeque<>();

    public interface PageScoreListener {
        void onSentenceScored(String sentence, String voicePath, int score, int page, int index);
    }

    /**
     * The address travels in the arguments Bundle under "url" so initData can read it back, also
     * when the system recreates the fragment.
     */
    public static JSWebFragment newInstance(String url) {
        JSWebFragment fragment = new JSWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPageScoreListener(PageScoreListener listener) {
        this.pageScoreListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_js_web;
    }

    @Override
    public ContentLayout getContentLayout() {
        return null;
    }

    @Override
    public void initInjector() {
        presenter = new JsBridgeNetPresenter();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onReload() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // With no arguments or no "url" key, url stays null: no page is loaded and isTrustedPage
        // rejects every prompt.
        url = getArguments() == null ? null : getArguments().getString("url");
        JsBridgeRegistry.getInstance().addListener(this);
        SpeechEvaluator.getInstance().withContext(getActivity());
        jsBridge = JsBridge.loadModule();

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start audio or video without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                // The prompt is consumed only when both checks pass. For a page from another
                // origin, or when callJsPrompt returns false, the default WebChromeClient handling
                // runs instead.
                if (isTrustedPage(url) && jsBridge.callJsPrompt(message, result)) {
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, including later navigations inside the view, so
                // each new page gets the bridge script again.
                jsBridge.injectJs(view);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops further calls from being dispatched into a fragment whose view
        // is being torn down.
        JsBridgeRegistry.getInstance().removeListener(this);
        if (voiceCallback != null) {
            SpeechEvaluator.getInstance().stopRecording();
        }
        // The bridge is released before the web view is destroyed, and super.onDestroyView runs
        // last.
        if (jsBridge != null) {
            jsBridge.release();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    // 只有与初始页面同源的页面才能调用原生
    private boolean isTrustedPage(String pageUrl) {
        // Path and query are not compared. Uri.getPort gives -1 when no port is written, so the
        // same host written once without a port and once with :443 does not match.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri origin = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(origin.getScheme(), page.getScheme())
                && TextUtils.equals(origin.getHost(), page.getHost())
                && origin.getPort() == page.getPort();
    }

    /**
     * Never returns null. A null or empty string and malformed JSON all become an empty object, so
     * the callers' opt lookups fall back to "" or 0.
     */
    private static JSONObject parse(String json) {
        try {
            return new JSONObject(TextUtils.isEmpty(json) ? "{}" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    //---------------- NativeModule 分发的调用 ---------------------------------

    @Override
    public void onPlayAudio(String type, String code, String json, JBCallback callback) {
        // A missing url gives "" and nothing plays; the callback is not answered.
        String audioUrl = parse(json).optString("url");
        if (!TextUtils.isEmpty(audioUrl)) {
            AudioPlayer.getInstance().play(audioUrl);
        }
    }

    @Override
    public void onStartVoiceAnalysis(String type, String code, String json, JBCallback callback) {
        // Each start overwrites the shared sentence, page, index and voiceCallback, and
        // voiceListener reads them when a result arrives, so only the latest start is answered.
        // For example {"text":"Hi","page":2} gives page 2 and index 0.
        JSONObject obj = parse(json);
        sentence = obj.optString("text");
        page = obj.optInt("page");
        index = obj.optInt("index");
        voiceCallback = callback;
        SpeechEvaluator.getInstance().withRefText(sentence).withListener(voiceListener).startRecording();
    }

    @Override
    public void onStopVoiceAnalysis(String type, String code, String json, JBCallback callback) {
        SpeechEvaluator.getInstance().stopRecording();
    }

    @Override
    public void onMicrophone(String type, String code, String json, JBCallback callback) {
        // Only checks RECORD_AUDIO and never requests it; the page gets true or false.
        boolean granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        if (callback != null) {
            callback.apply(granted);
        }
    }

    // H5答题结果：score 作为 code，type 作为 message 发给上课页面
    @Override
    public void onSubmitResult(String type, String code, String json, JBCallback callback) {
        JSONObject obj = parse(json);
        CodeMessage message = new CodeMessage();
        // {"score":90,"type":"quiz"} posts code 90 and message "quiz"; without a score the code is
        // 0 and without a type the message is "".
        message.code = obj.optInt("score");
        message.message = obj.optString("type");
        RxBus.getInstance().post(message);
    }

    @Override
    public void onJumpToStage(String type, String code, String json) {
        // Only logs the payload; there is no callback to answer.
        Log.d(TAG, "jumpToStage " + json);
    }

    // 当前环节信息：页面地址里的参数
    @Override
    public void onGetStageDetailInfo(String type, String code, String json, JBCallback callback) {
        // Query "?stage=3&book=7" answers {"stage":"3","book":"7"}. Values are always strings, and
        // a repeated name keeps its first value. Without a url the answer is "{}".
        JSONObject info = new JSONObject();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                try {
                    info.put(name, uri.getQueryParameter(name));
                } catch (JSONException ignored) {
                }
            }
        }
        if (callback != null) {
            callback.apply(info.toString());
        }
    }

    @Override
    public void onReadingRecording(String type, String code, String json, JBCallback callback) {
        // Shares the voice-analysis state, so a reading recording and a voice analysis overwrite
        // each other's text, page, index and callback.
        onStartVoiceAnalysis(type, code, json, callback);
    }

    @Override
    public void onStopReadingRecording(String type, String code, String json, JBCallback callback) {
        onStopVoiceAnalysis(type, code, json, callback);
    }

    @Override
    public void onApiCall(String type, String code, String json, JBCallback callback) {
        JSONObject obj = parse(json);
        JSONObject params = obj.optJSONObject("params");
        // Without a params object the request goes out with an empty map. With one, Gson's
        // LONG_OR_DOUBLE policy makes whole numbers Long and the rest Double, so 3 stays 3 instead
        // of 3.0.
        Map<String, Object> map = params == null ? new HashMap<>() : new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(params.toString(), HashMap.class);
        // The callback is queued before the request is sent, so the reply can take it from the
        // head of the queue. ArrayDeque rejects null, so a null callback throws
        // NullPointerException here.
        apiCallbacks.add(callback);
        presenter.requestData(obj.optString("method"), obj.optString("url"), map);
    }

    @Override
    public void onSuccessJson(String json) {
        // Takes the oldest pending callback and answers true with the body. On an empty queue poll
        // gives null and the response is dropped.
        JBCallback callback = apiCallbacks.poll();
        if (callback != null) {
            callback.apply(true, json);
        }
    }

    @Override
    public void onErrorMessage(String msg) {
        // Same queue as onSuccessJson, answered with false and the message.
        JBCallback callback = apiCallbacks.poll();
        if (callback != null) {
            callback.apply(false, msg);
        }
    }

    /**
     * Answers the latest voice-analysis start with the evaluator's output and reports scored
     * sentences to pageScoreListener.
     */
    private final ResultListener voiceListener = new ResultListener() {
        @Override
        public void onResult(String result, String path) {
            // The score is result.overall from the evaluator's JSON, or 0 when either is missing;
            // {"result":{"overall":85}} gives 85. The page receives the raw result string, not the
            // score.
            JSONObject scored = parse(result).optJSONObject("result");
            int score = scored == null ? 0 : scored.optInt("overall");
            if (voiceCallback != null) {
                voiceCallback.apply(result);
            }
            // The sentence, page and index are those of the latest start, not necessarily of the
            // recording that produced this result.
            if (pageScoreListener != null && path != null) {
                pageScoreListener.onSentenceScored(sentence, path, score, page, index);
            }
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(String message) {
            // Errors go to the same callback as results, as a plain message string.
            if (voiceCallback != null) {
                voiceCallback.apply(message);
            }
        }
    };

    //---------------- 旧接口，NativeModule 不再调用 ---------------------------------

    @Override
    public void setAnswer(String base64, String callback, String error) {
    }

    @Override
    public void callNative(String data, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void getTagId(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void setInteractive(String base64, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void getLocalImage(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void onAnswerChange(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void getSelectValue(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void request(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void setLearningReportPanel(String jb, String callback, String error, JBCallback callBack) {
    }

    @Override
    public void getOssToken(String question, String callback, String error, JBCallback callBack) {
    }
}

/*
 * Does XUpdate's HTTP work with the OkHttpUtils library. asyncGet and asyncPost send the
 * parameters as a query or as a form and pass the response body string or the exception to
 * XUpdate's callback. download saves the response to the given folder and file name, reporting
 * start, progress, completion and errors. The constructor sets a 20-second timeout, and parameter
 * maps are turned into key-sorted string maps before sending.
 */
package app.update.http;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

public class HttpUpdateEngine implements IUpdateHttpService {

    public HttpUpdateEngine(){
        // The timeout is set on the shared OkHttpUtils singleton, so it applies to every request
        // made through that instance.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().setTimeout(20000);
    }


    @Override
    public void asyncGet(@NonNull String s, @NonNull Map<String, Object> map, @NonNull final Callback listener) {
        OkHttpRequestBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get();
        builder.url(s);
        // OkHttpUtils.get() returns a GetBuilder, so this cast holds; the same is true of post()
        // and PostFormBuilder below.
        com.zhy.http.okhttp.builder.GetBuilder getBuilder = (com.zhy.http.okhttp.builder.GetBuilder) builder;
        getBuilder.params(TToStringParams(map));
        // Each result reaches XUpdate's listener once: a failure as onError with its exception, or
        // a success as onSuccess with the body text.
        getBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void onResponse(String responseBody, int id) {
                listener.onSuccess(responseBody);
            }
        });

    }

    @Override
    public void asyncPost(@NonNull String s, @NonNull Map<String, Object> map, @NonNull final Callback listener) {
        OkHttpRequestBuilder builder = com.zhy.http.okhttp.OkHttpUtils.post();
        builder.url(s);
        com.zhy.http.okhttp.builder.PostFormBuilder postBuilder = (com.zhy.http.okhttp.builder.PostFormBuilder) builder;
        postBuilder.params(TToStringParams(map));
        postBuilder.build().execute(new com.zhy.http.okhttp.callback.StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void onResponse(String responseBody, int id) {
                listener.onSuccess(responseBody);
            }
        });
    }

    @Override
    public void download(@NonNull String s, @NonNull String s1, @NonNull String s2, @NonNull final IUpdateHttpService.DownloadCallback listener) {
        // A download is a plain GET; FileCallBack writes the body into folder s1 under the name s2
        // and hands back the File.
        OkHttpRequestBuilder builder = com.zhy.http.okhttp.OkHttpUtils.get();
        builder.url(s);

        ((com.zhy.http.okhttp.builder.GetBuilder) builder).build().execute(new com.zhy.http.okhttp.callback.FileCallBack(s1, s2) {
            @Override
            public void inProgress(float v, long total, int id) {
                // Forwards the library's progress value and total size unchanged.
                listener.onProgress(v,total);
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                listener.onError(e);
            }

            @Override
            public void onResponse(File response, int id) {
                listener.onSuccess(response);
            }

            @Override
            public void onBefore(Request request,int id) {
                // onBefore runs before the request is sent, so XUpdate hears onStart ahead of any
                // progress.
                super.onBefore(request,id);
                listener.onStart();
            }


        });

    }

    @Override
    public void cancelDownload(@NonNull String tag) {

    }


    /**
     * 将params转换成StringParams
     */
    public final Map<String, String> TToStringParams(Map<String, Object> params) {
        // TreeMap sorts the keys, so the update check sends appCode, language, versionNum in that
        // order. A null value makes toString throw a NullPointerException.
        Map<String, String> StringParams = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            StringParams.put(entry.getKey(), entry.getValue().toString());
        }
        return StringParams;
    }

}

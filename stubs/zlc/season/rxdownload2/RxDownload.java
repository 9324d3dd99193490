// Stand-in for RxDownload2: downloads a URL over OkHttp into savePath/saveName as an Observable of DownloadStatus, retried up to maxRetryCount times.
package zlc.season.rxdownload2;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RxDownload {
    private static RxDownload instance;
    private final OkHttpClient client = new OkHttpClient();
    private Context context;
    private int maxThread = 3;
    private int maxRetryCount = 3;
    private int maxDownloadNumber = 5;

    private RxDownload(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RxDownload getInstance(Context context) {
        if (instance == null) {
            instance = new RxDownload(context);
        }
        return instance;
    }

    public RxDownload context(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    /** Threads per download (one stream is used here). */
    public RxDownload maxThread(int max) {
        maxThread = max;
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        maxRetryCount = max;
        return this;
    }

    /** Downloads at the same time (not limited here). */
    public RxDownload maxDownloadNumber(int max) {
        maxDownloadNumber = max;
        return this;
    }

    /** savePath null: the app's files folder. */
    public Observable<DownloadStatus> download(String url, String saveName, String savePath) {
        return Observable.<DownloadStatus>create(emitter -> {
            File dir = savePath == null ? context.getFilesDir() : new File(savePath);
            dir.mkdirs();
            String name = saveName != null ? saveName : url.substring(url.lastIndexOf('/') + 1);
            File part = new File(dir, name + ".download");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                long total = response.body().contentLength();
                long done = 0;
                long lastPercent = -1;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1 && !emitter.isDisposed(); ) {
                        out.write(buf, 0, n);
                        done += n;
                        DownloadStatus status = new DownloadStatus(done, total);
                        if (status.getPercentNumber() != lastPercent) {
                            lastPercent = status.getPercentNumber();
                            emitter.onNext(status);
                        }
                    }
                }
                File target = new File(dir, name);
                if (!part.renameTo(target)) {
                    throw new IOException("cannot save " + target);
                }
                emitter.onNext(new DownloadStatus(done, total <= 0 ? done : total));
                emitter.onComplete();
            } finally {
                // Deleting the partial file here, after the rename on success and on any failure,
                // means each retry made by retry(maxRetryCount) starts again from byte zero,
                // unlike RxDownload2, which keeps its progress and resumes a broken download.
                part.delete();
            }
        }).retry(maxRetryCount);
    }
}

/*
 * Callback receiving integer progress updates and a completion notice.
 */
package app.ui.util.listener;

public interface ProgressListener {
    void onProgress(int progress);

    void onFinish();
}

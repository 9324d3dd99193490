/*
 * Receives scoring results with the recording path, audio-save success, or error messages.
 */
package app.speech;

public interface ResultListener {
    void onResult(String result, String path);
    void onSuccess();
    void onError(String message);
}

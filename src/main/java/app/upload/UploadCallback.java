/*
 * Reports OSS upload progress, success with object key, or failure.
 */
package app.upload;

public interface UploadCallback {
    void onProgress(long currentSize, long totalSize);

    void onUploaded(String url);

    void onFailure(String error);
}

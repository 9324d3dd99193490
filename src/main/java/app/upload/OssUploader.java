/*
 * Uploads local files to the OSS bucket configured in OssClientManager, which must already have
 * run initClient. Each file becomes one asynchronous put, with an object key made of the path
 * prefix plus the file's name, and results arrive through UploadCallback. uploadFile reports
 * progress and the object key of its single file. uploadFiles counts successes in a shared static
 * counter and calls onUploaded once every file in the batch has succeeded.
 */
package app.upload;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.log.LogUtil;

import java.util.List;

/**
 * OSS传输工具类
 *
 */
public class OssUploader {
    /**
     * Shared by all batches; uploadFiles resets it to zero at the start of each batch.
     */
    private static int completedCount = 0;

    public static int getCompletedCount() {
        return completedCount;
    }

    /**
     * Returns the value before incrementing, so callers add one to get the new count: the first
     * success returns 0 and becomes 1.
     */
    public static synchronized int incrementCompletedCount() {
        return completedCount++;
    }

    /**
     * 上传单文件
     */
    public static void uploadFile(String filePath, final UploadCallback uploadCallback) {
        // The name is everything after the last '/', or the whole path when there is none. For
        // "/sdcard/a.wav" with prefix "audio/", the key is "audio/a.wav". A null prefix is
        // concatenated as the text null.
        OssClientManager ossClientManager = OssClientManager.getInstance();
        // 从文件路径中提取文件名
        String objectName = filePath.substring(filePath.lastIndexOf('/') + 1);
        // 在文件名前添加路径前缀
        final String objectKey = ossClientManager.getPathPrefix() + objectName;
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(ossClientManager.getBucketName(), objectKey, filePath);
        // Progress is forwarded unchanged, and every callback path checks for a null callback
        // first.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (uploadCallback != null) {
                uploadCallback.onProgress(currentSize, totalSize);
            }
        });
        // 异步上传
        ossClientManager.getClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("OSSUploadUtil", "onSuccess = " + result.getETag());
                if (uploadCallback != null) {
                    uploadCallback.onUploaded(objectKey);
                }
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Both exceptions can be non-null at once, and then onFailure is called twice,
                // with the client message first.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    if (uploadCallback != null) {
                        uploadCallback.onFailure(clientException.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    if (uploadCallback != null) {
                        uploadCallback.onFailure(serviceException.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 上传多个文件
     */
    public static void uploadFiles(List<String> filesPath, final UploadCallback uploadCallback) {
        // An empty list starts no uploads and never calls back.
        final int size = filesPath.size();
        completedCount = 0;
        for (int i = 0; i < size; i++) {
            final String path=filesPath.get(i);
            LogUtil.logInfo("OSSTransferUtil","file path "+path);
            OssClientManager ossClientManager = OssClientManager.getInstance();
            // 从文件路径中提取文件名
            String objectName = path.substring(path.lastIndexOf('/') + 1);
            // 在文件名前添加路径前缀
            final String objectKey= ossClientManager.getPathPrefix() + objectName;
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(ossClientManager.getBucketName(), objectKey, path);
            put.setProgressCallback((request, currentSize, totalSize) -> {
                // Progress is only logged here, once the sent size equals the total; the caller's
                // onProgress is never called for batches.
                if(currentSize==totalSize){
                    LogUtil.logInfo("OSSUploadUtil","file size"+String.valueOf(totalSize));
                }
            });
            // 异步上传
            ossClientManager.getClient().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    Log.d("OSSUploadUtil", "onSuccess = " + result.getETag()+path);
                    // In a batch of 3, the third success makes completed equal 3 and calls
                    // onUploaded with an empty string. Failures do not advance the count, so a
                    // batch with any failure never reaches onUploaded.
                    int completed = incrementCompletedCount() + 1;
                    if (completed == size) {
                        if (uploadCallback != null) {
                            uploadCallback.onUploaded("");
                        }
                    }
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    // Each failed file reports on its own, so one batch can call onFailure several
                    // times.
                    if (e != null) {
                        // 本地异常如网络异常等
                        if (uploadCallback != null) {
                            uploadCallback.onFailure(e.getMessage());
                        }
                    }
                    if (e1 != null) {
                        // 服务异常
                        if (uploadCallback != null) {
                            uploadCallback.onFailure(e1.getMessage());
                        }
                    }
                }
            });
        }
    }
}

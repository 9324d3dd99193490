/*
 * Singleton that holds the OSS settings and the one OSS client built from them. Callers first use
 * the setters to give the STS key id, secret and token, the endpoint, the bucket and the path
 * prefix, and then call initClient. OssUploader reads the client, the bucket name and the prefix
 * from here. The setters for callback URL, region, owner and expiration accept a value but store
 * nothing.
 */
package app.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

import app.util.AppUtils;

/**
 * OSS上传客户端
 *
 *
 */
public class OssClientManager {
    private static volatile OssClientManager instance;
    //Sts调用需要
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * initClient is the only reader of the key id, secret and token, so changing them affects
     * nothing until initClient runs again.
     */
    private String securityToken;
    //通用阿里云上传需要
    private String endpoint;
    /**
     * The bucket and the prefix are read on every upload, so new values apply to the next upload
     * without rebuilding the client.
     */
    private String bucketName;

    // 上传路径前缀
    private String pathPrefix;

    public String getBucketName() {
        return bucketName;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCallbackUrl(String callbackUrl) {
        // 该值当前不使用
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setPathPrefix(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    public void setRegion(String region) {
        // 该值当前不使用
    }

    public void setOwner(String owner) {
        // 该值当前不使用
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public void setExpiration(String expiration) {
        // 该值当前不使用
    }

    private OSS client;

    private OssClientManager(){};

    /**
     * Uses the same double-checked locking as the other singletons; the private constructor leaves
     * every field null.
     */
    public static OssClientManager getInstance(){
        if (instance==null){
            synchronized (OssClientManager.class){
                if (instance==null){
                    instance=new OssClientManager();
                }
            }
        }
        return instance;
    }

    public OSS getClient(){
        return client;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    /**
     * Each call replaces client with a new instance, and getClient returns null until the first
     * call.
     */
    public void initClient(){
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        OSSLog.enableLog();
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 100); // 连接超时，1.5秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(3); // 失败后最大重试次数，3次
        // The client is built on the calling thread, so getClient returns it once initClient returns.
        client = new OSSClient(AppUtils.getApplication(), endpoint, credentialProvider, conf);
    }
}

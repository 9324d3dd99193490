/*
 * Holds temporary upload access for Aliyun OSS: an STS key pair with its token, the regular and
 * accelerate endpoints, bucket, domain name, path prefix and policy.
 */
package cn.com.beltalor.beltalor.bean.rebuild;

/**
 * Upload access for Aliyun OSS (STS credentials and where to put the files).
 */
public class OssAccessBean {
    public String accessKeyId;
    /**
     * STS credentials are temporary, so accessKeyId, this secret and stsToken belong together as
     * one set and stop working once the token expires.
     */
    public String accessKeySecret;
    public String stsToken;
    public String endpoint;
    public String accelerateEndpoint;
    public String bucket;
    public String domainName;
    public String prefix;
    public String policy;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getStsToken() {
        return stsToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccelerateEndpoint() {
        return accelerateEndpoint;
    }

    public String getBucket() {
        return bucket;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getPolicy() {
        return policy;
    }
}

/*
 * Carries the connection values for a lesson's MQTT push channel: broker host, port and protocol,
 * client id, access key, instance id, token, action and the topic.
 */
package cn.com.beltalor.beltalor.bean;

/**
 * MQTT credentials for one lesson's push channel (getSubscribeTokenByLessonId). All values are
 * Strings, port included.
 */
public class PushMsgTokenBean {
    public String accessKey;
    public String action;
    public String clientId;
    public String host;
    public String instanceId;
    /**
     * A String, not a number. A caller needing an int has to parse it, and Integer.parseInt throws
     * NumberFormatException on an empty or non-numeric value.
     */
    public String port;
    public String protocol;
    public String token;
    public String topic;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAction() {
        return action;
    }

    public String getClientId() {
        return clientId;
    }

    public String getHost() {
        return host;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getPort() {
        return port;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getToken() {
        return token;
    }

    public String getTopic() {
        return topic;
    }
}

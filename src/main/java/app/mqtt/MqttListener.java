/*
 * Callbacks that MqttHelper invokes for messages, connect results and lost connections.
 */
package app.mqtt;

/**
 * MQTT Help Listener
 */
public interface MqttListener {
    void onMessage(String message);

    void onConnected();

    void onConnectFailed();

    void disconnect();
}

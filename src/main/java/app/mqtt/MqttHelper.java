/*
 * Callers should set serverUri, clientId, username, password and topic before createClient(),
 * which builds the client, installs its callback and connects. connect() silently does nothing
 * when username or password is empty. After each completed connection the callback subscribes to
 * the topic at QoS 0 unless a subscription has already succeeded. A lost connection unsubscribes
 * and clears that flag, so the next reconnect subscribes again. A successful connect installs a
 * 100-message offline buffer and notifies listeners. release() disconnects, frees resources and
 * clears the stored settings and the singleton reference.
 */
package app.mqtt;

import android.text.TextUtils;
import android.util.Log;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Singleton wrapper around MqttAndroidClient: connects with user name and password,
 * subscribes to one topic and forwards connection events and messages to the listeners.
 */
public class MqttHelper {

    /**
     * Set only inside the lock in getInstance() and nulled by release().
     */
    public static volatile MqttHelper instance;

    public MqttAndroidClient client;

    public String serverUri;

    public String clientId;

    public String topic;

    public String password;

    public String username;

    /**
     * Iterated by index in each callback; additions and removals are not synchronized.
     */
    public List<MqttListener> listeners = new ArrayList<>();

    /**
     * Set true only in the subscribe success callback and reset by connectionLost() and release();
     * connectComplete() checks it before subscribing.
     */
    public boolean subscribed = false;

    /**
     * 单例模式
     */
    public MqttHelper() {

    }

    public static MqttHelper getInstance() {
        if (instance == null) {
            synchronized (MqttHelper.class) {
                if (instance == null) {
                    instance = new MqttHelper();
                }
            }
        }
        return instance;
    }

    public void removeListener(MqttListener listener) {
        listeners.remove(listener);
    }

    public void setServerUri(String serverUri) {
        this.serverUri = serverUri;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addListener(MqttListener listener) {
        listeners.add(listener);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void createClient() throws Exception {
        // Uses serverUri and clientId as they are at this moment; calling their setters afterwards
        // does not change this client.
        client = new MqttAndroidClient(ResourceUtils.getContext(), serverUri, clientId);
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                Log.d("MqttHelper", "MqttHelper reconnect = " + reconnect + " serverURI = " + serverURI);
                // connectComplete runs on the first connect and on each automatic reconnect; the
                // flag limits subscribing to times when no subscription has succeeded.
                if (!subscribed) {
                    subscribe();
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                Log.d("MqttHelper", "connectionLost");
                try {
                    if (client != null) {
                        // Unsubscribing and clearing the flag here is what makes the next
                        // connectComplete subscribe again.
                        client.unsubscribe(topic);
                        subscribed = false;
                    }
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                // Listeners are told after the unsubscribe attempt, even when that attempt threw
                // MqttException.
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).disconnect();
                }
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                Log.d("MqttHelper", "messageArrived topic = " + topic + " message = " + new String(message.getPayload()));
                for (int i = 0; i < listeners.size(); i++) {
                    // The payload is decoded with the platform default charset, once for each
                    // listener.
                    listeners.get(i).onMessage(new String(message.getPayload()));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Log.d("MqttHelper", "deliveryComplete");
            }
        });

        connect();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 订阅topic
     */
    public final void subscribe() {
        try {
            if (client != null) {
                // QoS 0 subscription; the context is passed as the user context object and comes
                // back in the action token.
                client.subscribe(topic, 0, ResourceUtils.getContext(), new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {
                        subscribed = true;
                        Log.d("MqttHelper", "subscribe success mqttToken");
                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
                        Log.d("MqttHelper", "subscribe fail throwable = " + throwable.getMessage());
                    }
                });
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * 客户端连接
     */
    public final void connect() throws Exception {
        // Missing credentials end the call before any options are built, so no connect attempt and
        // no listener callback happens.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        // A non-clean session asks the broker to keep the subscription and queued messages for
        // this clientId across disconnects.
        options.setCleanSession(false);
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        // client must already exist; createClient() assigns it before calling this method.
        client.connect(options, null, new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Log.d("MqttHelper", "connect onSuccess asyncActionToken");
                DisconnectedBufferOptions bufferOptions = new DisconnectedBufferOptions();
                bufferOptions.setBufferEnabled(true);
                // Up to 100 outgoing messages are held in memory while disconnected; with
                // deleteOldest false, further publishes are rejected once the buffer is full.
                bufferOptions.setBufferSize(100);
                bufferOptions.setPersistBuffer(false);
                bufferOptions.setDeleteOldestMessages(false);
                if (client != null) {
                    client.setBufferOpts(bufferOptions);
                }
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnected();
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                exception.printStackTrace();
                Log.d("MqttHelper", "connect onFailure ex = ");
                for (int i = 0; i < listeners.size(); i++) {
                    listeners.get(i).onConnectFailed();
                }
            }
        });
    }

    /**
     * Listeners are kept; only the connection, the settings and the singleton reference are
     * cleared.
     */
    public void release() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    client.disconnect();
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
            // Runs even when disconnect threw, so the client's Android service resources are
            // released either way.
            client.unregisterResources();
        }
        client = null;
        instance = null;
        topic = null;
        serverUri = null;
        clientId = null;
        username = null;
        password = null;
        subscribed = false;
    }
}

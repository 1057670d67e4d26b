// Stand-in for the backend's MQTT side: its bookkeeping (MQTTApi mqtt/report.svc and
// mqtt/receipt.svc), keeping what the MQTT service reports and the receipts of the pushes it handled
// and answering a bare true as MQTTApi reads it; the push statistics (UserApi pushStatistic, sent by
// the JPush receiver without a token: the pushes received per phone brand, a bare true back); and
// its broker (Moquette on 127.0.0.1, started on first use), which lets a client in only with a live
// access token as password and "<mobile>@huaxiaobao" as user name, and to which the backend
// publishes payment and logout notices.
package com.pelvatix.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MqttService {

    private final MerchantServer server;
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<String> receipts = new CopyOnWriteArrayList<>();
    private final List<String> subscriptions = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> pushesReceived = new ConcurrentHashMap<>();
    private final Set<String> logoutNoticed = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private Server broker;
    private String brokerUrl;

    MqttService(MerchantServer server) {
        this.server = server;
    }

    /** The client reports received ({appVersion, system, branch, model, clientID, username, password}). */
    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The msgIds of the receipts received, oldest first. */
    public List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /**
     * The broker's tcp:// URL, starting it on first use; also points the app's MQTT service at it
     * (system property merchant.mqttUrl).
     */
    public synchronized String startBroker() throws IOException {
        if (broker == null) {
            int port;
            try (ServerSocket free = new ServerSocket(0)) {
                port = free.getLocalPort();
            }
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            p.setProperty("port", String.valueOf(port));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("persistence_enabled", "false");
            p.setProperty("allow_anonymous", "false");
            broker = new Server();
            AbstractInterceptHandler subscribed = new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "subscriptions";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    subscriptions.add(msg.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            };
            broker.startServer(new MemoryConfig(p), Collections.singletonList(subscribed), null, (clientId, username, password) ->
                    password != null && username != null && username.endsWith("@huaxiaobao")
                            && server.auth.sessions(username.substring(0, username.length() - "@huaxiaobao".length()))
                            .stream().anyMatch(s -> s.token.equals(new String(password, StandardCharsets.UTF_8))), null);
            brokerUrl = "tcp://127.0.0.1:" + port;
        }
        System.setProperty("merchant.mqttUrl", brokerUrl);
        return brokerUrl;
    }

    /** The pushes devices reported received, per brand (pushStatistic's receiveCount summed). */
    public Map<String, Integer> pushesReceived() {
        return new LinkedHashMap<>(pushesReceived);
    }

    /** The ids of the clients connected to the broker now. */
    public List<String> connectedClients() {
        List<String> ids = new ArrayList<>();
        if (broker != null) {
            for (ClientDescriptor client : broker.listConnectedClients()) {
                ids.add(client.getClientID());
            }
        }
        return ids;
    }

    /** The topic filters clients subscribed to at the broker, oldest first. */
    public List<String> subscriptions() {
        return new ArrayList<>(subscriptions);
    }

    /** The backend announces a payment to the shop's topic; gives the message id. */
    public String publishPayment(long groupID, long shopID, String voiceMessage) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("voiceMessage", voiceMessage);
        return publish("huaxiaobao/pay/notice/" + groupID + "/" + shopID, "payment", payload);
    }

    /**
     * The backend tells a session to log out (pushType "1": logged in elsewhere, "2": forced) on the
     * token's topic; gives the message id. The session's logout call that follows is answered as
     * MQTTApi reads it (a bare true).
     */
    public String publishLogout(String token, String pushType) {
        logoutNoticed.add(token);
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("pushType", pushType);
        return publish("huaxiaobao/logout/notice/" + token.replaceFirst("QSS_", ""), "logout", payload);
    }

    /** Whether a logout notice went to this token. */
    boolean logoutNoticed(String token) {
        return token != null && logoutNoticed.contains(token);
    }

    private String publish(String topic, String msgType, Map<String, Object> payload) {
        String msgId = UUID.randomUUID().toString();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("msgId", msgId);
        message.put("msgType", msgType);
        message.put("payload", payload);
        byte[] bytes = new Gson().toJson(message).getBytes(StandardCharsets.UTF_8);
        broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(bytes)).build(), "merchant-backend");
        return msgId;
    }

    void reset() {
        reports.clear();
        receipts.clear();
        logoutNoticed.clear();
        subscriptions.clear();
        pushesReceived.clear();
    }

    void register() {
        server.on("/mqtt/report.svc", call -> {
            reports.add(call.body);
            return true;
        });
        // receipts need no live token: a logout notice's receipt comes after the session ended
        server.onOpen("/mqtt/receipt.svc", call -> {
            receipts.add(Values.need(call, "msgId", "msgId不能为空"));
            return true;
        });
        server.onOpen("/pushStatistic", call -> {
            pushesReceived.merge(Values.need(call, "brand", "brand不能为空"), Values.integer(call, "receiveCount", 0), Integer::sum);
            return true;
        });
    }
}

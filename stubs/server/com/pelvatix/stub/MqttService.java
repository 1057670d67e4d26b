// Stand-in for the backend's MQTT bookkeeping (MQTTApi mqtt/report.svc and mqtt/receipt.svc): it
// keeps what the MQTT service reports and the receipts of the pushes it handled, and answers a bare
// true as MQTTApi reads it.
package com.pelvatix.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MqttService {

    private final MerchantServer server;
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    private final List<String> receipts = new CopyOnWriteArrayList<>();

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

    void reset() {
        reports.clear();
        receipts.clear();
    }

    void register() {
        server.on("/mqtt/report.svc", call -> {
            reports.add(call.body);
            return true;
        });
        server.on("/mqtt/receipt.svc", call -> {
            receipts.add(Values.need(call, "msgId", "msgId不能为空"));
            return true;
        });
    }
}

// Stand-in for the app's backend (the merchant API at UrlConfig's base URL and the version-check API
// at its API URL): a small HTTP server on 127.0.0.1 with in-memory state, started in-process by the
// launch runner and by tests. Each answer is computed from its state and the request; what a call
// changes, the next query returns. Areas register their endpoints with on(path, handler); a call
// without a live accessToken is refused with code "QSS_000005" unless its path was registered
// with onOpen.
package com.pelvatix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MerchantServer {

    /** One request as the server received it. */
    public static final class Call {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonObject body;
        /** The request body as received (the multipart uploads are read from it). */
        public final byte[] raw;

        Call(String path, Map<String, String> query, Map<String, String> headers, JsonObject body, byte[] raw) {
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.raw = raw;
        }

        /** The accessToken query parameter the app adds to its calls once logged in. */
        public String token() {
            return query.get("accessToken");
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    /** Thrown by a handler to answer with an error envelope: fail(code, message). */
    public static final class Failure extends RuntimeException {
        public final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one call: returns the object written back as JSON, or raw bytes. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    /** Paths answered without an accessToken; every other call needs a live one. */
    private final Set<String> open = ConcurrentHashMap.newKeySet();

    public final VersionService versions = new VersionService(this);
    public final AuthService auth = new AuthService(this);
    public final AccountService accounts = new AccountService(this);
    public final RegisterService registrations = new RegisterService(this);
    public final UploadService uploads = new UploadService(this);
    public final ShopService shops = new ShopService(this);
    public final SettleService settle = new SettleService(this);
    public final BillService bills = new BillService(this);
    public final TradeService trades = new TradeService(this);
    public final ReportService reports = new ReportService(this);
    public final MqttService mqtt = new MqttService(this);
    public final MenuService menu = new MenuService(this);
    public final TableService tables = new TableService(this);
    public final PrinterService printers = new PrinterService(this);
    public final MemberService members = new MemberService(this);
    public final EmployeeService employees = new EmployeeService(this);
    public final DeviceService devices = new DeviceService(this);
    public final DocumentService documents = new DocumentService(this);

    public MerchantServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        open.add("/sskf/client/checkVersionUpdate");
        open.add("/download/*");
        versions.register();
        auth.register();
        accounts.register();
        registrations.register();
        uploads.register();
        shops.register();
        settle.register();
        bills.register();
        trades.register();
        reports.register();
        mqtt.register();
        menu.register();
        tables.register();
        printers.register();
        members.register();
        employees.register();
        devices.register();
        documents.register();
    }

    public MerchantServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** http://127.0.0.1:port with no trailing slash, as UrlConfig's base URL is written. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Points the app's UrlConfig (base URL and API URL) and the one-key login server here; defaults stay otherwise. */
    private static MerchantServer shared;

    /**
     * The one server of this process, started on first use and pointed at by UrlConfig (whose URLs
     * are read once, when the app's Retrofit factories are first built).
     */
    public static synchronized MerchantServer shared() throws IOException {
        if (shared == null) {
            shared = new MerchantServer().start().pointAppHere();
        }
        return shared;
    }

    public MerchantServer pointAppHere() {
        System.setProperty("merchant.baseUrl", baseUrl());
        System.setProperty("merchant.apiUrl", baseUrl() + "/");
        System.setProperty("merchant.oneKeyUrl", baseUrl() + "/");
        return this;
    }

    /** Forgets the calls received and all state, for the next test. */
    public void reset() {
        calls.clear();
        versions.reset();
        auth.reset();
        accounts.reset();
        registrations.reset();
        uploads.reset();
        shops.reset();
        settle.reset();
        bills.reset();
        trades.reset();
        mqtt.reset();
        menu.reset();
        tables.reset();
        printers.reset();
        members.reset();
        employees.reset();
        devices.reset();
        documents.reset();
    }

    /** Registers the handler of a path; a path ending in "/*" takes every path below it. */
    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers the handler of a path that is answered without an accessToken. */
    public void onOpen(String path, Handler handler) {
        open.add(path);
        on(path, handler);
    }

    /** Every call received so far, oldest first. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The calls received on one path, oldest first. */
    public List<Call> calls(String path) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls()) {
            if (c.path.equals(path)) out.add(c);
        }
        return out;
    }

    // ---- envelopes the app's mappers read ----

    /** BaseRespone / BaseHXBRespone / BaseHXBBooleanRespone with code "000". */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "000");
        m.put("message", "");
        m.put("data", data);
        m.put("hasMore", false);
        return m;
    }

    /** BaseRespone of a paged list: hasMore tells the app whether another page follows. */
    public static Map<String, Object> ok(Object data, boolean hasMore) {
        Map<String, Object> m = ok(data);
        m.put("hasMore", hasMore);
        return m;
    }

    /** An error envelope: another code and the server's message. */
    public static Map<String, Object> fail(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /** BaseVersionRespone of the version-check API. */
    public static Map<String, Object> version(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultcode", "000");
        m.put("resultmsg", "");
        m.put("data", data);
        m.put("processTime", String.valueOf(System.currentTimeMillis()));
        return m;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] raw = read(exchange.getRequestBody());
            Call call = new Call(path, query(exchange.getRequestURI().getRawQuery()), headers, json(raw), raw);
            calls.add(call);
            Handler handler = handlers.get(path);
            String key = handler == null ? null : path;
            for (Map.Entry<String, Handler> e : handlers.entrySet()) {
                String k = e.getKey();
                if (handler == null && k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1))) {
                    handler = e.getValue();
                    key = k;
                }
            }
            if (handler == null) {
                send(exchange, 404, ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            Object answer;
            if (!open.contains(key) && !auth.live(call.token())) {
                // The app logs out on this code (BaseObserver).
                answer = fail("QSS_000005", "登录已失效，请重新登录");
            } else {
                try {
                    answer = handler.handle(call);
                } catch (Failure f) {
                    answer = fail(f.code, f.getMessage());
                }
            }
            if (answer == null) {
                send(exchange, 404, ("nothing at " + path).getBytes(StandardCharsets.UTF_8), "text/plain");
            } else if (answer instanceof byte[]) {
                send(exchange, 200, (byte[]) answer, "application/octet-stream");
            } else {
                send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static JsonObject json(byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        return new JsonObject();
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }
}

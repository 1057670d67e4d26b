// Stand-in for the backend's file upload (upload/image.svc and upload/oss/image.svc, multipart with
// a "file" part) and for the file host the returned URLs point at (GET /files/...).
package com.pelvatix.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UploadService {

    private final MerchantServer server;
    /** Stored files by URL, in upload order. */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    UploadService(MerchantServer server) {
        this.server = server;
    }

    /** The URLs of the files uploaded so far, oldest first. */
    public synchronized List<String> urls() {
        return new ArrayList<>(files.keySet());
    }

    /** The bytes uploaded under a URL the server answered, or null. */
    public synchronized byte[] bytes(String url) {
        return files.get(url);
    }

    synchronized void reset() {
        files.clear();
        next.set(1);
    }

    void register() {
        server.on("/upload/image.svc", this::upload);
        server.on("/upload/oss/image.svc", this::upload);
        server.onOpen("/files/*", call -> bytes(server.baseUrl() + call.path));
    }

    private Object upload(MerchantServer.Call call) {
        String type = call.headers.get("content-type");
        Matcher b = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (b == null || !b.find()) throw new MerchantServer.Failure("QSS_000001", "请上传文件");
        byte[] body = call.raw;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int headersStart = at + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int nextAt = indexOf(body, ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || nextAt < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find() && name.group(1).equals("file")) {
                byte[] content = new byte[nextAt - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                String url = server.baseUrl() + "/files/" + next.getAndIncrement() + "/"
                        + (fileName.find() ? fileName.group(1) : "file");
                synchronized (this) {
                    files.put(url, content);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", url);
                return MerchantServer.ok(data);
            }
            at = nextAt + 2;
        }
        throw new MerchantServer.Failure("QSS_000001", "请上传文件");
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

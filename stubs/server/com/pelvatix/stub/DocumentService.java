// Stand-in for the backend's real-name document endpoints (settle/queryDocumentInfo and
// settle/sumbitAuditDocument) and its document OCR (ocrLicense, ocrIDCard): each shop's
// verification document as last submitted, with its review status, and what the photographed
// documents say; and the banks an account can be opened at (settle/queryAllBankParam).
package com.pelvatix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import javax.imageio.ImageIO;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DocumentService {

    /** processStatus of a document the server has received and not yet reviewed. */
    public static final int VERIFYING = 2;

    private final MerchantServer server;
    private final Map<Long, Map<String, Object>> documents = new ConcurrentHashMap<>();
    /** What a photographed document says, by the photo's size in pixels ("640x400"). */
    private final Map<String, Map<String, Object>> printed = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> banks = new CopyOnWriteArrayList<>();

    DocumentService(MerchantServer server) {
        this.server = server;
    }

    void register() {
        server.on("/settle/queryDocumentInfo.svc", this::query);
        server.on("/settle/sumbitAuditDocument.svc", this::submit);
        server.on("/ocrLicense.svc", this::read);
        server.on("/ocrIDCard.svc", this::read);
        server.on("/settle/queryAllBankParam.svc", this::banks);
    }

    /** Adds a bank to the list the settle page's bank search shows. */
    public void bank(String bankName, String bankNo, String bankCode) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("itemID", String.valueOf(banks.size() + 1));
        b.put("bankName", bankName);
        b.put("bankNo", bankNo);
        b.put("bankCode", bankCode);
        b.put("isActive", 1);
        banks.add(b);
    }

    /** The banks whose name holds the request's bankName (all of them for an empty one). */
    private Object banks(MerchantServer.Call call) {
        String name = call.str("bankName");
        List<Object> records = new ArrayList<>();
        for (Map<String, Object> b : banks) {
            if (name == null || ((String) b.get("bankName")).contains(name)) records.add(b);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        return MerchantServer.ok(data);
    }

    /** A document a photo of that size shows: the fields OCR reads off it. */
    public void print(int width, int height, Map<String, Object> fields) {
        printed.put(width + "x" + height, new LinkedHashMap<>(fields));
    }

    void reset() {
        documents.clear();
        printed.clear();
        banks.clear();
    }

    /** The shop's document (settleUnitDocument fields), or null when none was submitted. */
    public Map<String, Object> document(long shopID) {
        return documents.get(shopID);
    }

    /** Puts a document on record for a shop, as a review the backend finished would leave it. */
    public Map<String, Object> put(long shopID, Map<String, Object> fields) {
        Map<String, Object> doc = new LinkedHashMap<>(fields);
        doc.put("shopID", shopID);
        documents.put(shopID, doc);
        return doc;
    }

    private synchronized Object query(MerchantServer.Call call) {
        long shopID = server.auth.shop(call).shopID;
        Map<String, Object> doc = documents.get(shopID);
        if (doc == null) throw new MerchantServer.Failure("QSS_100001", "未查询到实名认证资料");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("settleUnitDocument", doc);
        return MerchantServer.ok(data);
    }

    /** OCR of a photo (the request's base64 "image"): the fields of the document it shows. */
    private Object read(MerchantServer.Call call) throws java.io.IOException {
        String image = call.str("image");
        BufferedImage photo = image == null ? null : ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
        if (photo == null) throw new MerchantServer.Failure("QSS_100003", "图片无法识别");
        Map<String, Object> fields = printed.get(photo.getWidth() + "x" + photo.getHeight());
        if (fields == null) throw new MerchantServer.Failure("QSS_100004", "未识别到证件信息");
        Map<String, Object> data = new LinkedHashMap<>(fields);
        data.put("success", "true");
        return MerchantServer.ok(data);
    }

    private synchronized Object submit(MerchantServer.Call call) {
        long shopID = server.auth.shop(call).shopID;
        String unitType = call.str("unitType");
        if (unitType == null || unitType.isEmpty()) throw new MerchantServer.Failure("QSS_100002", "单位性质不能为空");
        Map<String, Object> doc = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
            if (!e.getValue().isJsonNull()) doc.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        doc.put("unitType", Integer.parseInt(unitType));
        doc.put("processStatus", VERIFYING);
        put(shopID, doc);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopID", shopID);
        data.put("processStatus", VERIFYING);
        return MerchantServer.ok(data);
    }
}

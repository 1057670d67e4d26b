// Stand-in for the printer endpoints of the merchant API: each shop's cloud printers
// (/quickpay/yundian/...: bind, unbind, status, print templates, printing an order) and its SaaS
// printers (/deptapi/querySaasPrinter, /quickpay/insert|update|deleteSaasPrinter).
package com.pelvatix.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PrinterService {

    /** ShopPrinterListResponse.CloudPrinterDto; online is what its status reports. */
    private static final class CloudPrinter {
        String printerID;
        String sn;
        String key;
        String cardNO;
        String printerType;
        String platform;
        String name;
        transient boolean online = true;
        transient final Set<String> templateIDs = new LinkedHashSet<>();
    }

    /** TemplateListResponse.TemplateDto. */
    private static final class Template {
        String templateID;
        String templateName;
        String printerUse;
        String image;
    }

    /** QuerySaasPrinterResponse.Printers. */
    private static final class SaasPrinter {
        String printerName;
        String itemID;
        String printerKey;
        String printerPortType;
        String printerPort;
        String printerType;
        String printerPaperLength;
        String printerPaperSize;
    }

    /** An order the app asked a cloud printer to print. */
    public static final class PrintJob {
        public final String printerID;
        public final String saasOrderKey;
        public final String times;
        public final String printerUse;

        PrintJob(String printerID, String saasOrderKey, String times, String printerUse) {
            this.printerID = printerID;
            this.saasOrderKey = saasOrderKey;
            this.times = times;
            this.printerUse = printerUse;
        }
    }

    private static final class Shop {
        final List<CloudPrinter> printers = new ArrayList<>();
        final List<Template> templates = new ArrayList<>();
        final List<SaasPrinter> saasPrinters = new ArrayList<>();
        final List<PrintJob> jobs = new ArrayList<>();
    }

    private final MerchantServer server;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long lastId;

    public PrinterService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/quickpay/yundian/shopPrinterList.svc", this::listPrinters);
        server.on("/quickpay/yundian/addPrinter.svc", this::addPrinter);
        server.on("/quickpay/yundian/deletePrinter.svc", this::deletePrinter);
        server.on("/quickpay/yundian/queryPrinterStatus.svc", this::queryStatus);
        server.on("/quickpay/yundian/templateList.svc", this::listTemplates);
        server.on("/quickpay/yundian/setTemplate.svc", this::setTemplates);
        server.on("/quickpay/yundian/getPrinterTemplate.svc", this::printerTemplates);
        server.on("/quickpay/yundian/printOrder.svc", this::printOrder);
        server.on("/deptapi/querySaasPrinter.svc", this::querySaasPrinters);
        server.on("/quickpay/insertSaasPrinter.svc", this::insertSaasPrinter);
        server.on("/quickpay/updateSaasPrinter.svc", this::updateSaasPrinter);
        server.on("/quickpay/deleteSaasPrinter.svc", this::deleteSaasPrinter);
    }

    public synchronized void reset() {
        shops.clear();
        lastId = 0;
    }

    // ---- for tests and the launch runner ----

    /** Adds a print template the shop's cloud printers can use; returns its templateID. */
    public synchronized String addTemplate(long groupID, long shopID, String templateName, String printerUse) {
        Template t = new Template();
        t.templateID = newId();
        t.templateName = templateName;
        t.printerUse = printerUse;
        t.image = "";
        shop(groupID, shopID).templates.add(t);
        return t.templateID;
    }

    /** Binds a cloud printer (platform "1" 飞鹅, "2" 芯烨; printerType "1" thermal); returns its printerID. */
    public synchronized String addCloudPrinter(long groupID, long shopID, String sn, String key, String name, String printerType, String platform) {
        CloudPrinter p = new CloudPrinter();
        p.printerID = newId();
        p.sn = sn;
        p.key = key;
        p.name = name;
        p.printerType = printerType;
        p.platform = platform;
        shop(groupID, shopID).printers.add(p);
        return p.printerID;
    }

    /** Turns a cloud printer on or off line; its status and printing follow. */
    public synchronized void setOnline(long groupID, long shopID, String printerID, boolean online) {
        printer(shop(groupID, shopID), printerID).online = online;
    }

    /** The sn of each cloud printer bound to the shop. */
    public synchronized List<String> cloudPrinterSns(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (CloudPrinter p : shop(groupID, shopID).printers) out.add(p.sn);
        return out;
    }

    /** The names of the templates bound to a cloud printer. */
    public synchronized List<String> boundTemplates(long groupID, long shopID, String printerID) {
        Shop shop = shop(groupID, shopID);
        CloudPrinter p = printer(shop, printerID);
        List<String> out = new ArrayList<>();
        for (Template t : shop.templates) if (p.templateIDs.contains(t.templateID)) out.add(t.templateName);
        return out;
    }

    /** The orders printed in the shop so far, oldest first. */
    public synchronized List<PrintJob> printJobs(long groupID, long shopID) {
        return new ArrayList<>(shop(groupID, shopID).jobs);
    }

    /** Adds a SaaS printer; returns its itemID. */
    public synchronized String addSaasPrinter(long groupID, long shopID, String printerName, String printerType,
                                              String printerPortType, String printerPort, String printerPaperSize) {
        SaasPrinter p = new SaasPrinter();
        p.itemID = newId();
        p.printerKey = "p" + p.itemID;
        p.printerName = printerName;
        p.printerType = printerType;
        p.printerPortType = printerPortType;
        p.printerPort = printerPort;
        p.printerPaperSize = printerPaperSize;
        shop(groupID, shopID).saasPrinters.add(p);
        return p.itemID;
    }

    /** The SaaS printers of the shop as "name/type/portType/port". */
    public synchronized List<String> saasPrinters(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (SaasPrinter p : shop(groupID, shopID).saasPrinters) {
            out.add(p.printerName + "/" + p.printerType + "/" + p.printerPortType + "/" + p.printerPort);
        }
        return out;
    }

    // ---- cloud printers ----

    private synchronized Object listPrinters(MerchantServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("printerList", shop(call).printers);
        return MerchantServer.ok(data);
    }

    /** Binds the request's printer; answers with a list holding just that printer. */
    private synchronized Object addPrinter(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Shop shop = shop(s.groupID, s.shopID);
        JsonElement e = call.body.get("printer");
        JsonObject req = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        String sn = need(req, "sn", "设备SN编码不能为空");
        String key = need(req, "key", "设备识别码不能为空");
        String name = need(req, "name", "设备名称不能为空");
        for (CloudPrinter p : shop.printers) {
            if (p.sn.equals(sn)) throw new MerchantServer.Failure("QSS_000007", "该打印机已绑定");
        }
        CloudPrinter p = printer(shop, addCloudPrinter(s.groupID, s.shopID, sn, key, name, text(req, "printerType"), text(req, "platform")));
        p.cardNO = text(req, "cardNO");
        List<CloudPrinter> list = new ArrayList<>();
        list.add(p);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("printerList", list);
        return MerchantServer.ok(data);
    }

    private synchronized Object deletePrinter(MerchantServer.Call call) {
        Shop shop = shop(call);
        shop.printers.remove(printer(shop, call.str("printerID")));
        return MerchantServer.ok(true);
    }

    /** statusValue "0" (status 在线) for a printer on line, "1" (离线) otherwise. */
    private synchronized Object queryStatus(MerchantServer.Call call) {
        Shop shop = shop(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : strings(call, "printerIDList")) {
            CloudPrinter p = printer(shop, id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("printerID", p.printerID);
            m.put("statusValue", p.online ? "0" : "1");
            m.put("status", p.online ? "在线" : "离线");
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("printerStatus", list);
        return MerchantServer.ok(data);
    }

    private synchronized Object listTemplates(MerchantServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("templateList", shop(call).templates);
        return MerchantServer.ok(data);
    }

    /** Binds the templates of templateIDList to the printer, then unbinds those of cancelTemplateIDList. */
    private synchronized Object setTemplates(MerchantServer.Call call) {
        Shop shop = shop(call);
        CloudPrinter p = printer(shop, call.str("printerID"));
        List<String> bind = strings(call, "templateIDList");
        List<String> cancel = strings(call, "cancelTemplateIDList");
        for (String id : bind) template(shop, id);
        for (String id : cancel) template(shop, id);
        p.templateIDs.addAll(bind);
        p.templateIDs.removeAll(cancel);
        return MerchantServer.ok(true);
    }

    /** The printer and the templates bound to it. */
    private synchronized Object printerTemplates(MerchantServer.Call call) {
        Shop shop = shop(call);
        CloudPrinter p = printer(shop, call.str("printerID"));
        List<Template> bound = new ArrayList<>();
        for (Template t : shop.templates) if (p.templateIDs.contains(t.templateID)) bound.add(t);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("printer", p);
        data.put("template", bound);
        return MerchantServer.ok(data);
    }

    /** Records one print job per printer; each must be bound to the shop and on line. */
    private synchronized Object printOrder(MerchantServer.Call call) {
        Shop shop = shop(call);
        String orderKey = Values.need(call, "saasOrderKey", "订单不存在");
        List<String> ids = strings(call, "printerIDList");
        if (ids.isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请选择打印机");
        for (String id : ids) {
            CloudPrinter p = printer(shop, id);
            if (!p.online) throw new MerchantServer.Failure("QSS_000007", "打印机" + p.name + "离线");
        }
        for (String id : ids) shop.jobs.add(new PrintJob(id, orderKey, call.str("times"), call.str("printerUse")));
        return MerchantServer.ok(true);
    }

    // ---- SaaS printers ----

    /** Filters: printerKey, itemID. */
    private synchronized Object querySaasPrinters(MerchantServer.Call call) {
        String key = Values.str(call, "printerKey");
        String itemID = Values.str(call, "itemID");
        List<SaasPrinter> list = new ArrayList<>();
        for (SaasPrinter p : shop(call).saasPrinters) {
            if ((key == null || key.equals(p.printerKey)) && (itemID == null || itemID.equals(p.itemID))) list.add(p);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("printers", list);
        return MerchantServer.ok(data);
    }

    private synchronized Object insertSaasPrinter(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Shop shop = shop(s.groupID, s.shopID);
        checkSaasPrinter(shop, call, null);
        fill(saasPrinter(shop, addSaasPrinter(s.groupID, s.shopID, null, null, null, null, null)), call);
        return MerchantServer.ok(true);
    }

    private synchronized Object updateSaasPrinter(MerchantServer.Call call) {
        Shop shop = shop(call);
        SaasPrinter p = saasPrinter(shop, call.str("itemID"));
        checkSaasPrinter(shop, call, p);
        fill(p, call);
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteSaasPrinter(MerchantServer.Call call) {
        Shop shop = shop(call);
        shop.saasPrinters.remove(saasPrinter(shop, call.str("itemID")));
        return MerchantServer.ok(true);
    }

    private static void checkSaasPrinter(Shop shop, MerchantServer.Call call, SaasPrinter self) {
        String name = need(call, "printerName", "请输入打印机名称");
        Values.need(call, "printerType", "请选择打印机类型");
        String portType = Values.need(call, "printerPortType", "请选择打印机端口类型");
        if ("1".equals(portType)) Values.need(call, "printerPort", "IP地址不能为空");
        for (SaasPrinter p : shop.saasPrinters) {
            if (p != self && name.equals(p.printerName)) throw new MerchantServer.Failure("QSS_000007", "打印机名称已存在");
        }
    }

    private static void fill(SaasPrinter p, MerchantServer.Call call) {
        p.printerName = call.str("printerName").trim();
        p.printerType = call.str("printerType");
        p.printerPaperLength = call.str("printerPaperLength");
        p.printerPaperSize = call.str("printerPaperSize");
        p.printerPortType = call.str("printerPortType");
        p.printerPort = call.str("printerPort");
    }

    // ---- lookups and helpers ----

    /** The printers of the shop the call is about (its body's shopID, which the session may see). */
    private Shop shop(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        return shop(s.groupID, s.shopID);
    }

    private Shop shop(long groupID, long shopID) {
        return shops.computeIfAbsent(groupID + "/" + shopID, k -> new Shop());
    }

    private static CloudPrinter printer(Shop shop, String id) {
        for (CloudPrinter p : shop.printers) if (p.printerID.equals(id)) return p;
        throw new MerchantServer.Failure("QSS_000004", "打印机不存在");
    }

    private static Template template(Shop shop, String id) {
        for (Template t : shop.templates) if (t.templateID.equals(id)) return t;
        throw new MerchantServer.Failure("QSS_000004", "模板不存在");
    }

    private static SaasPrinter saasPrinter(Shop shop, String id) {
        for (SaasPrinter p : shop.saasPrinters) if (p.itemID.equals(id)) return p;
        throw new MerchantServer.Failure("QSS_000004", "打印机不存在");
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    /** A body field holding a JSON array of strings; empty when absent. */
    private static List<String> strings(MerchantServer.Call call, String key) {
        List<String> list = Values.strings(call, key);
        return list == null ? new ArrayList<>() : list;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A field of the nested printer that must be there, trimmed. */
    private static String need(JsonObject o, String key, String message) {
        String v = text(o, key);
        if (v == null || v.trim().isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v.trim();
    }

    /** A body field that must hold more than blanks, trimmed; else the call fails with the message. */
    private static String need(MerchantServer.Call call, String key, String message) {
        String v = Values.need(call, key, message).trim();
        if (v.isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }
}

// Stand-in for the table endpoints of the merchant API (/deptapi/..., /quickpay/sendTableCode and
// sendQRCode): each shop's table areas and tables, the making of the tables' mini-program codes
// (PNG images this server serves) and the e-mails that send codes.
package com.pelvatix.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public final class TableService {

    /** QueryGroupbyAreaResponse.ShopAreaGroup. */
    private static final class Area {
        String areaName;
        String areaID;
    }

    /** QueryTableResponse.ShopTable; areaName is filled from the area when queried. */
    private static final class Table {
        String areaID;
        String itemID;
        String areaName;
        String tableName;
        String person;
        transient String isActive = "1";
    }

    /** QueryTableWxAppPlatformCodeResponse.WxAppPlatformCode; content is what the QR code says. */
    private static final class Code {
        String QRCodeID;
        String tableID;
        String tableName;
        String wxAppPlatformUrl;
        transient String content;
    }

    /** The codes asked for one set of tables; each progress query makes up to CODES_PER_QUERY more. */
    private static final class Job {
        final List<Table> tables = new ArrayList<>();
        final List<Code> made = new ArrayList<>();
        boolean started;
    }

    /** An e-mail with a table code (zip) or QR code image the app asked the server to send. */
    public static final class Mail {
        public final String receiver;
        public final String url;
        public final String shopName;

        Mail(String receiver, String url, String shopName) {
            this.receiver = receiver;
            this.url = url;
            this.shopName = shopName;
        }
    }

    private static final class Shop {
        final List<Area> areas = new ArrayList<>();
        final List<Table> tables = new ArrayList<>();
        final Map<String, Job> jobs = new LinkedHashMap<>();
    }

    static final int CODES_PER_QUERY = 10;

    private final MerchantServer server;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final List<Mail> mails = new ArrayList<>();
    private long lastId;

    public TableService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/deptapi/queryTableAreaByShopId.svc", this::queryAreas);
        server.on("/deptapi/addTableArea.svc", this::addArea);
        server.on("/deptapi/updateTableArea.svc", this::updateArea);
        server.on("/deptapi/deleteTableArea.svc", this::deleteArea);
        server.on("/deptapi/queryTable.svc", this::queryTables);
        server.on("/deptapi/addOneTable.svc", this::addTable);
        server.on("/deptapi/updateOneTable.svc", this::updateTable);
        server.on("/deptapi/deleteOneTable.svc", this::deleteTable);
        server.on("/deptapi/queryTableWxAppPlatformCode.svc", this::queryCodes);
        // The app downloads the images with a plain client, without its accessToken.
        server.onOpen("/wxappcode/*", call -> image(call.path));
        server.on("/quickpay/sendTableCode.svc", this::sendTableCode);
        server.on("/quickpay/sendQRCode.svc", this::sendQRCode);
    }

    public synchronized void reset() {
        shops.clear();
        codes.clear();
        mails.clear();
        lastId = 0;
    }

    // ---- for tests and the launch runner ----

    /** Adds an area; returns its areaID. */
    public synchronized String addArea(long groupID, long shopID, String areaName) {
        Area a = new Area();
        a.areaID = newId();
        a.areaName = areaName;
        shop(groupID, shopID).areas.add(a);
        return a.areaID;
    }

    /** Adds a table to an area; returns its id (itemID). */
    public synchronized String addTable(long groupID, long shopID, String areaID, String tableName, String person) {
        Table t = new Table();
        t.itemID = newId();
        t.areaID = areaID;
        t.tableName = tableName;
        t.person = person;
        shop(groupID, shopID).tables.add(t);
        return t.itemID;
    }

    /** The names of the shop's areas. */
    public synchronized List<String> areaNames(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (Area a : shop(groupID, shopID).areas) out.add(a.areaName);
        return out;
    }

    /** The shop's tables as "area/table/seats". */
    public synchronized List<String> tables(long groupID, long shopID) {
        Shop shop = shop(groupID, shopID);
        List<String> out = new ArrayList<>();
        for (Table t : shop.tables) out.add(area(shop, t.areaID).areaName + "/" + t.tableName + "/" + t.person);
        return out;
    }

    /** The e-mails sent so far, oldest first. */
    public synchronized List<Mail> mails() {
        return new ArrayList<>(mails);
    }

    // ---- areas ----

    private synchronized Object queryAreas(MerchantServer.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopAreaList", shop(call).areas);
        return MerchantServer.ok(data);
    }

    private synchronized Object addArea(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        addArea(s.groupID, s.shopID, checkArea(shop(s.groupID, s.shopID), call, null));
        return MerchantServer.ok(true);
    }

    private synchronized Object updateArea(MerchantServer.Call call) {
        Shop shop = shop(call);
        Area a = area(shop, call.str("areaID"));
        a.areaName = checkArea(shop, call, a);
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteArea(MerchantServer.Call call) {
        Shop shop = shop(call);
        Area a = area(shop, call.str("areaID"));
        for (Table t : shop.tables) {
            if (t.areaID.equals(a.areaID)) throw new MerchantServer.Failure("QSS_000007", "该区域下还有桌台，不能删除");
        }
        shop.areas.remove(a);
        return MerchantServer.ok(true);
    }

    /** The trimmed area name the request may save. */
    private static String checkArea(Shop shop, MerchantServer.Call call, Area self) {
        String name = need(call, "areaName", "请输入区域名称");
        for (Area a : shop.areas) {
            if (a != self && a.areaName.equals(name)) throw new MerchantServer.Failure("QSS_000007", "区域名称已存在");
        }
        return name;
    }

    // ---- tables ----

    /** Tables area by area. Filters: areaID, isActive, tableName (part of the name); paged. */
    private synchronized Object queryTables(MerchantServer.Call call) {
        Shop shop = shop(call);
        String areaID = Values.str(call, "areaID");
        String active = Values.str(call, "isActive");
        String name = Values.str(call, "tableName");
        List<Table> matched = new ArrayList<>();
        for (Area a : shop.areas) {
            for (Table t : shop.tables) {
                if (!t.areaID.equals(a.areaID)) continue;
                if (areaID != null && !areaID.equals(t.areaID)) continue;
                if (active != null && !active.equals(t.isActive)) continue;
                if (name != null && !t.tableName.contains(name.trim())) continue;
                t.areaName = a.areaName;
                matched.add(t);
            }
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageCount", (matched.size() + pageSize - 1) / pageSize);
        page.put("totalSize", matched.size());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopTableList", Values.page(matched, pageNo, pageSize));
        data.put("page", page);
        return MerchantServer.ok(data);
    }

    private synchronized Object addTable(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Shop shop = shop(s.groupID, s.shopID);
        String areaID = call.str("areaID");
        String name = checkTable(shop, areaID, call.str("tableName"), call.str("person"), null);
        addTable(s.groupID, s.shopID, areaID, name, call.str("person"));
        return MerchantServer.ok(true);
    }

    /** Fields left null keep their values. */
    private synchronized Object updateTable(MerchantServer.Call call) {
        Shop shop = shop(call);
        Table t = table(shop, call.str("tableID"));
        String areaID = Values.str(call, "areaID") == null ? t.areaID : call.str("areaID");
        String person = call.str("person") == null ? t.person : call.str("person");
        t.tableName = checkTable(shop, areaID, call.str("tableName") == null ? t.tableName : call.str("tableName"), person, t);
        t.areaID = areaID;
        t.person = person;
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteTable(MerchantServer.Call call) {
        Shop shop = shop(call);
        shop.tables.remove(table(shop, call.str("tableID")));
        return MerchantServer.ok(true);
    }

    /** The trimmed table name a request may save in the area. */
    private static String checkTable(Shop shop, String areaID, String name, String person, Table self) {
        area(shop, areaID);
        if (name == null || name.trim().isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请输入桌台名称");
        if (person != null && !person.isEmpty() && !person.matches("[1-9]\\d*")) throw new MerchantServer.Failure("QSS_000001", "座位数不正确");
        for (Table t : shop.tables) {
            if (t != self && t.areaID.equals(areaID) && t.tableName.equals(name.trim())) {
                throw new MerchantServer.Failure("QSS_000007", "桌台名称已存在");
            }
        }
        return name.trim();
    }

    // ---- table codes ----

    /**
     * The codes of the tables named by tableIDs (comma-separated), else of the area's or the shop's
     * tables. The first query for a set of tables starts making them ("0%"); each further query makes
     * up to CODES_PER_QUERY more, until progress is "100%". Each code's wxAppPlatformUrl is a PNG this
     * server serves.
     */
    private synchronized Object queryCodes(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Shop shop = shop(s.groupID, s.shopID);
        String areaID = Values.str(call, "areaID");
        String tableIDs = Values.str(call, "tableIDs");
        String jobKey = areaID + "|" + tableIDs;
        Job job = shop.jobs.get(jobKey);
        if (job == null) {
            job = new Job();
            if (tableIDs != null) {
                for (String id : tableIDs.split(",")) job.tables.add(table(shop, id.trim()));
            } else {
                if (areaID != null) area(shop, areaID);
                for (Table t : shop.tables) if (areaID == null || areaID.equals(t.areaID)) job.tables.add(t);
            }
            if (job.tables.isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请选择桌台");
            shop.jobs.put(jobKey, job);
        }
        if (job.started) {
            for (int i = 0; i < CODES_PER_QUERY && job.made.size() < job.tables.size(); i++) {
                Table t = job.tables.get(job.made.size());
                Code c = new Code();
                c.QRCodeID = newId();
                c.tableID = t.itemID;
                c.tableName = t.tableName;
                c.wxAppPlatformUrl = server.baseUrl() + "/wxappcode/" + c.QRCodeID + ".png";
                c.content = "https://m.ordering.example/newm/menu/" + s.shopID + "?groupID=" + s.groupID + "&tableID=" + t.itemID;
                job.made.add(c);
                codes.put(c.QRCodeID, c);
            }
        }
        job.started = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("codeList", new ArrayList<>(job.made));
        data.put("progress", job.made.size() * 100 / job.tables.size() + "%");
        return MerchantServer.ok(data);
    }

    /** The PNG of a code queryCodes made: a QR code of the table's ordering link. */
    private synchronized byte[] image(String path) throws Exception {
        Code c = codes.get(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
        if (c == null) return null;
        BitMatrix m = new QRCodeWriter().encode(c.content, BarcodeFormat.QR_CODE, 430, 430);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- e-mails ----

    private synchronized Object sendTableCode(MerchantServer.Call call) {
        server.auth.shop(call);
        String receiver = need(call, "receiver", "请输入邮箱地址");
        mails.add(new Mail(receiver, Values.need(call, "tableCodeUrl", "桌台码文件不存在"), call.str("shopName")));
        return MerchantServer.ok(true);
    }

    private synchronized Object sendQRCode(MerchantServer.Call call) {
        String receiver = need(call, "receiver", "请输入邮箱地址");
        mails.add(new Mail(receiver, Values.need(call, "imageUrl", "二维码图片不存在"), null));
        return MerchantServer.ok(true);
    }

    // ---- lookups and helpers ----

    /** The tables of the shop the call is about (its body's shopID, which the session may see). */
    private Shop shop(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        return shop(s.groupID, s.shopID);
    }

    private Shop shop(long groupID, long shopID) {
        return shops.computeIfAbsent(groupID + "/" + shopID, k -> new Shop());
    }

    private static Area area(Shop shop, String id) {
        for (Area a : shop.areas) if (a.areaID.equals(id)) return a;
        throw new MerchantServer.Failure("QSS_000004", "区域不存在");
    }

    private static Table table(Shop shop, String id) {
        for (Table t : shop.tables) if (t.itemID.equals(id)) return t;
        throw new MerchantServer.Failure("QSS_000004", "桌台不存在");
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    /** A body field that must hold more than blanks, trimmed; else the call fails with the message. */
    private static String need(MerchantServer.Call call, String key, String message) {
        String v = Values.need(call, key, message).trim();
        if (v.isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }
}

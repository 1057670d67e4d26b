// Stand-in for the device endpoints of the merchant API: each shop's devices (/shopapi/getDeviceInfoLst,
// updateDeviceInfo) and the receipt printers set for its cash desks (/deptapi/queryCashDeskPrinter,
// updateCashDeskPrinter).
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceService {

    /** GetDeviceInfoLstResponse.DeviceInfo, with the cash-desk fields of CashDeskPrinterModel. */
    private static final class Device {
        String deviceName;
        String itemID;
        String deviceKey;
        String deviceCode;
        String siteBizModel;
        String firstRunTime;
        String lastRequestTime;
        transient String shop;
        transient String deviceType;
        transient String spotPrinterkey = "";
        transient String takeawayPrinterkey = "";
    }

    private final MerchantServer server;
    private final List<Device> devices = new ArrayList<>();
    private long lastId;

    public DeviceService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/shopapi/getDeviceInfoLst.svc", this::queryDevices);
        server.on("/shopapi/updateDeviceInfo.svc", this::updateDevice);
        server.on("/deptapi/queryCashDeskPrinter.svc", this::queryCashDesks);
        server.on("/deptapi/updateCashDeskPrinter.svc", this::updateCashDesk);
    }

    public synchronized void reset() {
        devices.clear();
        lastId = 0;
    }

    // ---- for tests, the launch runner and the other stand-ins ----

    /**
     * Adds a device of the shop, first run now (siteBizModel "0" 正餐, "1" 快餐, "2" 美食广场); returns
     * its itemID.
     */
    public synchronized String addDevice(long groupID, long shopID, String deviceName, String deviceKey, String deviceType,
                                         String deviceCode, String siteBizModel) {
        Device d = new Device();
        d.itemID = String.valueOf(++lastId);
        d.shop = groupID + "/" + shopID;
        d.deviceName = deviceName;
        d.deviceKey = deviceKey;
        d.deviceType = deviceType;
        d.deviceCode = deviceCode;
        d.siteBizModel = siteBizModel;
        d.firstRunTime = Values.now();
        d.lastRequestTime = d.firstRunTime;
        devices.add(d);
        return d.itemID;
    }

    /** A device as "name/code/siteBizModel/dine-in printer key/takeaway printer key". */
    public synchronized String describe(String itemID) {
        for (Device d : devices) {
            if (d.itemID.equals(itemID)) {
                return d.deviceName + "/" + d.deviceCode + "/" + d.siteBizModel + "/" + d.spotPrinterkey + "/" + d.takeawayPrinterkey;
            }
        }
        throw new IllegalArgumentException("no device " + itemID);
    }

    // ---- devices ----

    private synchronized Object queryDevices(MerchantServer.Call call) {
        String shop = shop(call);
        List<Device> list = new ArrayList<>();
        for (Device d : devices) if (d.shop.equals(shop)) list.add(d);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceInfoList", list);
        return MerchantServer.ok(data);
    }

    /** The device itemID of the shop, with the same deviceKey, takes the request's name, number and mode. */
    private synchronized Object updateDevice(MerchantServer.Call call) {
        Device d = device(call);
        String code = need(call, "deviceCode", "请输入设备编号");
        String model = Values.str(call, "siteBizModel");
        if (model != null && !model.matches("[012]")) throw new MerchantServer.Failure("QSS_000001", "营业模式不正确");
        if (call.str("deviceName") != null) d.deviceName = call.str("deviceName").trim();
        d.deviceCode = code;
        if (model != null) d.siteBizModel = model;
        return MerchantServer.ok(true);
    }

    // ---- cash desks ----

    /** The request has no body: the devices are those of the session's current shop. */
    private synchronized Object queryCashDesks(MerchantServer.Call call) {
        String shop = shop(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : devices) {
            if (!d.shop.equals(shop)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("deviceName", d.deviceName);
            m.put("deviceType", d.deviceType);
            m.put("itemID", d.itemID);
            m.put("deviceKey", d.deviceKey);
            m.put("spotPrinterkey", d.spotPrinterkey);
            m.put("takeawayPrinterkey", d.takeawayPrinterkey);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deviceInfoList", list);
        return MerchantServer.ok(data);
    }

    /** Sets a device's dine-in and takeaway receipt printers (SaaS printer keys, "" for none). */
    private synchronized Object updateCashDesk(MerchantServer.Call call) {
        Device d = device(call);
        d.spotPrinterkey = call.str("spotPrinterkey") == null ? "" : call.str("spotPrinterkey");
        d.takeawayPrinterkey = call.str("takeawayPrinterkey") == null ? "" : call.str("takeawayPrinterkey");
        return MerchantServer.ok(true);
    }

    /** The shop the call is about (its body's shopID, which the session may see, else the session's shop). */
    private String shop(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        return s.groupID + "/" + s.shopID;
    }

    /** The shop's device the request names by itemID and deviceKey. */
    private Device device(MerchantServer.Call call) {
        String shop = shop(call);
        for (Device d : devices) {
            if (d.shop.equals(shop) && d.itemID.equals(call.str("itemID")) && d.deviceKey.equals(call.str("deviceKey"))) return d;
        }
        throw new MerchantServer.Failure("QSS_000004", "设备不存在");
    }

    /** A body field that must hold more than blanks, trimmed; else the call fails with the message. */
    private static String need(MerchantServer.Call call, String key, String message) {
        String v = Values.need(call, key, message).trim();
        if (v.isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }
}

// Stand-in for the backend's merchant self-registration (register smsCode, validateCode,
// checkLicense, submit, query): an approved registration opens a shop and the login account of its
// mobile. These calls come before login, so they need no accessToken.
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegisterService {

    /** One submitted registration; status PENDING, APPROVED or REJECTED. */
    public static final class Registration {
        public final String itemID;
        public final String mobile;
        public final String license;
        public final Map<String, String> form;
        public volatile String status = "PENDING";
        public volatile String reason;
        public volatile ShopService.Shop shop;

        Registration(String itemID, String mobile, String license, Map<String, String> form) {
            this.itemID = itemID;
            this.mobile = mobile;
            this.license = license;
            this.form = form;
        }
    }

    private final MerchantServer server;
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();
    private final Set<String> validated = ConcurrentHashMap.newKeySet();
    /** Whether submit approves at once; when false, tests approve or reject. */
    public volatile boolean approveAtOnce = true;

    RegisterService(MerchantServer server) {
        this.server = server;
    }

    public List<Registration> all() {
        return new ArrayList<>(registrations);
    }

    public Registration get(String itemID) {
        for (Registration r : registrations) {
            if (r.itemID.equals(itemID)) return r;
        }
        return null;
    }

    /**
     * Approves a registration: opens a shop in a new group, named as submitted, and gives the
     * registering mobile's account (made if needed) access to it as a cloud shop (loginSubject "4").
     */
    public ShopService.Shop approve(String itemID) {
        Registration r = get(itemID);
        if (r == null) throw new IllegalArgumentException("no registration " + itemID);
        long groupID = 10001;
        long shopID = 20001;
        for (ShopService.Shop s : server.shops.all()) {
            groupID = Math.max(groupID, s.groupID + 1);
            shopID = Math.max(shopID, s.shopID + 1);
        }
        ShopService.Shop shop = server.shops.add(groupID, shopID, r.form.get("shopName"));
        shop.groupName = r.form.get("shopName");
        shop.address = r.form.get("address");
        shop.operationMode = r.form.get("operationMode");
        shop.openingHours = r.form.get("businessHours");
        shop.newProvinceID = r.form.get("provinceID");
        shop.newProvinceName = r.form.get("provinceName");
        shop.newCityID = r.form.get("cityID");
        shop.newCityName = r.form.get("cityName");
        shop.newDistrictID = r.form.get("districtID");
        shop.newDistrictName = r.form.get("districtName");
        shop.newTownID = r.form.get("townID");
        shop.newTownName = r.form.get("townName");
        shop.mapLongitudeValueBaiDu = r.form.get("mapLongitudeValueBaiDu");
        shop.mapLatitudeValueBaiDu = r.form.get("mapLatitudeValueBaiDu");
        server.auth.accountFor(r.mobile, null).addShop(shop, String.valueOf(shopID), "4");
        r.shop = shop;
        r.status = "APPROVED";
        return shop;
    }

    public void reject(String itemID, String reason) {
        Registration r = get(itemID);
        if (r == null) throw new IllegalArgumentException("no registration " + itemID);
        r.reason = reason;
        r.status = "REJECTED";
    }

    void reset() {
        registrations.clear();
        validated.clear();
        approveAtOnce = true;
    }

    private boolean registered(String license) {
        for (Registration r : registrations) {
            if (r.license.equals(license) && !r.status.equals("REJECTED")) return true;
        }
        return false;
    }

    void register() {
        server.onOpen("/register/checkLicense.svc", call -> {
            if (registered(Values.need(call, "license", "营业执照号不能为空"))) {
                throw new MerchantServer.Failure("QSS_000007", "该营业执照已注册");
            }
            return MerchantServer.ok(true);
        });
        server.onOpen("/register/smsCode.svc", call -> {
            if (registered(Values.need(call, "license", "营业执照号不能为空"))) {
                throw new MerchantServer.Failure("QSS_000007", "该营业执照已注册");
            }
            server.auth.sendCode(call.str("mobile"));
            return MerchantServer.ok(true);
        });
        server.onOpen("/register/validateCode.svc", call -> {
            String license = Values.need(call, "license", "营业执照号不能为空");
            server.auth.checkCode(call.str("mobile"), call.str("smsCode"), true);
            validated.add(license + "/" + call.str("mobile"));
            return MerchantServer.ok(true);
        });
        server.onOpen("/register/submit.svc", call -> {
            String license = Values.need(call, "license", "营业执照号不能为空");
            String mobile = Values.need(call, "mobile", "手机号不能为空");
            Values.need(call, "shopName", "门店名称不能为空");
            if (!validated.contains(license + "/" + mobile)) {
                throw new MerchantServer.Failure("QSS_000002", "请先验证手机号");
            }
            if (registered(license)) throw new MerchantServer.Failure("QSS_000007", "该营业执照已注册");
            Map<String, String> form = new LinkedHashMap<>();
            for (String key : call.body.keySet()) form.put(key, call.str(key));
            Registration r = new Registration(String.valueOf(30001 + registrations.size()), mobile, license, form);
            registrations.add(r);
            if (approveAtOnce) approve(r.itemID);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("license", license);
            data.put("mobile", mobile);
            data.put("itemID", r.itemID);
            return MerchantServer.ok(data);
        });
        server.onOpen("/register/query.svc", call -> {
            String itemID = Values.str(call, "itemID");
            String mobile = Values.str(call, "mobile");
            String license = Values.str(call, "license");
            Registration found = null;
            for (Registration r : registrations) {
                if ((itemID == null || r.itemID.equals(itemID)) && (mobile == null || r.mobile.equals(mobile))
                        && (license == null || r.license.equals(license))) {
                    found = r;
                }
            }
            if (found == null) throw new MerchantServer.Failure("QSS_000004", "未找到注册信息");
            if (found.status.equals("PENDING")) throw new MerchantServer.Failure("QSS000008", "注册处理中");
            if (found.status.equals("REJECTED")) throw new MerchantServer.Failure("QSS_000006", found.reason);
            ShopService.Shop shop = found.shop;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("groupID", String.valueOf(shop.groupID));
            r.put("groupName", shop.groupName);
            r.put("groupLoginName", found.mobile);
            r.put("shopID", String.valueOf(shop.shopID));
            r.put("shopName", shop.shopName);
            r.put("shopSecretKey", shop.shopSecretKey);
            r.put("shopEmpNo", shop.shopEmpNo);
            r.put("shopEmpPWD", shop.shopEmpPWD);
            r.put("shopEmpName", shop.shopEmpName);
            r.put("mobile", found.mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopRegister", r);
            return MerchantServer.ok(data);
        });
    }
}

// Stand-in for the backend's shop endpoints (shopapi queryShop, update, shop params, addresses,
// pay subjects, channels), the takeaway-platform authorisation (quickpay queryShopAuthorize,
// queryAuthorizeURL and the platform's authorisation page) and the settle area list
// (settle/queryArea): the shops tests add, with what the app changes on them.
package com.pelvatix.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps shops in memory, keyed by shop ID, together with per-group order channels and one flat
 * area list. Tests fill this state through add, addChannel, addArea and the public fields, and
 * reset empties it. register binds request paths on the MerchantServer to handlers that read or
 * change that state, and most of them first resolve the caller's shop through server.auth.shop.
 * Both queryAddresses and settle/queryArea filter the same area list by parent code.
 * queryAuthorizeURL returns a link to this server's own /takeout/authorize page; opening that page
 * creates the shop's platform binding if it is missing, sets it to bound or unbound, and
 * queryShopAuthorize then reports that binding.
 */
public final class ShopService {

    /** A shop of a group (merchant), with its settings. Public fields may be set by tests. */
    public static final class Shop {
        public final long groupID;
        public final long shopID;
        public String groupName = "";
        public String shopName;
        public String imagePath;
        public String logoUrl;
        public String tel;
        public String address;
        public String openingHours;
        public String operationMode;
        public String businessArea;
        public String areaID;
        public String newCountryID;
        public String newCountryName;
        public String newProvinceID;
        public String newProvinceName;
        public String newCityID;
        public String newCityName;
        public String newDistrictID;
        public String newDistrictName;
        public String newTownID;
        public String newTownName;
        public String mapLongitudeValue;
        public String mapLongitudeValueBaiDu;
        public String mapLatitudeValueBaiDu;
        /** The cloud-shop cashier login that account detail and device activation hand out. */
        public String shopEmpNo = "001";
        public String shopEmpName = "管理员";
        public String shopEmpPWD;
        public String shopSecretKey;
        final List<Param> params = new CopyOnWriteArrayList<>();
        final List<Subject> subjects = new CopyOnWriteArrayList<>();
        final Map<String, Platform> platforms = new ConcurrentHashMap<>();

        Shop(long groupID, long shopID, String shopName, Random random) {
            this.groupID = groupID;
            this.shopID = shopID;
            this.shopName = shopName;
            this.shopEmpPWD = String.format("%06d", random.nextInt(1000000));
            this.shopSecretKey = Long.toHexString(random.nextLong() | Long.MIN_VALUE);
        }

        /** Adds a shop parameter (queryOneShopParams); value holds the choices where the app reads them. */
        public Param addParam(String paramName, String label, String paramValues, String value) {
            Param p = new Param(this, paramName, label, paramValues, value);
            params.add(p);
            return p;
        }

        public Param param(String paramName) {
            for (Param p : params) {
                if (p.paramName.equals(paramName)) return p;
            }
            return null;
        }

        /** Adds a pay subject (subjectQuery), active. */
        public Subject addSubject(String subjectCode, String subjectName) {
            Subject s = new Subject(subjectCode, subjectName, String.valueOf(shopID) + (subjects.size() + 1));
            subjects.add(s);
            return s;
        }

        public Subject subject(String subjectCode) {
            for (Subject s : subjects) {
                if (s.subjectCode.equals(subjectCode)) return s;
            }
            return null;
        }

        /** The binding of a takeaway platform (platformCode "1", "2"), or null when never bound. */
        public Platform platform(String platformCode) {
            return platforms.get(platformCode);
        }

        public Platform bindPlatform(String platformCode, String platformShopID, String platformShopName) {
            Platform p = new Platform(platformShopID, platformShopName);
            platforms.put(platformCode, p);
            return p;
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("groupID", String.valueOf(groupID));
            m.put("shopID", String.valueOf(shopID));
            m.put("shopName", shopName);
            m.put("imagePath", imagePath);
            m.put("tel", tel);
            m.put("address", address);
            m.put("openingHours", openingHours);
            m.put("operationMode", operationMode);
            m.put("businessArea", businessArea);
            m.put("areaID", areaID);
            m.put("newCountryID", newCountryID);
            m.put("newCountryName", newCountryName);
            m.put("newProvinceID", newProvinceID);
            m.put("newProvinceName", newProvinceName);
            m.put("newCityID", newCityID);
            m.put("newCityName", newCityName);
            m.put("newDistrictID", newDistrictID);
            m.put("newDistrictName", newDistrictName);
            m.put("newTownID", newTownID);
            m.put("newTownName", newTownName);
            m.put("mapLongitudeValue", mapLongitudeValue);
            m.put("mapLongitudeValueBaiDu", mapLongitudeValueBaiDu);
            m.put("mapLatitudeValueBaiDu", mapLatitudeValueBaiDu);
            return m;
        }
    }

    /** One shop parameter as queryOneShopParams lists it. */
    public static final class Param {
        public String level = "shop";
        public String scope = "shop";
        public String scopeName;
        public String groupingName;
        public String description;
        public String remark;
        public final String paramName;
        public String label;
        public String type;
        public String paramValues;
        public String placeholder;
        public String value;
        final Shop shop;

        Param(Shop shop, String paramName, String label, String paramValues, String value) {
            this.shop = shop;
            this.paramName = paramName;
            this.label = label;
            this.paramValues = paramValues;
            this.value = value;
        }

        Map<String, Object> json(int sortIndex) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("level", level);
            m.put("sortIndex", String.valueOf(sortIndex));
            m.put("scopeName", scopeName);
            m.put("groupingName", groupingName);
            m.put("description", description);
            m.put("remark", remark);
            m.put("paramName", paramName);
            m.put("label", label);
            m.put("type", type);
            m.put("paramValues", paramValues);
            m.put("scope", scope);
            m.put("shopID", String.valueOf(shop.shopID));
            m.put("placeholder", placeholder);
            m.put("value", value);
            m.put("groupID", String.valueOf(shop.groupID));
            return m;
        }
    }

    /** A pay subject (结账方式) of a shop; isActive "1" or "0". */
    public static final class Subject {
        public final String subjectCode;
        public String subjectName;
        public String isActive = "1";
        public final String itemID;

        Subject(String subjectCode, String subjectName, String itemID) {
            this.subjectCode = subjectCode;
            this.subjectName = subjectName;
            this.itemID = itemID;
        }
    }

    /** A takeaway platform's binding: isBind "1" bound, "0" unbound. */
    public static final class Platform {
        public String platformShopID;
        public String platformShopName;
        public String isBind = "1";

        Platform(String platformShopID, String platformShopName) {
            this.platformShopID = platformShopID;
            this.platformShopName = platformShopName;
        }
    }

    /** One entry of the address list (shopapi/queryAddresses) and settle area list (settle/queryArea). */
    public static final class Area {
        public final String parentCode;
        public final int level;
        public final String code;
        public final String name;

        Area(String parentCode, int level, String code, String name) {
            this.parentCode = parentCode;
            this.level = level;
            this.code = code;
            this.name = name;
        }
    }

    private final MerchantServer server;
    private final Map<Long, Shop> shops = new ConcurrentHashMap<>();
    private final Map<Long, List<String[]>> channels = new ConcurrentHashMap<>();
    private final List<Area> areas = new CopyOnWriteArrayList<>();
    private final Random random = new Random();

    ShopService(MerchantServer server) {
        this.server = server;
    }

    /** Adds a shop of a group; a test then gives an account access to it (AuthService.Account.addShop). */
    public Shop add(long groupID, long shopID, String shopName) {
        if (shops.containsKey(shopID)) throw new IllegalArgumentException("shop " + shopID + " exists");
        Shop s = new Shop(groupID, shopID, shopName, random);
        shops.put(shopID, s);
        return s;
    }

    public Shop get(long shopID) {
        return shops.get(shopID);
    }

    public List<Shop> all() {
        return new ArrayList<>(shops.values());
    }

    /** Adds an order channel of a group (queryChannel). */
    public void addChannel(long groupID, String channelKey, String channelName) {
        channels.computeIfAbsent(groupID, k -> new CopyOnWriteArrayList<>()).add(new String[]{channelKey, channelName});
    }

    /**
     * Adds an address/area under its parent: the shop address picker starts at parent "0000000"
     * (level 1 = provinces), the registration's area picker at "ZP1".
     */
    public void addArea(String parentCode, int level, String code, String name) {
        areas.add(new Area(parentCode, level, code, name));
    }

    void reset() {
        shops.clear();
        channels.clear();
        areas.clear();
    }

    void register() {
        server.on("/shopapi/queryShop.svc", call -> {
            List<Object> list = new ArrayList<>();
            list.add(server.auth.shop(call).json());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shop", list);
            return MerchantServer.ok(data);
        });
        server.on("/shopapi/update.svc", call -> {
            Shop s = server.auth.shop(call);
            String[] fields = {"imagePath", "tel", "newCountryName", "newCountryID", "newProvinceName",
                    "newProvinceID", "newCityName", "newCityID", "newDistrictName", "newDistrictID",
                    "newTownName", "newTownID", "address", "mapLongitudeValueBaiDu", "mapLatitudeValueBaiDu",
                    "openingHours", "operationMode"};
            for (String f : fields) {
                String v = call.str(f);
                if (v != null) Shop.class.getField(f).set(s, v);
            }
            return MerchantServer.ok(true);
        });
        server.on("/shopapi/queryOneShopParams.svc", call -> {
            Shop s = server.auth.shop(call);
            List<Object> list = new ArrayList<>();
            int i = 1;
            for (Param p : s.params) list.add(p.json(i++));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopParamList", list);
            return MerchantServer.ok(data);
        });
        server.on("/shopapi/updateOneShopParam.svc", call -> {
            Shop s = server.auth.shop(call);
            String name = Values.need(call, "paramName", "参数名不能为空");
            Param p = s.param(name);
            if (p == null) throw new MerchantServer.Failure("QSS_000004", "参数不存在：" + name);
            p.paramValues = call.str("paramValues");
            return MerchantServer.ok(true);
        });
        server.on("/shopapi/queryAddresses.svc", call -> {
            String code = Values.need(call, "code", "地区编码不能为空");
            List<Object> list = new ArrayList<>();
            for (Area a : areas) {
                if (a.parentCode.equals(code)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("code", a.code);
                    m.put("name", a.name);
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", list);
            return MerchantServer.ok(data);
        });
        server.onOpen("/settle/queryArea.svc", call -> {
            String parent = Values.need(call, "areaParentId", "上级地区不能为空");
            List<Object> list = new ArrayList<>();
            for (Area a : areas) {
                if (a.parentCode.equals(parent)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("itemID", (long) (areas.indexOf(a) + 1));
                    m.put("areaCode", a.code);
                    m.put("areaParentId", a.parentCode);
                    m.put("areaType", a.level);
                    m.put("standardAreaCode", a.code);
                    m.put("standardAreaName", a.name);
                    m.put("areaName", a.name);
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", list);
            return MerchantServer.ok(data);
        });
        server.on("/shopapi/subjectQuery.svc", call -> {
            List<Object> list = new ArrayList<>();
            for (Subject s : server.auth.shop(call).subjects) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("subjectCode", s.subjectCode);
                m.put("subjectName", s.subjectName);
                m.put("isActive", s.isActive);
                m.put("itemID", s.itemID);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", list);
            return MerchantServer.ok(data);
        });
        server.on("/shopapi/subjectChangeIsActive.svc", call -> {
            Shop shop = server.auth.shop(call);
            String itemID = call.str("itemID");
            String code = call.str("subjectCode");
            String active = Values.need(call, "isActive", "状态不能为空");
            if (!active.equals("0") && !active.equals("1")) {
                throw new MerchantServer.Failure("QSS_000001", "状态只能是0或1");
            }
            for (Subject s : shop.subjects) {
                if (s.itemID.equals(itemID) || (itemID == null && s.subjectCode.equals(code))) {
                    s.isActive = active;
                    return MerchantServer.ok(true);
                }
            }
            throw new MerchantServer.Failure("QSS_000004", "结账方式不存在");
        });
        server.on("/shopapi/queryChannel.svc", call -> {
            long groupID = server.auth.group(call);
            List<Object> list = new ArrayList<>();
            for (String[] c : channels.getOrDefault(groupID, new ArrayList<>())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("channelName", c[1]);
                m.put("channelKey", c[0]);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("channels", list);
            return MerchantServer.ok(data);
        });
        server.on("/quickpay/queryShopAuthorize.svc", call -> {
            Shop s = server.auth.shop(call);
            Platform p = s.platform(Values.need(call, "platformCode", "平台编码不能为空"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("platformShopID", p == null ? null : p.platformShopID);
            data.put("platformShopName", p == null ? null : p.platformShopName);
            data.put("isBind", p == null ? "0" : p.isBind);
            return MerchantServer.ok(data);
        });
        server.on("/quickpay/queryAuthorizeURL.svc", call -> {
            Shop s = server.auth.shop(call);
            String platformCode = Values.need(call, "platformCode", "平台编码不能为空");
            String isBind = Values.need(call, "isBind", "绑定标志不能为空");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("authURL", server.baseUrl() + "/takeout/authorize?shopID=" + s.shopID
                    + "&platformCode=" + platformCode + "&isBind=" + isBind);
            return MerchantServer.ok(data);
        });
        // The platform's authorisation page: opening the URL above binds (isBind=1) or unbinds the shop.
        server.onOpen("/takeout/authorize", call -> {
            Shop s = shops.get(Long.parseLong(call.query.get("shopID")));
            if (s == null) return null;
            String platformCode = call.query.get("platformCode");
            boolean bind = "1".equals(call.query.get("isBind"));
            Platform p = s.platform(platformCode);
            if (p == null) p = s.bindPlatform(platformCode, platformCode + "-" + s.shopID, s.shopName);
            p.isBind = bind ? "1" : "0";
            return (bind ? "已授权" : "已解除授权").getBytes(StandardCharsets.UTF_8);
        });
    }
}

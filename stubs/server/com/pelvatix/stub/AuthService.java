// Stand-in for the backend's login and session endpoints (auth sendSms, login, sytaRex,
// queryShopListV2, loginConfirmV2, logout): the merchant accounts tests add, the SMS codes the
// server issues, and the access tokens and chosen shop of each session. Also stands in for the
// one-key login server (message.sender loginFirstStep, loginSecondStep): the apps registered with
// it, and the messageTokens it issues for the carrier tokens the app sends.
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AuthService {

    /** A login account: a mobile with access to shops. */
    public static final class Account {
        public String mobile;
        public String userName;
        /** The payment password withdrawals and refunds check; null means none is asked. */
        public String payPassword;
        final List<Membership> memberships = new CopyOnWriteArrayList<>();

        Account(String mobile, String userName) {
            this.mobile = mobile;
            this.userName = userName;
        }

        /** Gives this account a shop, under the accountID and loginSubject queryShopListV2 reports. */
        public Account addShop(ShopService.Shop shop, String accountID, String loginSubject) {
            memberships.add(new Membership(shop, accountID, loginSubject));
            return this;
        }

        public List<Membership> memberships() {
            return new ArrayList<>(memberships);
        }

        Membership membership(long shopID) {
            for (Membership m : memberships) {
                if (m.shop.shopID == shopID) return m;
            }
            return null;
        }
    }

    /** An account's access to one shop. */
    public static final class Membership {
        public final ShopService.Shop shop;
        public final String accountID;
        public String loginSubject;
        /** The account's own employee in the shop (queryOpenAccount), if any. */
        public String empKey;

        Membership(ShopService.Shop shop, String accountID, String loginSubject) {
            this.shop = shop;
            this.accountID = accountID;
            this.loginSubject = loginSubject;
        }
    }

    /** What an access token stands for. */
    public static final class Session {
        public final String token;
        public final Account account;
        /** The shop loginConfirmV2 bound, or null. */
        public volatile Membership chosen;
        public volatile String deviceID;
        volatile boolean ended;

        Session(String token, Account account) {
            this.token = token;
            this.account = account;
        }
    }

    private final MerchantServer server;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> oneKeyTokens = new ConcurrentHashMap<>();
    /** One-key login apps: appId to bizSrc. */
    private final Map<String, String> oneKeyApps = new ConcurrentHashMap<>();
    /** loginFirstStep's answers: messageKey to the appId it was given to. */
    private final Map<String, String> oneKeyKeys = new ConcurrentHashMap<>();
    private final Random random = new Random();

    AuthService(MerchantServer server) {
        this.server = server;
    }

    // ---- test-facing ----

    /** Adds the merchant account of a mobile; give it shops with Account.addShop. */
    public Account addAccount(String mobile, String userName) {
        if (accounts.containsKey(mobile)) throw new IllegalArgumentException("account " + mobile + " exists");
        Account a = new Account(mobile, userName);
        accounts.put(mobile, a);
        return a;
    }

    public Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** The SMS code last sent to a mobile (login, registration, rebinding, password reset), or null. */
    public String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Makes a one-key-login messageToken stand for a mobile (what the carrier login yields). */
    public void oneKeyToken(String messageToken, String mobile) {
        oneKeyTokens.put(messageToken, mobile);
    }

    /** Registers an app (appId, bizSrc) with the one-key login server. */
    public void oneKeyApp(String appId, String bizSrc) {
        oneKeyApps.put(appId, bizSrc);
    }

    /** The live sessions of an account. */
    public List<Session> sessions(String mobile) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (!s.ended && s.account.mobile.equals(mobile)) out.add(s);
        }
        return out;
    }

    /** A new session of an account, as an SMS login gives it: its access token. */
    public String signIn(String mobile) {
        return (String) login(accounts.get(mobile)).get("accessToken");
    }

    /** Ends a token (the backend's side of "logged in elsewhere"); later calls with it get "QSS_000005". */
    public void end(String token) {
        Session s = sessions.get(token);
        if (s != null) s.ended = true;
    }

    void reset() {
        accounts.clear();
        codes.clear();
        sessions.clear();
        oneKeyTokens.clear();
        oneKeyApps.clear();
        oneKeyKeys.clear();
    }

    // ---- for the other services ----

    boolean live(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s != null && !s.ended;
    }

    /** The session of a call (the server let it through, so its token is live). */
    Session session(MerchantServer.Call call) {
        Session s = sessions.get(call.token());
        if (s == null || s.ended) throw new MerchantServer.Failure("QSS_000005", "登录已失效，请重新登录");
        return s;
    }

    /**
     * The shop a call is about: the body's shopID when it has one (it must be one of the account's
     * shops), else the session's current shop.
     */
    ShopService.Shop shop(MerchantServer.Call call) {
        return membership(call).shop;
    }

    Membership membership(MerchantServer.Call call) {
        Session s = session(call);
        String id = Values.str(call, "shopID");
        if (id == null) return current(s, call);
        Membership m;
        try {
            m = s.account.membership(Long.parseLong(id));
        } catch (NumberFormatException e) {
            m = null;
        }
        if (m == null) throw new MerchantServer.Failure("QSS_000004", "无权查看该门店：" + id);
        return m;
    }

    /**
     * The session's current shop: the one loginConfirmV2 bound, else the first of the account's
     * shops in the group the app's groupID header names, else its first shop.
     */
    Membership current(Session s, MerchantServer.Call call) {
        Membership chosen = s.chosen;
        if (chosen != null && s.account.memberships.contains(chosen)) return chosen;
        String group = call.headers.get("groupid");
        for (Membership m : s.account.memberships) {
            if (String.valueOf(m.shop.groupID).equals(group)) return m;
        }
        if (s.account.memberships.isEmpty()) throw new MerchantServer.Failure("QSS_000004", "该账号没有门店");
        return s.account.memberships.get(0);
    }

    /** The group a call is about: the body's groupID (one of the account's groups), else the current shop's. */
    long group(MerchantServer.Call call) {
        Session s = session(call);
        String id = Values.str(call, "groupID");
        if (id == null) return current(s, call).shop.groupID;
        for (Membership m : s.account.memberships) {
            if (String.valueOf(m.shop.groupID).equals(id)) return m.shop.groupID;
        }
        throw new MerchantServer.Failure("QSS_000004", "无权查看该商户：" + id);
    }

    List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** A new account, or the existing one, of a mobile. */
    Account accountFor(String mobile, String userName) {
        return accounts.computeIfAbsent(mobile, m -> new Account(m, userName));
    }

    void removeAccount(Account a) {
        accounts.remove(a.mobile, a);
    }

    /** Moves an account to another mobile (rebinding); fails when that mobile has an account. */
    void changeMobile(Account a, String mobile) {
        if (a.mobile.equals(mobile)) return;
        if (accounts.putIfAbsent(mobile, a) != null) {
            throw new MerchantServer.Failure("QSS_000007", "该手机号已绑定其他账号");
        }
        accounts.remove(a.mobile, a);
        a.mobile = mobile;
    }

    /** Sends a new 6-digit code to an 11-digit mobile. */
    void sendCode(String mobile) {
        if (mobile == null || !mobile.matches("\\d{11}")) {
            throw new MerchantServer.Failure("QSS_000001", "请输入11位手机号");
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1000000)));
    }

    /** Checks the code last sent to a mobile; a used code is spent. */
    void checkCode(String mobile, String code, boolean spend) {
        String sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || !sent.equals(code)) throw new MerchantServer.Failure("QSS_000002", "验证码错误");
        if (spend) codes.remove(mobile, sent);
    }

    // ---- endpoints ----

    void register() {
        server.onOpen("/auth/sendSms.svc", call -> {
            sendCode(call.str("mobile"));
            return MerchantServer.ok(true);
        });
        server.onOpen("/auth/login.svc", call -> {
            String mobile = call.str("mobile");
            checkCode(mobile, call.str("code"), false);
            Account a = accounts.get(mobile);
            if (a == null) throw new MerchantServer.Failure("QSS_000003", "该手机号未开通商户账号");
            codes.remove(mobile);
            return MerchantServer.ok(login(a));
        });
        server.onOpen("/auth/sytaRex.svc", call -> {
            String mobile = oneKeyTokens.remove(Values.need(call, "messageToken", "一键登录失败，请使用验证码登录"));
            Account a = mobile == null ? null : accounts.get(mobile);
            if (a == null) throw new MerchantServer.Failure("QSS_000003", "一键登录失败，请使用验证码登录");
            return MerchantServer.ok(login(a));
        });
        // The one-key login server: bodies are signed with MD5(appId + body), answers are
        // {code, msg, data} ("000" is success).
        server.onOpen("/loginFirstStep", call -> {
            String appId = null;
            for (String id : oneKeyApps.keySet()) {
                if (signed(call, id) && oneKeyApps.get(id).equals(call.str("bizSrc"))) appId = id;
            }
            if (appId == null) return oneKey("101", "应用未注册", null);
            String messageKey = UUID.randomUUID().toString().replace("-", "");
            oneKeyKeys.put(messageKey, appId);
            Map<String, Object> data = new LinkedHashMap<>();
            // the carrier SDK's credentials for this app
            data.put("appId", "OP" + Math.abs(appId.hashCode()));
            data.put("secretKey", Integer.toHexString((appId + call.str("operatorCode")).hashCode()));
            Map<String, Object> m = oneKey("000", "", data);
            m.put("messageKey", messageKey);
            m.put("thirdCode", "TC" + Math.abs(appId.hashCode()));
            return m;
        });
        server.onOpen("/loginSecondStep", call -> {
            String appId = oneKeyKeys.get(String.valueOf(call.str("messageKey")));
            if (appId == null || !signed(call, appId)) return oneKey("102", "签名校验失败", null);
            String token = String.valueOf(call.str("token"));
            String mobile = null;
            if ("CMCC".equals(call.str("operatorCode")) && token.startsWith("CM0")) {
                try {
                    mobile = new String(java.util.Base64.getDecoder().decode(token.substring(3)), java.nio.charset.StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    mobile = null;
                }
            }
            if (mobile == null || !mobile.matches("\\d{11}")) return oneKey("103", "取号失败", null);
            String messageToken = UUID.randomUUID().toString().replace("-", "");
            oneKeyTokens.put(messageToken, mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("messageToken", messageToken);
            return oneKey("000", "", data);
        });
        server.on("/auth/queryShopListV2.svc", call -> {
            Session s = session(call);
            List<Object> list = new ArrayList<>();
            for (Membership m : s.account.memberships) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("groupID", String.valueOf(m.shop.groupID));
                e.put("groupName", m.shop.groupName);
                e.put("shopID", String.valueOf(m.shop.shopID));
                e.put("shopName", m.shop.shopName);
                e.put("accountID", m.accountID);
                e.put("userName", s.account.userName);
                e.put("imagePath", m.shop.imagePath);
                e.put("loginName", s.account.mobile);
                e.put("logoUrl", m.shop.logoUrl);
                e.put("loginSubject", m.loginSubject);
                list.add(e);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopList", list);
            return MerchantServer.ok(data);
        });
        server.on("/auth/loginConfirmV2.svc", call -> {
            Session s = session(call);
            Membership m = membership(call);
            String accountID = call.str("accountID");
            if (accountID != null && !accountID.equals(m.accountID)) {
                throw new MerchantServer.Failure("QSS_000004", "账号与门店不符");
            }
            s.chosen = m;
            s.deviceID = call.str("deviceID");
            return MerchantServer.ok(true);
        });
        // Answered with the Boolean envelope of the other /auth calls (a bare true after an MQTT
        // logout notice); a token the server already ended logs out too.
        server.onOpen("/auth/logout.svc", call -> {
            Session s = call.token() == null ? null : sessions.get(call.token());
            if (s == null) return MerchantServer.fail("QSS_000005", "登录已失效，请重新登录");
            s.ended = true;
            if (server.mqtt.logoutNoticed(s.token)) return true;
            return MerchantServer.ok(true);
        });
        // The JPush receiver's logout (UserApi logoutAccount, path logout) comes without an access
        // token, so it ends a session only if one is named; answered with the bare true it reads.
        server.onOpen("/logout", call -> {
            Session s = call.token() == null ? null : sessions.get(call.token());
            if (s != null) s.ended = true;
            return true;
        });
    }

    private static boolean signed(MerchantServer.Call call, String appId) {
        try {
            byte[] text = (appId + new String(call.raw, java.nio.charset.StandardCharsets.UTF_8)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            StringBuilder sign = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text)) sign.append(String.format("%02x", b & 0xff));
            return sign.toString().equals(call.query.get("sign"));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> oneKey(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private Map<String, Object> login(Account a) {
        String token = "QSS_" + UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(token, a));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accessToken", token);
        data.put("mobile", a.mobile);
        return data;
    }
}

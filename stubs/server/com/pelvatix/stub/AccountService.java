// Stand-in for the backend's account endpoints (account feedback, detail, rebinding the phone,
// queryOpenAccount, the group accounts = employees' login accounts) and the cloud-shop ones
// (cloudShop activate, resetSms, resetPassword).
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class AccountService {

    /** A feedback the app sent. */
    public static final class Feedback {
        public final String mobile;
        public final String content;
        public final String appVersion;
        public final String brand;

        Feedback(String mobile, String content, String appVersion, String brand) {
            this.mobile = mobile;
            this.content = content;
            this.appVersion = appVersion;
            this.brand = brand;
        }
    }

    /** A device activated for a shop by scanning its QR code. */
    public static final class Activation {
        public final long shopID;
        public final String deviceKey;
        public final String deviceName;
        public final String deviceType;
        public final String productCode;

        Activation(long shopID, String deviceKey, String deviceName, String deviceType, String productCode) {
            this.shopID = shopID;
            this.deviceKey = deviceKey;
            this.deviceName = deviceName;
            this.deviceType = deviceType;
            this.productCode = productCode;
        }
    }

    private final MerchantServer server;
    private final List<Feedback> feedback = new CopyOnWriteArrayList<>();
    private final List<Activation> activations = new CopyOnWriteArrayList<>();
    private final AtomicLong nextAccountID = new AtomicLong(90001);

    AccountService(MerchantServer server) {
        this.server = server;
    }

    public List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public List<Activation> activations() {
        return new ArrayList<>(activations);
    }

    void reset() {
        feedback.clear();
        activations.clear();
        nextAccountID.set(90001);
    }

    void register() {
        server.on("/account/feedback.svc", call -> {
            String content = Values.need(call, "content", "反馈内容不能为空");
            feedback.add(new Feedback(server.auth.session(call).account.mobile, content,
                    call.str("appVersion"), call.str("brand")));
            return MerchantServer.ok(true);
        });
        server.on("/account/detail.svc", call -> {
            AuthService.Session s = server.auth.session(call);
            ShopService.Shop shop = server.auth.shop(call);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("groupName", shop.groupName);
            r.put("shopEmpPWD", shop.shopEmpPWD);
            r.put("shopEmpName", shop.shopEmpName);
            r.put("shopSecretKey", shop.shopSecretKey);
            r.put("groupID", String.valueOf(shop.groupID));
            r.put("mobile", s.account.mobile);
            r.put("shopName", shop.shopName);
            r.put("shopEmpNo", shop.shopEmpNo);
            r.put("shopID", String.valueOf(shop.shopID));
            r.put("groupLoginName", s.account.mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopRegister", r);
            return MerchantServer.ok(data);
        });
        server.on("/account/rebindSms.svc", call -> {
            String mobile = call.str("mobile");
            // the first step sends the code to the account's own phone
            AuthService.Account holder = server.auth.account(mobile);
            if (holder != null && holder != server.auth.session(call).account) {
                throw new MerchantServer.Failure("QSS_000007", "该手机号已绑定其他账号");
            }
            server.auth.sendCode(mobile);
            return MerchantServer.ok(true);
        });
        server.on("/account/rebindValidate.svc", call -> {
            server.auth.checkCode(call.str("mobile"), call.str("code"), false);
            return MerchantServer.ok(true);
        });
        server.on("/account/rebind.svc", call -> {
            AuthService.Session s = server.auth.session(call);
            String mobile = call.str("mobile");
            server.auth.checkCode(mobile, call.str("code"), true);
            server.auth.changeMobile(s.account, mobile);
            return MerchantServer.ok(true);
        });
        server.on("/account/queryOpenAccount.svc", call -> {
            AuthService.Membership m = server.auth.membership(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accountID", m.accountID);
            data.put("empKey", m.empKey);
            return MerchantServer.ok(data);
        });
        server.on("/account/selectGroupAccounts.svc", call -> {
            long groupID = server.auth.group(call);
            String name = Values.str(call, "userName");
            int pageNo = Values.integer(call, "pageNo", 1);
            int pageSize = Values.integer(call, "pageSize", 20);
            List<Map<String, Object>> all = new ArrayList<>();
            for (AuthService.Account a : groupAccounts(groupID)) {
                if (name != null && (a.userName == null || !a.userName.contains(name))) continue;
                all.add(groupAccount(a, groupID));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageCount", String.valueOf((all.size() + pageSize - 1) / pageSize));
            page.put("totalSize", String.valueOf(all.size()));
            page.put("pageNo", String.valueOf(pageNo));
            page.put("pageSize", String.valueOf(pageSize));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("records", Values.page(all, pageNo, pageSize));
            data.put("page", page);
            return MerchantServer.ok(data);
        });
        server.on("/account/insertGroupAccount.svc", call -> {
            AuthService.Session s = server.auth.session(call);
            AuthService.Membership current = server.auth.current(s, call);
            String name = Values.need(call, "userName", "姓名不能为空");
            String mobile = call.str("userMobile");
            if (mobile == null || !mobile.matches("\\d{11}")) {
                throw new MerchantServer.Failure("QSS_000001", "请输入11位手机号");
            }
            AuthService.Account a = server.auth.accountFor(mobile, name);
            for (AuthService.Membership m : a.memberships) {
                if (m.shop.groupID == current.shop.groupID) {
                    throw new MerchantServer.Failure("QSS_000007", "该手机号已是本商户的账号");
                }
            }
            a.addShop(current.shop, String.valueOf(nextAccountID.getAndIncrement()), current.loginSubject);
            return MerchantServer.ok(true);
        });
        server.on("/account/updateGroupAccount.svc", call -> {
            long groupID = server.auth.group(call);
            AuthService.Account a = groupAccount(groupID, Values.need(call, "accountID", "账号不能为空"));
            String name = Values.str(call, "userName");
            String mobile = Values.str(call, "userMobile");
            if (mobile != null && !mobile.matches("\\d{11}")) {
                throw new MerchantServer.Failure("QSS_000001", "请输入11位手机号");
            }
            if (mobile != null) server.auth.changeMobile(a, mobile);
            if (name != null) a.userName = name;
            return MerchantServer.ok(true);
        });
        server.on("/account/deleteGroupAccount.svc", call -> {
            long groupID = server.auth.group(call);
            String accountID = Values.need(call, "accountID", "账号不能为空");
            AuthService.Account a = groupAccount(groupID, accountID);
            a.memberships.removeIf(m -> m.shop.groupID == groupID && m.accountID.equals(accountID));
            if (a.memberships.isEmpty()) server.auth.removeAccount(a);
            return MerchantServer.ok(true);
        });
        server.on("/cloudShop/activate.svc", call -> {
            ShopService.Shop shop = server.auth.shop(call);
            activations.add(new Activation(shop.shopID, Values.need(call, "deviceKey", "设备码不能为空"),
                    call.str("deviceName"), call.str("deviceType"), call.str("productCode")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("shopEmpNo", shop.shopEmpNo);
            data.put("shopEmpName", shop.shopEmpName);
            data.put("shopEmpPWD", shop.shopEmpPWD);
            data.put("shopSecretKey", shop.shopSecretKey);
            return MerchantServer.ok(data);
        });
        server.on("/cloudShop/resetSms.svc", call -> {
            server.auth.shop(call);
            server.auth.sendCode(server.auth.session(call).account.mobile);
            return MerchantServer.ok(true);
        });
        server.on("/cloudShop/resetPassword.svc", call -> {
            ShopService.Shop shop = server.auth.shop(call);
            server.auth.checkCode(server.auth.session(call).account.mobile, call.str("code"), true);
            String empNo = call.str("shopEmpNo");
            if (empNo != null && !empNo.equals(shop.shopEmpNo)) {
                throw new MerchantServer.Failure("QSS_000004", "收银员账号不存在");
            }
            shop.shopEmpPWD = Values.need(call, "shopEmpPWD", "密码不能为空");
            return MerchantServer.ok(true);
        });
    }

    /** The accounts with a shop in a group, by mobile. */
    private List<AuthService.Account> groupAccounts(long groupID) {
        List<AuthService.Account> out = new ArrayList<>();
        for (AuthService.Account a : server.auth.accounts()) {
            for (AuthService.Membership m : a.memberships) {
                if (m.shop.groupID == groupID) {
                    out.add(a);
                    break;
                }
            }
        }
        out.sort((x, y) -> x.mobile.compareTo(y.mobile));
        return out;
    }

    private AuthService.Account groupAccount(long groupID, String accountID) {
        for (AuthService.Account a : groupAccounts(groupID)) {
            for (AuthService.Membership m : a.memberships) {
                if (m.shop.groupID == groupID && m.accountID.equals(accountID)) return a;
            }
        }
        throw new MerchantServer.Failure("QSS_000004", "账号不存在");
    }

    private static Map<String, Object> groupAccount(AuthService.Account a, long groupID) {
        String accountID = null;
        StringBuilder shopIDs = new StringBuilder();
        for (AuthService.Membership m : a.memberships) {
            if (m.shop.groupID != groupID) continue;
            if (accountID == null) accountID = m.accountID;
            if (shopIDs.length() > 0) shopIDs.append(',');
            shopIDs.append(m.shop.shopID);
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("accountID", accountID);
        r.put("groupID", String.valueOf(groupID));
        r.put("loginName", a.mobile);
        r.put("userName", a.userName);
        r.put("userMobile", a.mobile);
        r.put("accountStatus", "1");
        r.put("shopIDs", shopIDs.toString());
        return r;
    }
}

// Stand-in for the backend's settle account endpoints (settle querySettleInfo, getSettleBalance,
// getWithdrawBalance, getWithdrawTips, withDrawFee, withdrawMoney, getWithdrawNotice,
// getWithdrawTransferList, getInOutComeList, querySettleBankList, queryBankInfo): each shop's settle unit with its
// balances, bank cards, pay channel reports and money movements.
package com.pelvatix.stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SettleService {

    /** A shop's settle unit (收款账户). Public fields may be set by tests. */
    public static final class Unit {
        public final ShopService.Shop shop;
        public int settleUnitID;
        /** 0 not opened, 2/6 verifying, 4 failed, 3/5 verified (the app's gate). */
        public int processStatus = 3;
        public String processFailReason;
        public String settleUnitName;
        public String companyName;
        public String bankName = "";
        public String bankAccount = "";
        public String receiverName = "";
        public String receiverMobile = "";
        public int withdrawIsAllow = 1;
        public String withdrawRate = "";
        /** Money not yet settled into the balance. */
        public String unSettleAmount = "0.00";
        public String quickWithdrawTips = "";
        public String normalWithdrawTips = "";
        public final Notice notice = new Notice();
        final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
        final Map<String, BigDecimal[]> feeRules = new ConcurrentHashMap<>();
        final List<Map<String, Object>> cards = new CopyOnWriteArrayList<>();
        final List<Flow> flows = new CopyOnWriteArrayList<>();
        final List<Transfer> transfers = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();

        Unit(ShopService.Shop shop, int settleUnitID) {
            this.shop = shop;
            this.settleUnitID = settleUnitID;
            this.settleUnitName = shop.shopName;
            this.companyName = shop.shopName;
            balances.put("T1", BigDecimal.ZERO);
            balances.put("D0", BigDecimal.ZERO);
        }

        /** Sets the withdrawable balance of a settle type: "T1" (normal) or "D0" (quick). */
        public Unit balance(String settleType, String amount) {
            balances.put(settleType, Values.amount(amount));
            return this;
        }

        public String balance(String settleType) {
            return Values.money(balances.getOrDefault(settleType, BigDecimal.ZERO));
        }

        /** The whole balance: the sum of the settle types' balances. */
        public String settleBalance() {
            BigDecimal sum = BigDecimal.ZERO;
            for (BigDecimal v : balances.values()) sum = sum.add(v);
            return Values.money(sum);
        }

        /**
         * The fee of a withdrawal type ("1" quick/D0, "2" normal/T1): rate times the amount, at least
         * minimum. Without a rule the type is free.
         */
        public Unit feeRule(String type, String rate, String minimum) {
            feeRules.put(type, new BigDecimal[]{new BigDecimal(rate), new BigDecimal(minimum)});
            return this;
        }

        public String fee(String type, String volume) {
            BigDecimal[] rule = feeRules.get(type);
            BigDecimal v = Values.amount(volume);
            if (rule == null || v.signum() <= 0) return "0.00";
            return Values.money(v.multiply(rule[0]).max(rule[1]));
        }

        /** Adds a bank card the money can be withdrawn to; the first one added is the master card. */
        public Unit addCard(String accountNo, String bankName, String bankId, String accountName, String accountType) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bankId", bankId);
            c.put("accountName", accountName);
            c.put("accountType", accountType);
            c.put("accountNo", accountNo);
            c.put("bankName", bankName);
            c.put("accountCtfNo", null);
            c.put("isBankMasterCard", cards.isEmpty() ? "1" : "0");
            c.put("commissionDate", null);
            c.put("bankLogo", null);
            cards.add(c);
            return this;
        }

        /**
         * Adds money coming in (or, with a transType in 200..299, going out) to the in/out list and
         * the T1 balance; transType is coded as the app's in/out filter codes it; time is
         * yyyyMMddHHmmss.
         */
        public Flow addFlow(int transType, String transTypeName, String amount, String time) {
            Flow f = new Flow(transType, transTypeName, Values.money(amount), Values.seconds(time));
            flows.add(f);
            BigDecimal v = Values.amount(amount);
            balances.merge("T1", transType >= 200 && transType <= 299 ? v.negate() : v, BigDecimal::add);
            return f;
        }

        /**
         * Withdraws money of a settle type ("T1"/"D0") to the master card at a time
         * (yyyyMMddHHmmss): the balance goes down, the fee of the type is charged, and the
         * withdrawal shows in the transfer list and the in/out list.
         */
        public Transfer withdraw(String settleType, BigDecimal volume, String remark, long time) {
            String fee = fee("D0".equals(settleType) ? "1" : "2", volume.toPlainString());
            balances.put(settleType, balances.getOrDefault(settleType, BigDecimal.ZERO).subtract(volume));
            Map<String, Object> card = cards.isEmpty() ? new LinkedHashMap<>() : cards.get(0);
            Transfer t = new Transfer(1, 203, "提现", Values.money(volume), fee, settleBalance(),
                    (String) card.get("accountNo"), (String) card.get("bankName"), remark, time);
            t.payStatus = "提现成功";
            transfers.add(t);
            Flow f = new Flow(203, "提现", Values.money(volume), time);
            f.fee = fee;
            f.payStatus = "提现成功";
            flows.add(f);
            return t;
        }

        /** A T1 withdrawal without remark at a time (yyyyMMddHHmmss), as an earlier one. */
        public Transfer withdraw(String amount, String time) {
            return withdraw("T1", Values.amount(amount), null, Values.seconds(time));
        }

        /**
         * Reports the unit to a pay channel (报备): payMethod ALIPAY or WEIXINPAY, reportStatus
         * "20" reporting, "30" failed (with failMsg), "40" done. A later report of the channel
         * replaces the earlier one.
         */
        public Unit report(String payMethod, String reportStatus, String failMsg) {
            reports.removeIf(r -> payMethod.equals(r.get("payMethod")));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("settleUnitID", (long) settleUnitID);
            r.put("payMethod", payMethod);
            r.put("reportStatus", reportStatus);
            r.put("reportIsSuccess", "40".equals(reportStatus) ? "1" : "0");
            r.put("reportFailMsg", failMsg);
            r.put("weixinRealnameauthList", new ArrayList<>());
            reports.add(r);
            return this;
        }

        /** The WeChat real-name authorization of the WEIXINPAY report (status e.g. PENDING_AUTHORIZE). */
        @SuppressWarnings("unchecked")
        public Unit weixinAuthorization(String status, String bankMerchantCode, String channelId) {
            for (Map<String, Object> r : reports) {
                if ("WEIXINPAY".equals(r.get("payMethod"))) {
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("settleUnitID", (long) settleUnitID);
                    a.put("status", status);
                    a.put("bankMerchantCode", bankMerchantCode);
                    a.put("channelId", channelId);
                    ((List<Object>) r.get("weixinRealnameauthList")).add(a);
                }
            }
            return this;
        }

        public List<Flow> flows() {
            return new ArrayList<>(flows);
        }

        public List<Transfer> transfers() {
            return new ArrayList<>(transfers);
        }
    }

    /** The withdraw notice (getWithdrawNotice). */
    public static final class Notice {
        public String title;
        public String noticeMessage;
        public String abstracts;
        public String festivalTitle;
        public String festivalContent;
        public String festivalAbstracts = "";
    }

    /** One entry of the in/out list (getInOutComeList); transType 200..299 is money going out. */
    public static final class Flow {
        public final String orderKey;
        public final int transType;
        public final String transTypeName;
        public final String amount;
        public String fee = "0.00";
        public final long createTime;
        public int transStatus = 1;
        public String payStatus;

        Flow(int transType, String transTypeName, String amount, long createTime) {
            this.orderKey = "F" + FLOW_KEYS.getAndIncrement();
            this.transType = transType;
            this.transTypeName = transTypeName;
            this.amount = amount;
            this.createTime = createTime;
        }
    }

    /** One withdrawal (listType 1) or transfer (listType 2) of the transfer list. */
    public static final class Transfer {
        public final String orderKey;
        public final int listType;
        public final int transType;
        public final String transTypeName;
        public final String amount;
        public final String fee;
        public final String afterBalance;
        public final String accountNo;
        public final String bankName;
        public final String remark;
        public final long createTime;
        public String payStatus;
        public int transStatus = 1;

        Transfer(int listType, int transType, String transTypeName, String amount, String fee, String afterBalance,
                 String accountNo, String bankName, String remark, long createTime) {
            this.orderKey = "W" + FLOW_KEYS.getAndIncrement();
            this.listType = listType;
            this.transType = transType;
            this.transTypeName = transTypeName;
            this.amount = amount;
            this.fee = fee;
            this.afterBalance = afterBalance;
            this.accountNo = accountNo;
            this.bankName = bankName;
            this.remark = remark;
            this.createTime = createTime;
        }
    }

    private static final AtomicLong FLOW_KEYS = new AtomicLong(1);

    private final MerchantServer server;
    private final Map<Long, Unit> units = new ConcurrentHashMap<>();
    private final AtomicLong nextUnitID = new AtomicLong(50001);

    SettleService(MerchantServer server) {
        this.server = server;
    }

    /** The settle unit of a shop, made on first use. */
    public Unit of(long shopID) {
        ShopService.Shop shop = server.shops.get(shopID);
        if (shop == null) throw new IllegalArgumentException("no shop " + shopID);
        return units.computeIfAbsent(shopID, id -> new Unit(shop, (int) nextUnitID.getAndIncrement()));
    }

    void reset() {
        units.clear();
        nextUnitID.set(50001);
        bankBins.clear();
    }

    private Unit unit(MerchantServer.Call call) {
        return of(server.auth.shop(call).shopID);
    }

    /**
     * The settle type of a withdrawal's type or transType: 1 (fee type) or 206 (the app's quick
     * withdrawal) is quick (D0), anything else (2, 203) normal (T1).
     */
    private static String settleType(String type) {
        return "1".equals(type) || "206".equals(type) ? "D0" : "T1";
    }

    void register() {
        server.on("/settle/querySettleInfo.svc", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fsmSettleUnit", settle(unit(call)));
            return MerchantServer.ok(data);
        });
        server.on("/settle/getSettleBalance.svc", call -> {
            Unit u = unit(call);
            String id = Values.str(call, "settleID");
            if (id != null && Integer.parseInt(id) != u.settleUnitID) {
                u = null;
                for (AuthService.Membership m : server.auth.session(call).account.memberships()) {
                    Unit x = of(m.shop.shopID);
                    if (x.settleUnitID == Integer.parseInt(id)) u = x;
                }
                if (u == null) throw new MerchantServer.Failure("QSS_000004", "结算账户不存在");
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("settleBalance", u.settleBalance());
            b.put("withdrawalAmount", u.settleBalance());
            b.put("unSettleAmount", Values.money(u.unSettleAmount));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("settleUnitBalance", b);
            return MerchantServer.ok(data);
        });
        server.on("/settle/getWithdrawBalance.svc", call -> {
            Unit u = unit(call);
            String type = Values.need(call, "settleType", "结算类型不能为空");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("groupID", String.valueOf(u.shop.groupID));
            data.put("settleType", type);
            data.put("withdrawAmount", u.balance(type));
            data.put("settleUnitID", (long) u.settleUnitID);
            return MerchantServer.ok(data);
        });
        server.on("/settle/getWithdrawTips.svc", call -> {
            Unit u = unit(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("quickWithdrawTips", u.quickWithdrawTips);
            data.put("normalWithdrawTips", u.normalWithdrawTips);
            return MerchantServer.ok(data);
        });
        server.on("/settle/getWithdrawNotice.svc", call -> {
            Notice n = unit(call).notice;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", 1L);
            data.put("title", n.title);
            data.put("noticeMessage", n.noticeMessage);
            data.put("abstracts", n.abstracts);
            data.put("noticeWithdraw", 1);
            data.put("festivalTitle", n.festivalTitle);
            data.put("festivalContent", n.festivalContent);
            data.put("festivalAbstracts", n.festivalAbstracts);
            return MerchantServer.ok(data);
        });
        server.on("/settle/withDrawFee.svc", call -> {
            Unit u = unit(call);
            String volume = Values.need(call, "volume", "请输入提现金额");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("fee", u.fee(call.str("type"), volume));
            return MerchantServer.ok(data);
        });
        server.on("/settle/withdrawMoney.svc", call -> {
            Unit u = unit(call);
            AuthService.Account account = server.auth.session(call).account;
            BigDecimal volume;
            try {
                volume = Values.amount(call.str("volume"));
            } catch (NumberFormatException e) {
                volume = BigDecimal.ZERO;
            }
            if (volume.signum() <= 0) return MerchantServer.fail("S1001", "请输入正确的提现金额");
            if (account.payPassword != null && !account.payPassword.equals(call.str("password"))) {
                return MerchantServer.fail("S1010", "支付密码错误");
            }
            String type = call.str("transType");
            String settleType = settleType(type);
            BigDecimal balance = u.balances.getOrDefault(settleType, BigDecimal.ZERO);
            if (volume.compareTo(balance) > 0) return MerchantServer.fail("S1009", "可提现余额不足");
            u.withdraw(settleType, volume, call.str("remark"), System.currentTimeMillis() / 1000);
            return MerchantServer.ok(null);
        });
        server.on("/settle/querySettleBankList.svc", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("traceID", call.query.get("traceID"));
            result.put("code", "000");
            result.put("message", "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cardInfoList", new ArrayList<>(unit(call).cards));
            data.put("result", result);
            return MerchantServer.ok(data);
        });
        server.on("/settle/getInOutComeList.svc", call -> {
            Unit u = unit(call);
            int page = Values.integer(call, "page", 1);
            String types = Values.str(call, "transType");
            String start = call.str("startTime");
            String end = call.str("endTime");
            String min = Values.str(call, "beginAccount");
            String max = Values.str(call, "endAccount");
            List<Flow> all = new ArrayList<>();
            for (Flow f : u.flows) {
                if (types != null && !("," + types + ",").contains("," + f.transType + ",")) continue;
                if (!Values.within(stamp(f.createTime), start, end)) continue;
                if (min != null && Values.amount(f.amount).compareTo(Values.amount(min)) < 0) continue;
                if (max != null && Values.amount(f.amount).compareTo(Values.amount(max)) > 0) continue;
                all.add(f);
            }
            all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            Map<String, long[]> counts = new TreeMap<>();
            Map<String, BigDecimal[]> sums = new TreeMap<>();
            for (Flow f : all) {
                String month = Values.month(f.createTime);
                boolean out = f.transType >= 200 && f.transType <= 299;
                counts.computeIfAbsent(month, k -> new long[2])[out ? 1 : 0]++;
                BigDecimal[] s = sums.computeIfAbsent(month, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                s[out ? 1 : 0] = s[out ? 1 : 0].add(Values.amount(f.amount));
                s[2] = s[2].add(Values.amount(f.fee));
            }
            List<Object> countList = new ArrayList<>();
            for (String month : counts.keySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("inTransCounts", counts.get(month)[0]);
                c.put("outTransCounts", counts.get(month)[1]);
                c.put("inTransAmount", Values.money(sums.get(month)[0]));
                c.put("outTransAmount", Values.money(sums.get(month)[1]));
                c.put("transSalesCommission", Values.money(sums.get(month)[2]));
                c.put("transDate", month);
                countList.add(c);
            }
            List<Object> rows = new ArrayList<>();
            for (Flow f : Values.page(all, page, 20)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("transSuccessTime", f.createTime);
                r.put("transSalesCommission", f.fee);
                r.put("actionTime", f.createTime);
                r.put("accountTransferStatus", 0);
                r.put("groupID", u.shop.groupID);
                r.put("orderTime", f.createTime);
                r.put("orderKey", f.orderKey);
                r.put("settleUnitID", (long) u.settleUnitID);
                r.put("shopID", u.shop.shopID);
                r.put("shopName", u.shop.shopName);
                r.put("transAmount", f.amount);
                r.put("transType", f.transType);
                r.put("transCreateTime", f.createTime);
                r.put("trdMyOrderNo", f.orderKey);
                r.put("trdTransAmount", f.amount);
                r.put("accountMoney", f.amount);
                r.put("transTypeName", f.transTypeName);
                r.put("payStatus", f.payStatus);
                r.put("transStatus", f.transStatus);
                r.put("relationSettleUnitID", String.valueOf(u.settleUnitID));
                r.put("relationSettleUnitName", u.settleUnitName);
                rows.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("settleDetailList", rows);
            data.put("transCountList", countList);
            return MerchantServer.ok(data, Values.hasMore(all, page, 20));
        });
        server.on("/settle/getWithdrawTransferList.svc", call -> {
            Unit u = unit(call);
            int listType = Values.integer(call, "transType", 1);
            int pageNo = Values.integer(call, "pageNo", 1);
            int pageSize = Values.integer(call, "pageSize", 20);
            String relation = Values.str(call, "relationSettleUnitID");
            List<Transfer> all = new ArrayList<>();
            if (relation == null || relation.equals(String.valueOf(u.settleUnitID))) {
                for (Transfer t : u.transfers) {
                    if (t.listType == listType) all.add(t);
                }
            }
            all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            Map<String, BigDecimal[]> sums = new TreeMap<>();
            for (Transfer t : all) {
                BigDecimal[] s = sums.computeIfAbsent(Values.month(t.createTime), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
                s[0] = s[0].add(Values.amount(t.amount));
                s[1] = s[1].add(BigDecimal.ONE);
                s[2] = s[2].add(Values.amount(t.fee));
            }
            List<Object> countList = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> e : sums.entrySet()) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("inTransAmount", "0.00");
                c.put("inTransCounts", 0L);
                c.put("outTransAmount", Values.money(e.getValue()[0]));
                c.put("outTransCounts", e.getValue()[1].toPlainString());
                c.put("transDate", Integer.parseInt(e.getKey()));
                c.put("transSalesCommission", Values.money(e.getValue()[2]));
                countList.add(c);
            }
            List<Object> rows = new ArrayList<>();
            for (Transfer t : Values.page(all, pageNo, pageSize)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("actionTime", t.createTime);
                r.put("transSalesCommission", t.fee);
                r.put("trdMyOrderNo", t.orderKey);
                r.put("accountMoney", Values.money(Values.amount(t.amount).subtract(Values.amount(t.fee))));
                r.put("orderTime", t.createTime);
                r.put("outUserName", t.bankName);
                r.put("outUserID", t.accountNo);
                r.put("transTypeName", t.transTypeName);
                r.put("transStatus", t.transStatus);
                r.put("empRemark", t.remark);
                r.put("transCreateTime", t.createTime);
                r.put("groupID", u.shop.groupID);
                r.put("transAfterBalance", t.afterBalance);
                r.put("transSuccessTime", t.createTime);
                r.put("trdTransAmount", t.amount);
                r.put("transAmount", t.amount);
                r.put("transType", t.transType);
                r.put("createTime", t.createTime);
                r.put("settleUnitID", (long) u.settleUnitID);
                r.put("payStatus", t.payStatus);
                r.put("transPoundage", t.fee);
                r.put("orderKey", t.orderKey);
                rows.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("settleDetailList", rows);
            data.put("transCountList", countList);
            return MerchantServer.ok(data, Values.hasMore(all, pageNo, pageSize));
        });
        server.on("/settle/queryBankInfo.svc", this::bankInfo);
    }

    private static String stamp(long seconds) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(seconds * 1000));
    }

    /** The settle unit as NewSettle.fsmSettleUnit (provider Settle) has it. */
    private static Map<String, Object> settle(Unit u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountCheckStatus", 1);
        m.put("activityStatus", "1");
        m.put("bankAccount", u.bankAccount);
        m.put("bankCode", "");
        m.put("bankNO", "");
        m.put("bankName", u.bankName);
        m.put("bankPersonType", 0);
        m.put("businessAddress", u.shop.address == null ? "" : u.shop.address);
        m.put("companyName", u.companyName);
        m.put("companyShortName", u.companyName);
        m.put("createTime", 0L);
        m.put("groupID", (int) u.shop.groupID);
        m.put("groupName", u.shop.groupName);
        m.put("maxTransferDays", 0);
        m.put("minTransferAmount", 0);
        m.put("openPayFailMsg", "");
        m.put("openPayStatus", 1);
        m.put("outUserID", "");
        m.put("outUserName", "");
        m.put("poundageAmount", 0);
        m.put("poundageMinAmount", 0);
        m.put("processStatus", u.processStatus);
        m.put("receiverEmail", "");
        m.put("receiverLinkman", u.receiverName);
        m.put("receiverMobile", u.receiverMobile);
        m.put("receiverName", u.receiverName);
        m.put("receiverPhone", u.receiverMobile);
        m.put("receiverType", 0);
        m.put("remark", "");
        m.put("settleBalance", u.settleBalance());
        m.put("settleBankName", u.bankName);
        m.put("settleUnitID", u.settleUnitID);
        m.put("settleMode", 0);
        m.put("settleUnitName", u.settleUnitName);
        m.put("shopCount", 1);
        m.put("signStatus", 1);
        m.put("unionBankNo", "");
        m.put("unitType", 0);
        m.put("userType", 0);
        m.put("unSettleAmount", Values.amount(u.unSettleAmount).doubleValue());
        m.put("withdrawRate", u.withdrawRate);
        m.put("processFailReason", u.processFailReason);
        m.put("withdrawIsAllow", u.withdrawIsAllow);
        m.put("reportList", new ArrayList<>(u.reports));
        return m;
    }

    /** The banks by card BIN, the leading digits of their card numbers (settle/queryBankInfo). */
    private final Map<String, String[]> bankBins = new ConcurrentHashMap<>();

    /** Cards whose number starts with cardBin are of that bank: its code, its branch number and name. */
    public void addBankBin(String cardBin, String bankCode, String bankNo, String bankName) {
        bankBins.put(cardBin, new String[]{bankCode, bankNo, bankName});
    }

    /** The bank of a card number (BankInfoResponse), by the longest BIN it starts with. */
    private Object bankInfo(MerchantServer.Call call) {
        String account = Values.need(call, "bankAccount", "银行卡号不能为空");
        String bin = null;
        for (String b : bankBins.keySet()) {
            if (account.startsWith(b) && (bin == null || b.length() > bin.length())) bin = b;
        }
        if (bin == null) throw new MerchantServer.Failure("QSS_100005", "未查询到该卡的开户银行");
        String[] bank = bankBins.get(bin);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankCode", bank[0]);
        data.put("bankCardBin", bin);
        data.put("bankNo", bank[1]);
        data.put("bankName", bank[2]);
        data.put("bankLogo", "");
        return MerchantServer.ok(data);
    }
}

// Stand-in for the backend's trading flow (trans getTradeList and queryTradeDetail) and refunds
// (v2/refund): the payments tests add to each shop and the refunds made on them.
package com.pelvatix.stub;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public final class TradeService {

    /**
     * A payment (交易). payWayType: W 微信, Z 支付宝, S 现金, V 储值, P 平安付, Q 券; transType "B" paid,
     * "R" wholly refunded. Times are yyyyMMddHHmmss.
     */
    public static final class Trade {
        public final long shopID;
        public final String orderKey;
        public final String orderNo;
        public final String payOrderNo;
        public final String orderTotal;
        public String payWayType;
        public String payMethod;
        public String orderTime;
        public String transType = "B";
        public String outTradeType;
        public String cashierMobile;
        public String cashierName;
        public String remark;
        public String channelCode;
        public String channelAccount;
        public String payThirdNo;
        /** The service fee of the payment. */
        public String fee = "0.00";
        public final List<Refund> refunds = new CopyOnWriteArrayList<>();

        Trade(long shopID, String orderKey, String orderNo, String payOrderNo, String orderTime, String payWayType, String orderTotal) {
            this.shopID = shopID;
            this.orderKey = orderKey;
            this.orderNo = orderNo;
            this.payOrderNo = payOrderNo;
            this.orderTime = orderTime;
            this.payWayType = payWayType;
            this.orderTotal = Values.money(orderTotal);
        }

        public BigDecimal refunded() {
            BigDecimal sum = BigDecimal.ZERO;
            for (Refund r : refunds) sum = sum.add(Values.amount(r.refundAmount));
            return sum;
        }

        String refundStatus() {
            return refunds.isEmpty() ? "NO_REFUND" : "REFUND_SUCCESS";
        }
    }

    public static final class Refund {
        public final String refundOrderKey;
        public final String refundAmount;
        public final String refundTime;

        Refund(String refundOrderKey, String refundAmount, String refundTime) {
            this.refundOrderKey = refundOrderKey;
            this.refundAmount = refundAmount;
            this.refundTime = refundTime;
        }
    }

    private static final int PAGE_SIZE = 20;

    private final MerchantServer server;
    private final List<Trade> trades = new CopyOnWriteArrayList<>();
    private final AtomicLong next = new AtomicLong(1);

    TradeService(MerchantServer server) {
        this.server = server;
    }

    /** Adds a payment to a shop. */
    public Trade add(long shopID, String orderTime, String payWayType, String orderTotal) {
        if (!orderTime.matches("\\d{14}")) throw new IllegalArgumentException("orderTime must be yyyyMMddHHmmss");
        long n = next.getAndIncrement();
        Trade t = new Trade(shopID, String.valueOf(600000 + n), orderTime.substring(0, 8) + String.format("%04d", n),
                "P" + orderTime + String.format("%04d", n), orderTime, payWayType, orderTotal);
        trades.add(t);
        return t;
    }

    /** The payments of a shop, newest first. */
    public List<Trade> trades(long shopID) {
        List<Trade> out = new ArrayList<>();
        for (Trade t : trades) {
            if (t.shopID == shopID) out.add(t);
        }
        out.sort((a, b) -> b.orderTime.compareTo(a.orderTime));
        return out;
    }

    void reset() {
        trades.clear();
        next.set(1);
    }

    void register() {
        server.on("/trans/getTradeList.svc", call -> {
            ShopService.Shop shop = server.auth.shop(call);
            int page = Values.integer(call, "page", 1);
            String payType = Values.str(call, "payType");
            String min = Values.str(call, "beginAccount");
            String max = Values.str(call, "endAccount");
            String transType = Values.str(call, "transType");
            String outTypes = Values.str(call, "outTradeTypeArr");
            List<String> cashiers = Values.strings(call, "cashierMobiles");
            String remark = Values.str(call, "remark");
            List<Trade> all = new ArrayList<>();
            BigDecimal payAmount = BigDecimal.ZERO;
            BigDecimal refundAmount = BigDecimal.ZERO;
            int refundCount = 0;
            for (Trade t : trades(shop.shopID)) {
                if (!Values.within(t.orderTime, call.str("startTime"), call.str("endTime"))) continue;
                if (payType != null && !payType.equals("0") && !payType.equals(t.payWayType)) continue;
                BigDecimal total = Values.amount(t.orderTotal);
                if (min != null && total.compareTo(Values.amount(min)) < 0) continue;
                if (max != null && total.compareTo(Values.amount(max)) > 0) continue;
                if (transType != null && !transType.equals(t.transType)) continue;
                if (outTypes != null && !("," + outTypes + ",").contains("," + t.outTradeType + ",")) continue;
                if (cashiers != null && !cashiers.isEmpty() && !cashiers.contains(t.cashierMobile)) continue;
                if (remark != null && !(t.orderNo.contains(remark) || t.payOrderNo.contains(remark)
                        || remark.equals(t.remark) || remark.equals(t.orderTotal))) continue;
                all.add(t);
                payAmount = payAmount.add(total);
                refundAmount = refundAmount.add(t.refunded());
                refundCount += t.refunds.size();
            }
            List<Object> rows = new ArrayList<>();
            for (Trade t : Values.page(all, page, PAGE_SIZE)) rows.add(listItem(shop, t));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("traceID", call.query.get("traceID"));
            result.put("code", "000");
            result.put("message", "");
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("pageNo", page);
            header.put("pageSize", PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", result);
            data.put("payAmount", Values.money(payAmount));
            data.put("payCount", String.valueOf(all.size()));
            data.put("refundCount", String.valueOf(refundCount));
            data.put("refundAmount", Values.money(refundAmount));
            data.put("sumTranCount", String.valueOf(all.size()));
            data.put("sumTranAmt", Values.money(payAmount.subtract(refundAmount)));
            data.put("pageHeader", header);
            data.put("payOrderMasterList", rows);
            return MerchantServer.ok(data, Values.hasMore(all, page, PAGE_SIZE));
        });
        server.on("/trans/queryTradeDetail.svc", call -> {
            String payOrderNo = Values.str(call, "payOrderNo");
            String orderKey = Values.str(call, "orderKey");
            Trade t = find(call, x -> x.payOrderNo.equals(payOrderNo) || x.orderKey.equals(orderKey));
            ShopService.Shop shop = server.shops.get(t.shopID);
            String refundKey = Values.str(call, "refundOrderKey");
            Map<String, Object> refundInfo = null;
            for (Refund r : t.refunds) {
                if (r.refundOrderKey.equals(refundKey)) refundInfo = payInfo(shop, t, r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payInfo", payInfo(shop, t, null));
            data.put("refundInfo", refundInfo);
            return MerchantServer.ok(data);
        });
        server.on("/v2/refund", call -> {
            String orderKey = Values.need(call, "orderKey", "订单号不能为空");
            Trade t = find(call, x -> x.orderKey.equals(orderKey));
            AuthService.Account account = server.auth.session(call).account;
            if (account.payPassword != null && !account.payPassword.equals(call.str("password"))) {
                throw new MerchantServer.Failure("S1010", "支付密码错误");
            }
            BigDecimal amount;
            try {
                amount = Values.amount(call.str("refundAmount"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            BigDecimal refundable = Values.amount(t.orderTotal).subtract(t.refunded());
            if (amount.signum() <= 0) throw new MerchantServer.Failure("QSS_000001", "请输入正确的退款金额");
            if (amount.compareTo(refundable) > 0) {
                throw new MerchantServer.Failure("QSS_000001", "退款金额超过可退金额" + Values.money(refundable));
            }
            Refund r = new Refund("R" + t.orderKey + "-" + (t.refunds.size() + 1), Values.money(amount), Values.now());
            t.refunds.add(r);
            if (t.refunded().compareTo(Values.amount(t.orderTotal)) == 0) t.transType = "R";
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderKey", t.orderKey);
            data.put("payOrderNo", t.payOrderNo);
            data.put("orderTotal", t.orderTotal);
            data.put("refundAmount", r.refundAmount);
            data.put("refundOrderNo", r.refundOrderKey);
            return MerchantServer.ok(data);
        });
    }

    /** A payment of one of the session account's shops. */
    private Trade find(MerchantServer.Call call, Predicate<Trade> which) {
        AuthService.Account account = server.auth.session(call).account;
        for (Trade t : trades) {
            if (which.test(t)) {
                for (AuthService.Membership m : account.memberships()) {
                    if (m.shop.shopID == t.shopID) return t;
                }
            }
        }
        throw new MerchantServer.Failure("QSS_000004", "交易不存在");
    }

    private static Map<String, Object> listItem(ShopService.Shop shop, Trade t) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderKey", t.orderKey);
        r.put("orderNo", t.orderNo);
        r.put("payOrderNo", t.payOrderNo);
        r.put("groupID", String.valueOf(shop.groupID));
        r.put("channelAccount", t.channelAccount);
        r.put("sellerName", shop.shopName);
        r.put("orderTotal", t.orderTotal);
        r.put("sellerCode", String.valueOf(shop.shopID));
        r.put("payWayType", t.payWayType);
        r.put("orderTime", t.orderTime);
        r.put("transType", t.transType);
        r.put("outTradeType", t.outTradeType);
        r.put("refundOrderKey", t.refunds.isEmpty() ? null : t.refunds.get(t.refunds.size() - 1).refundOrderKey);
        r.put("finishTime", t.orderTime);
        r.put("refundTotal", Values.money(t.refunded()));
        r.put("refundStatus", t.refundStatus());
        r.put("myOrderNo", t.orderNo);
        r.put("payMethod", t.payMethod);
        r.put("payThirdNo", t.payThirdNo);
        r.put("channelCode", t.channelCode);
        r.put("payStatus", "SUCCESS");
        return r;
    }

    /** NewPayTerminal.PayInfo of a payment, or of one of its refunds. */
    private static Map<String, Object> payInfo(ShopService.Shop shop, Trade t, Refund refund) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("casherName", t.cashierName);
        p.put("channelAccount", t.channelAccount);
        p.put("sellerName", shop.shopName);
        p.put("payRemark", t.remark);
        p.put("casherMobile", t.cashierMobile);
        p.put("sellerCode", String.valueOf(shop.shopID));
        p.put("companyID", String.valueOf(shop.groupID));
        p.put("payWayType", t.payWayType);
        p.put("orderTime", t.orderTime);
        p.put("payMethod", t.payMethod);
        p.put("payOrderKey", t.payOrderNo);
        p.put("channelCode", t.channelCode);
        p.put("orderKey", t.orderKey);
        p.put("finishTime", t.orderTime);
        p.put("payOrderNo", t.payOrderNo);
        p.put("orderTotal", t.orderTotal);
        p.put("outTradeType", t.outTradeType);
        p.put("payStatus", "SUCCESS");
        p.put("payThirdNo", t.payThirdNo);
        p.put("refundStatus", t.refundStatus());
        p.put("refundAmount", Values.money(t.refunded()));
        p.put("orderAmount", t.orderTotal);
        p.put("ableRefundAmount", Values.money(Values.amount(t.orderTotal).subtract(t.refunded())));
        if (refund != null) {
            p.put("refundOrderKey", refund.refundOrderKey);
            p.put("refundTime", refund.refundTime);
            p.put("refundAmount", refund.refundAmount);
            p.put("refundStatus", "REFUND_SUCCESS");
        }
        List<Object> refunds = new ArrayList<>();
        for (Refund r : t.refunds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("orderKey", t.orderKey);
            m.put("payOrderNo", t.payOrderNo);
            m.put("refundTime", r.refundTime);
            m.put("sellerName", shop.shopName);
            m.put("refundStatus", "REFUND_SUCCESS");
            m.put("sellerCode", String.valueOf(shop.shopID));
            m.put("refundOrderKey", r.refundOrderKey);
            m.put("payWayType", t.payWayType);
            m.put("orderTime", t.orderTime);
            m.put("orderAmount", t.orderTotal);
            m.put("payOrderKey", t.payOrderNo);
            m.put("refundAmount", r.refundAmount);
            refunds.add(m);
        }
        p.put("refundInfo", refunds);
        return p;
    }
}

// Stand-in for the backend's bills (sass/order queryOrderList and queryOrderDetail): the orders
// tests add to each shop.
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class BillService {

    /**
     * An order (账单). orderStatus: "10"/"20" open, "30" cancelled, "40" settled; orderSubType: "0",
     * "20", "21" as the app's type filter sends them. Times are yyyyMMddHHmmss.
     */
    public static final class Order {
        public final long shopID;
        public final String saasOrderKey;
        public String saasOrderNo;
        public String channelKey;
        public String channelName;
        public String orderSubType = "0";
        public String orderStatus;
        public String paidAmount;
        public String foodAmount;
        public String createTime;
        public String orderTagName;
        public int reverseCheckoutCount;
        public long foodCancelNumber;
        public String foodCancelAmount = "0.00";
        public String saasOrderRemark;
        /** The empCode of the employee who made the order. */
        public String createBy;
        public String checkoutTime;
        public String checkoutBy;
        public String modifyOrderLog;
        public final List<Food> foods = new CopyOnWriteArrayList<>();
        public final List<Pay> pays = new CopyOnWriteArrayList<>();

        Order(long shopID, String saasOrderKey, String saasOrderNo, String createTime, String orderStatus, String paidAmount) {
            this.shopID = shopID;
            this.saasOrderKey = saasOrderKey;
            this.saasOrderNo = saasOrderNo;
            this.createTime = createTime;
            this.orderStatus = orderStatus;
            this.paidAmount = Values.money(paidAmount);
            this.foodAmount = this.paidAmount;
            if (orderStatus.equals("40")) this.checkoutTime = createTime;
        }

        /** Adds a dish: count portions for amount in all. */
        public Order addFood(String foodName, String foodCategoryKey, String foodCategoryName, long count, String amount) {
            foods.add(new Food(foodName, foodCategoryKey, foodCategoryName, count, Values.money(amount)));
            return this;
        }

        /** Adds a payment of the order with a pay subject (微信, 现金 ...). */
        public Order addPay(String paySubjectCode, String paySubjectName, String amount) {
            pays.add(new Pay(saasOrderKey + "-" + (pays.size() + 1), paySubjectCode, paySubjectName, Values.money(amount), createTime));
            return this;
        }

        long foodCount() {
            long n = 0;
            for (Food f : foods) n += f.count;
            return n;
        }
    }

    public static final class Food {
        public final String foodName;
        public final String foodCategoryKey;
        public final String foodCategoryName;
        public final long count;
        public final String amount;

        Food(String foodName, String foodCategoryKey, String foodCategoryName, long count, String amount) {
            this.foodName = foodName;
            this.foodCategoryKey = foodCategoryKey;
            this.foodCategoryName = foodCategoryName;
            this.count = count;
            this.amount = amount;
        }
    }

    public static final class Pay {
        public final String paySubjectKey;
        public final String paySubjectCode;
        public final String paySubjectName;
        public final String amount;
        public final String createTime;

        Pay(String paySubjectKey, String paySubjectCode, String paySubjectName, String amount, String createTime) {
            this.paySubjectKey = paySubjectKey;
            this.paySubjectCode = paySubjectCode;
            this.paySubjectName = paySubjectName;
            this.amount = amount;
            this.createTime = createTime;
        }
    }

    private final MerchantServer server;
    private final List<Order> orders = new CopyOnWriteArrayList<>();
    private final AtomicLong next = new AtomicLong(1);

    BillService(MerchantServer server) {
        this.server = server;
    }

    /** Adds an order to a shop; foodAmount starts equal to paidAmount. */
    public Order add(long shopID, String createTime, String orderStatus, String paidAmount) {
        if (!createTime.matches("\\d{14}")) throw new IllegalArgumentException("createTime must be yyyyMMddHHmmss");
        long n = next.getAndIncrement();
        Order o = new Order(shopID, String.valueOf(800000 + n), createTime.substring(0, 8) + String.format("%04d", n),
                createTime, orderStatus, paidAmount);
        orders.add(o);
        return o;
    }

    /** The orders of a shop, newest first. */
    public List<Order> orders(long shopID) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.shopID == shopID) out.add(o);
        }
        out.sort((a, b) -> b.createTime.compareTo(a.createTime));
        return out;
    }

    void reset() {
        orders.clear();
        next.set(1);
    }

    /**
     * The shop's orders in a report date range (yyyyMMdd bounds, each inclusive) that match the
     * filters the order list and the reports share; a null filter takes all.
     */
    List<Order> select(long shopID, String start, String end, String orderSubType, List<String> statuses,
                       String channelKey, String empCode) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders(shopID)) {
            if (!Values.within(o.createTime, start, end)) continue;
            if (orderSubType != null && !orderSubType.equals(o.orderSubType)) continue;
            if (statuses != null && !statuses.isEmpty() && !statuses.contains(o.orderStatus)) continue;
            if (channelKey != null && !channelKey.equals(o.channelKey)) continue;
            if (empCode != null && !empCode.equals(o.createBy)) continue;
            out.add(o);
        }
        return out;
    }

    void register() {
        server.on("/sass/order/queryOrderList.svc", call -> {
            long shopID = server.auth.shop(call).shopID;
            String orderNo = Values.str(call, "saasOrderNo");
            String subject = Values.str(call, "paySubjectCode");
            int pageNo = Values.integer(call, "pageNo", 1);
            int pageSize = Values.integer(call, "pageSize", 10);
            List<Order> all = new ArrayList<>();
            for (Order o : select(shopID, call.str("startReportDate"), call.str("endReportDate"),
                    Values.str(call, "orderSubType"), Values.strings(call, "orderStatusList"),
                    Values.str(call, "channelKey"), null)) {
                if (orderNo != null && !o.saasOrderNo.contains(orderNo)) continue;
                if (subject != null && o.pays.stream().noneMatch(p -> subject.equals(p.paySubjectCode))) continue;
                all.add(o);
            }
            List<Object> rows = new ArrayList<>();
            for (Order o : Values.page(all, pageNo, pageSize)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("saasOrderKey", o.saasOrderKey);
                r.put("saasOrderNo", o.saasOrderNo);
                r.put("channelKey", o.channelKey);
                r.put("channelName", o.channelName);
                r.put("orderStatus", o.orderStatus);
                r.put("paidAmount", o.paidAmount);
                r.put("createTime", o.createTime);
                r.put("orderTagName", o.orderTagName);
                r.put("reverseCheckoutCount", String.valueOf(o.reverseCheckoutCount));
                r.put("foodCancelNumber", String.valueOf(o.foodCancelNumber));
                r.put("foodAmount", o.foodAmount);
                rows.add(r);
            }
            boolean more = Values.hasMore(all, pageNo, pageSize);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderMasterList", rows);
            data.put("hasMore", more);
            return MerchantServer.ok(data, more);
        });
        server.on("/sass/order/queryOrderDetail.svc", call -> {
            long shopID = server.auth.shop(call).shopID;
            String key = Values.need(call, "saasOrderKey", "订单号不能为空");
            Order o = null;
            for (Order x : orders(shopID)) {
                if (x.saasOrderKey.equals(key)) o = x;
            }
            if (o == null) throw new MerchantServer.Failure("QSS_000004", "订单不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("saasOrderKey", o.saasOrderKey);
            d.put("saasOrderNo", o.saasOrderNo);
            d.put("orderSubType", o.orderSubType);
            d.put("channelKey", o.channelKey);
            d.put("channelName", o.channelName);
            d.put("orderStatus", o.orderStatus);
            d.put("paidAmount", o.paidAmount);
            d.put("createTime", o.createTime);
            d.put("reverseCheckoutCount", String.valueOf(o.reverseCheckoutCount));
            d.put("saasOrderRemark", o.saasOrderRemark);
            d.put("foodCount", o.foodCount());
            d.put("createBy", o.createBy);
            d.put("checkoutTime", o.checkoutTime);
            d.put("checkoutBy", o.checkoutBy);
            d.put("foodAmount", o.foodAmount);
            d.put("actionTime", o.checkoutTime == null ? o.createTime : o.checkoutTime);
            d.put("modifyOrderLog", o.modifyOrderLog);
            List<Object> foods = new ArrayList<>();
            for (Food f : o.foods) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("foodName", f.foodName);
                m.put("foodNumber", f.count);
                m.put("foodRealAmount", f.amount);
                m.put("saleCount", String.valueOf(f.count));
                foods.add(m);
            }
            List<Object> pays = new ArrayList<>();
            for (Pay p : o.pays) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("paySubjectKey", p.paySubjectKey);
                m.put("paySubjectCode", p.paySubjectCode);
                m.put("paySubjectName", p.paySubjectName);
                m.put("paySubjectRealAmount", p.amount);
                m.put("createTime", p.createTime);
                pays.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderFoodList", foods);
            data.put("orderDetail", d);
            data.put("orderPayList", pays);
            return MerchantServer.ok(data);
        });
    }
}

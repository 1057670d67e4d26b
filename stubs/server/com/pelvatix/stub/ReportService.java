// Stand-in for the backend's reports (sass/report countByShop, countOrder, countOrderBySubject,
// countByOrderSubType, orderChart; report/query count and histogram, rankSaleFood,
// listFoodCategory): figures computed from the shops' orders (BillService) and payments
// (TradeService) in the requested range.
package com.pelvatix.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReportService {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final MerchantServer server;

    ReportService(MerchantServer server) {
        this.server = server;
    }

    /** The orders a sass report counts: the shop's, in the date range, matching the request's filters. */
    private List<BillService.Order> orders(MerchantServer.Call call) {
        return server.bills.select(server.auth.shop(call).shopID,
                Values.need(call, "startReportDate", "统计开始日期不能为空"),
                Values.need(call, "endReportDate", "统计结束日期不能为空"),
                Values.str(call, "orderSubType"), Values.strings(call, "orderStatusList"),
                Values.str(call, "channelKey"), Values.str(call, "empCode"));
    }

    void register() {
        server.on("/sass/report/countByShop.svc", call -> {
            BigDecimal paid = BigDecimal.ZERO;
            BigDecimal unpaid = BigDecimal.ZERO;
            int paidCount = 0;
            int unpaidCount = 0;
            for (BillService.Order o : orders(call)) {
                if (o.orderStatus.equals("40")) {
                    paid = paid.add(Values.amount(o.paidAmount));
                    paidCount++;
                } else if (o.orderStatus.equals("10") || o.orderStatus.equals("20")) {
                    unpaid = unpaid.add(Values.amount(o.foodAmount));
                    unpaidCount++;
                }
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("paidAmount", Values.money(paid));
            c.put("paidCount", String.valueOf(paidCount));
            c.put("unpaidAmount", Values.money(unpaid));
            c.put("unpaidCount", String.valueOf(unpaidCount));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("countShop", c);
            return MerchantServer.ok(data);
        });
        server.on("/sass/report/countOrder.svc", call -> {
            List<BillService.Order> orders = orders(call);
            BigDecimal food = BigDecimal.ZERO;
            BigDecimal paid = BigDecimal.ZERO;
            BigDecimal cancelAmount = BigDecimal.ZERO;
            long cancelNumber = 0;
            int reverseCount = 0;
            int reversedOrders = 0;
            for (BillService.Order o : orders) {
                food = food.add(Values.amount(o.foodAmount));
                paid = paid.add(Values.amount(o.paidAmount));
                cancelAmount = cancelAmount.add(Values.amount(o.foodCancelAmount));
                cancelNumber += o.foodCancelNumber;
                reverseCount += o.reverseCheckoutCount;
                if (o.reverseCheckoutCount > 0) reversedOrders++;
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("foodAmount", Values.money(food));
            c.put("paidAmount", Values.money(paid));
            c.put("orderCount", String.valueOf(orders.size()));
            c.put("paidAverageAmount", orders.isEmpty() ? "0.00"
                    : Values.money(paid.divide(BigDecimal.valueOf(orders.size()), 2, RoundingMode.HALF_UP)));
            c.put("foodCancelNumber", cancelNumber);
            c.put("reverseCheckoutCount", String.valueOf(reverseCount));
            c.put("reverseCheckoutNumber", String.valueOf(reversedOrders));
            c.put("foodCancelAmount", Values.money(cancelAmount));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("countOrder", c);
            return MerchantServer.ok(data);
        });
        server.on("/sass/report/countOrderBySubject.svc", call -> {
            // subject code -> {name, count, amount}
            Map<String, Object[]> groups = new LinkedHashMap<>();
            for (BillService.Order o : orders(call)) {
                for (BillService.Pay p : o.pays) {
                    Object[] g = groups.computeIfAbsent(p.paySubjectCode, k -> new Object[]{p.paySubjectName, 0, BigDecimal.ZERO});
                    g[1] = (Integer) g[1] + 1;
                    g[2] = ((BigDecimal) g[2]).add(Values.amount(p.amount));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object[]> e : shares(groups)) {
                Object[] g = e.getValue();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("paySubjectCode", e.getKey());
                m.put("paySubjectName", g[0]);
                m.put("subjectCount", String.valueOf(g[1]));
                m.put("subjectAmount", Values.money((BigDecimal) g[2]));
                m.put("subjectCountPercent", g[3]);
                m.put("subjectAmountPercent", g[4]);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("subjectCountList", list);
            return MerchantServer.ok(data);
        });
        server.on("/sass/report/countByOrderSubType.svc", call -> {
            Map<String, Object[]> groups = new LinkedHashMap<>();
            for (BillService.Order o : orders(call)) {
                Object[] g = groups.computeIfAbsent(o.orderSubType, k -> new Object[]{null, 0, BigDecimal.ZERO});
                g[1] = (Integer) g[1] + 1;
                g[2] = ((BigDecimal) g[2]).add(Values.amount(o.paidAmount));
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Object[]> e : shares(groups)) {
                Object[] g = e.getValue();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderSubType", e.getKey());
                m.put("orderSubTypeCount", String.valueOf(g[1]));
                m.put("orderSubTypeAmount", Values.money((BigDecimal) g[2]));
                m.put("orderSubTypeCountPercent", g[3]);
                m.put("orderSubTypeAmountPercent", g[4]);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderSubTypeCountList", list);
            return MerchantServer.ok(data);
        });
        server.on("/sass/report/orderChart.svc", call -> {
            List<BillService.Order> orders = orders(call);
            String start = Values.digits(call.str("startReportDate"));
            String end = Values.digits(call.str("endReportDate"));
            boolean hours = start.length() >= 8 && end.length() >= 8 && start.substring(0, 8).equals(end.substring(0, 8));
            List<Object> list = new ArrayList<>();
            for (String period : periods(start, end, hours)) {
                BigDecimal paid = BigDecimal.ZERO;
                int count = 0;
                for (BillService.Order o : orders) {
                    if (o.createTime.startsWith(period)) {
                        paid = paid.add(Values.amount(o.paidAmount));
                        count++;
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("groupDateTime", period);
                m.put("paidAmount", Values.money(paid));
                m.put("orderCount", String.valueOf(count));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chartList", list);
            data.put("temporalUnit", hours ? "HOURS" : "DAYS");
            return MerchantServer.ok(data);
        });
        server.on("/report/query/count.svc", call -> {
            List<TradeService.Trade> trades = trades(call);
            BigDecimal pay = BigDecimal.ZERO;
            BigDecimal refund = BigDecimal.ZERO;
            BigDecimal fee = BigDecimal.ZERO;
            int refundCount = 0;
            Map<String, Object[]> payments = new LinkedHashMap<>();
            Map<String, Object[]> refunds = new LinkedHashMap<>();
            for (TradeService.Trade t : trades) {
                pay = pay.add(Values.amount(t.orderTotal));
                fee = fee.add(Values.amount(t.fee));
                Object[] p = payments.computeIfAbsent(t.payWayType, k -> new Object[]{null, 0, BigDecimal.ZERO});
                p[1] = (Integer) p[1] + 1;
                p[2] = ((BigDecimal) p[2]).add(Values.amount(t.orderTotal));
                for (TradeService.Refund r : t.refunds) {
                    refund = refund.add(Values.amount(r.refundAmount));
                    refundCount++;
                    Object[] g = refunds.computeIfAbsent(t.payWayType, k -> new Object[]{null, 0, BigDecimal.ZERO});
                    g[1] = (Integer) g[1] + 1;
                    g[2] = ((BigDecimal) g[2]).add(Values.amount(r.refundAmount));
                }
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("totalAmount", Values.money(pay.subtract(refund)));
            summary.put("feeAmount", Values.money(fee));
            summary.put("payAmount", Values.money(pay));
            summary.put("refundAmount", Values.money(refund));
            summary.put("payCount", String.valueOf(trades.size()));
            summary.put("refundCount", String.valueOf(refundCount));
            Map<String, Object> chart = new LinkedHashMap<>();
            chart.put("summary", summary);
            chart.put("paymentList", payWays(payments));
            chart.put("refundList", payWays(refunds));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chartData", chart);
            return MerchantServer.ok(data);
        });
        server.on("/report/query/histogram.svc", call -> {
            List<TradeService.Trade> trades = trades(call);
            boolean hours = Values.integer(call, "timeUnit", 2) == 1;
            List<Object> list = new ArrayList<>();
            for (String period : periods(Values.digits(call.str("startTime")), Values.digits(call.str("endTime")), hours)) {
                BigDecimal amount = BigDecimal.ZERO;
                for (TradeService.Trade t : trades) {
                    if (t.orderTime.startsWith(period)) amount = amount.add(Values.amount(t.orderTotal));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("orderTime", period);
                m.put("orderAmount", Values.money(amount));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("histograms", list);
            return MerchantServer.ok(data);
        });
        server.on("/report/rankSaleFood.svc", call -> {
            String category = Values.str(call, "foodCategoryKey");
            // food name -> {count, amount}
            Map<String, BigDecimal[]> foods = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (BillService.Order o : settled(call)) {
                for (BillService.Food f : o.foods) {
                    if (category != null && !category.equals(f.foodCategoryKey)) continue;
                    BigDecimal[] s = foods.computeIfAbsent(f.foodName, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
                    s[0] = s[0].add(BigDecimal.valueOf(f.count));
                    s[1] = s[1].add(Values.amount(f.amount));
                    total = total.add(Values.amount(f.amount));
                }
            }
            List<Map.Entry<String, BigDecimal[]>> rows = new ArrayList<>(foods.entrySet());
            String amountSort = Values.str(call, "saleAmountSort");
            String countSort = Values.str(call, "saleCountSort");
            int by = amountSort != null ? 1 : 0;
            boolean asc = "asc".equals(amountSort != null ? amountSort : countSort);
            rows.sort((a, b) -> asc ? a.getValue()[by].compareTo(b.getValue()[by]) : b.getValue()[by].compareTo(a.getValue()[by]));
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, BigDecimal[]> e : rows) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("saleAmount", Values.money(e.getValue()[1]));
                m.put("foodSaleRate", Values.percent(e.getValue()[1], total));
                m.put("foodName", e.getKey());
                m.put("saleCount", e.getValue()[0].toPlainString());
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rankingVOList", list);
            return MerchantServer.ok(data);
        });
        server.on("/report/listFoodCategory.svc", call -> {
            Map<String, String> categories = new LinkedHashMap<>();
            for (BillService.Order o : settled(call)) {
                for (BillService.Food f : o.foods) {
                    if (f.foodCategoryKey != null) categories.putIfAbsent(f.foodCategoryKey, f.foodCategoryName);
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> e : categories.entrySet()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("foodCategoryName", e.getValue());
                m.put("foodCategoryKey", e.getKey());
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categoryVOList", list);
            return MerchantServer.ok(data);
        });
    }

    /** The settled orders (status "40") of the shop in the date range: what dish sales count. */
    private List<BillService.Order> settled(MerchantServer.Call call) {
        return server.bills.select(server.auth.shop(call).shopID,
                Values.need(call, "startReportDate", "统计开始日期不能为空"),
                Values.need(call, "endReportDate", "统计结束日期不能为空"),
                null, Arrays.asList("40"), null, null);
    }

    /** The payments of the request's shop, or of all the account's shops of its group when it names none, in range. */
    private List<TradeService.Trade> trades(MerchantServer.Call call) {
        String start = Values.need(call, "startTime", "开始时间不能为空");
        String end = Values.need(call, "endTime", "结束时间不能为空");
        List<ShopService.Shop> shops = new ArrayList<>();
        if (Values.str(call, "shopID") != null) {
            shops.add(server.auth.shop(call));
        } else {
            long groupID = server.auth.group(call);
            for (AuthService.Membership m : server.auth.session(call).account.memberships()) {
                if (m.shop.groupID == groupID) shops.add(m.shop);
            }
        }
        List<TradeService.Trade> out = new ArrayList<>();
        for (ShopService.Shop s : shops) {
            for (TradeService.Trade t : server.trades.trades(s.shopID)) {
                if (Values.within(t.orderTime, start, end)) out.add(t);
            }
        }
        return out;
    }

    /**
     * Adds to each group {name, count, amount} its share of all counts and of all amounts
     * (percentages), keeping the groups' order.
     */
    private static List<Map.Entry<String, Object[]>> shares(Map<String, Object[]> groups) {
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (Object[] g : groups.values()) {
            count += (Integer) g[1];
            amount = amount.add((BigDecimal) g[2]);
        }
        List<Map.Entry<String, Object[]>> out = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : groups.entrySet()) {
            Object[] g = e.getValue();
            Object[] s = {g[0], g[1], g[2], Values.percent(BigDecimal.valueOf((Integer) g[1]), BigDecimal.valueOf(count)),
                    Values.percent((BigDecimal) g[2], amount)};
            out.add(new AbstractMap.SimpleEntry<>(e.getKey(), s));
        }
        return out;
    }

    private static List<Object> payWays(Map<String, Object[]> groups) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object[]> e : shares(groups)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("payWayType", e.getKey());
            m.put("tradeAmount", Values.money((BigDecimal) e.getValue()[2]));
            m.put("tradeCount", String.valueOf(e.getValue()[1]));
            m.put("percentage", e.getValue()[4]);
            list.add(m);
        }
        return list;
    }

    /** The days (yyyyMMdd) from start to end, or each hour (yyyyMMddHH) of those days. */
    private static List<String> periods(String start, String end, boolean hours) {
        if (start.length() < 8 || end.length() < 8) throw new MerchantServer.Failure("QSS_000001", "统计日期格式错误");
        List<String> out = new ArrayList<>();
        LocalDate last = LocalDate.parse(end.substring(0, 8), DAY);
        for (LocalDate d = LocalDate.parse(start.substring(0, 8), DAY); !d.isAfter(last); d = d.plusDays(1)) {
            if (hours) {
                for (int h = 0; h < 24; h++) out.add(d.format(DAY) + String.format("%02d", h));
            } else {
                out.add(d.format(DAY));
            }
        }
        return out;
    }
}

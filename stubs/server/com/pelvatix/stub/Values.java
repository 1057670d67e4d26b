// Helpers the stand-in backend's services share: amounts as the app's strings, report times,
// request fields and paging.
package com.pelvatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class Values {

    private Values() {
    }

    /** An amount as the app shows it: two decimals, e.g. "12.30". */
    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String money(String s) {
        return money(amount(s));
    }

    /** A request's or record's amount; empty is zero. */
    static BigDecimal amount(String s) {
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    /** part as a percentage of whole with two decimals ("25.00"); "0.00" when whole is zero. */
    static String percent(BigDecimal part, BigDecimal whole) {
        if (whole.signum() == 0) return "0.00";
        return part.multiply(BigDecimal.valueOf(100)).divide(whole, 2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The digits of a time as the requests write it ("2024-05-01 10:00:00", "20240501" ...). */
    static String digits(String time) {
        return time == null ? "" : time.replaceAll("[^0-9]", "");
    }

    /**
     * Whether a record time (yyyyMMddHHmmss) lies in [start, end]; each bound is compared at its own
     * precision, so "20240501" as the end takes the whole day. An empty bound is open.
     */
    static boolean within(String time, String start, String end) {
        String s = digits(start);
        String e = digits(end);
        if (!s.isEmpty() && time.substring(0, Math.min(s.length(), time.length())).compareTo(s) < 0) return false;
        return e.isEmpty() || time.substring(0, Math.min(e.length(), time.length())).compareTo(e) <= 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Epoch seconds of a yyyyMMddHHmmss time in this machine's zone. */
    static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("time must be yyyyMMddHHmmss: " + time);
        }
    }

    /** yyyyMM of epoch seconds in this machine's zone. */
    static String month(long seconds) {
        return new SimpleDateFormat("yyyyMM").format(new Date(seconds * 1000));
    }

    /** A body field as a string; null when absent, null or empty. */
    static String str(MerchantServer.Call call, String key) {
        String v = call.str(key);
        return v == null || v.isEmpty() ? null : v;
    }

    /** A body field that must be there, else the call fails with the given message. */
    static String need(MerchantServer.Call call, String key, String message) {
        String v = str(call, key);
        if (v == null) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }

    static int integer(MerchantServer.Call call, String key, int fallback) {
        String v = str(call, key);
        return v == null ? fallback : Integer.parseInt(v);
    }

    /** A body field holding a JSON array of strings; null when absent. */
    static List<String> strings(MerchantServer.Call call, String key) {
        JsonElement e = call.body.get(key);
        if (e == null || !e.isJsonArray()) return null;
        List<String> out = new ArrayList<>();
        for (JsonElement x : (JsonArray) e) out.add(x.getAsString());
        return out;
    }

    /** One page (pageNo from 1) of a list. */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    static boolean hasMore(List<?> all, int pageNo, int pageSize) {
        return pageNo * pageSize < all.size();
    }
}

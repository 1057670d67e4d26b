// Stand-in for the employee endpoints of the merchant API (/empapi/empInsert, empUpdate, empDelete,
// getShopCheckoutByEmployees): each shop's cashier employees.
package com.pelvatix.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmployeeService {

    /** GetShopCheckoutByEmployeesResponse.Employees. */
    private static final class Employee {
        String empKey;
        String empCode;
        String empName;
        String empMobile;
        String IDCard;
        String positionName;
        String localPosLoginPWD;
    }

    private final MerchantServer server;
    private final Map<String, List<Employee>> employees = new LinkedHashMap<>();
    private long lastId;

    public EmployeeService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/empapi/empInsert.svc", this::insert);
        server.on("/empapi/empUpdate.svc", this::update);
        server.on("/empapi/empDelete.svc", this::delete);
        server.on("/empapi/getShopCheckoutByEmployees.svc", this::query);
    }

    public synchronized void reset() {
        employees.clear();
        lastId = 0;
    }

    // ---- for tests and the launch runner ----

    /** Adds an employee to the shop; returns its empKey. */
    public synchronized String addEmployee(long groupID, long shopID, String empCode, String empName, String empMobile) {
        Employee e = new Employee();
        e.empKey = String.valueOf(++lastId);
        e.empCode = empCode;
        e.empName = empName;
        e.empMobile = empMobile;
        e.positionName = "";
        employees(groupID, shopID).add(e);
        return e.empKey;
    }

    /** The shop's employees as "code/name/mobile/position". */
    public synchronized List<String> employeeList(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (Employee e : employees(groupID, shopID)) out.add(e.empCode + "/" + e.empName + "/" + e.empMobile + "/" + e.positionName);
        return out;
    }

    // ---- endpoints ----

    private synchronized Object insert(MerchantServer.Call call) {
        List<Employee> list = employees(call);
        Employee e = new Employee();
        e.empKey = String.valueOf(++lastId);
        fill(e, list, call);
        list.add(e);
        return MerchantServer.ok(true);
    }

    private synchronized Object update(MerchantServer.Call call) {
        List<Employee> list = employees(call);
        fill(employee(list, call.str("empKey")), list, call);
        return MerchantServer.ok(true);
    }

    private synchronized Object delete(MerchantServer.Call call) {
        List<Employee> list = employees(call);
        list.remove(employee(list, call.str("empKey")));
        return MerchantServer.ok(true);
    }

    /** Filters: empKey, keywords (part of the name or code). */
    private synchronized Object query(MerchantServer.Call call) {
        String empKey = Values.str(call, "empKey");
        String keywords = Values.str(call, "keywords");
        List<Employee> list = new ArrayList<>();
        for (Employee e : employees(call)) {
            if (empKey != null && !empKey.equals(e.empKey)) continue;
            if (keywords != null && !(e.empName + " " + e.empCode).contains(keywords.trim())) continue;
            list.add(e);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("employees", list);
        return MerchantServer.ok(data);
    }

    /** Checks the request's employee (the login code unique in the shop) and saves it into e. */
    private static void fill(Employee e, List<Employee> list, MerchantServer.Call call) {
        String name = need(call, "empName", "员工姓名不能为空");
        String code = need(call, "empCode", "登录账号不能为空");
        String password = Values.need(call, "localPosLoginPWD", "密码不能为空");
        String mobile = need(call, "empMobile", "手机号码不能为空");
        if (!mobile.matches("1\\d{10}")) throw new MerchantServer.Failure("QSS_000001", "手机号格式不正确");
        for (Employee other : list) {
            if (other != e && other.empCode.equals(code)) throw new MerchantServer.Failure("QSS_000007", "登录账号已存在");
        }
        e.empName = name;
        e.empCode = code;
        e.localPosLoginPWD = password;
        e.empMobile = mobile;
        e.IDCard = call.str("IDCard");
        e.positionName = call.str("positionName");
    }

    /** The employees of the shop the call is about (its body's shopID, which the session may see). */
    private List<Employee> employees(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        return employees(s.groupID, s.shopID);
    }

    private List<Employee> employees(long groupID, long shopID) {
        return employees.computeIfAbsent(groupID + "/" + shopID, k -> new ArrayList<>());
    }

    private static Employee employee(List<Employee> list, String empKey) {
        for (Employee e : list) if (e.empKey.equals(empKey)) return e;
        throw new MerchantServer.Failure("QSS_000004", "员工不存在");
    }

    /** A body field that must hold more than blanks, trimmed; else the call fails with the message. */
    private static String need(MerchantServer.Call call, String key, String message) {
        String v = Values.need(call, key, message).trim();
        if (v.isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }
}

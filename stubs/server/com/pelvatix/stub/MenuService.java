// Stand-in for the menu endpoints of the merchant API (/shopapi/...): each shop's dishes and packages,
// categories, printer departments, cashier tastes (food remarks) and side-dish groups (food tags).
package com.pelvatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MenuService {

    /** A printer department categories print to (QueryShopDepartmentResponse.Department). */
    private static final class Department {
        String departmentKey;
        String departmentName;
        transient String departmentType;
        transient String isActive = "1";
    }

    /** QueryShopFoodClassResponse.Records; sortIndex is its 1-based place in the shop's list. */
    private static final class Category {
        String actionTime;
        String sortIndex;
        String description = "";
        String foodCategoryCode;
        String isActive = "1";
        String type;
        String bookID = "";
        String isBatching = "0";
        String foodCategoryName;
        String foodCategoryID;
        String departmentKey;
        String foodSubjectKey;
        String taxRate;
        String foodCategoryKey;
        String departmentKey1;
    }

    /** A taste group and its labels (additionJson); the query lists one record per label. */
    private static final class RemarkGroup {
        String groupIngID;
        String groupName;
        String notesType;
        List<JsonObject> notes;
    }

    /** QueryFoodResponse.Records; foodNames and foodCount are worked out from the dishes when queried. */
    private static final class Tag {
        String actionTime;
        String groupID;
        String foodIDs;
        String tagName;
        String isActive = "1";
        String itemID;
        String createBy = "";
        String foodCount;
        String createTime;
        String tagType;
        String action = "";
        String shopID;
        String foodNames;
        String userVisable;
    }

    private static final class Shop {
        final List<Department> departments = new ArrayList<>();
        final List<Category> categories = new ArrayList<>();
        /** Dishes as the record fields they were saved with, plus "specs" and "sortIndex". */
        final List<JsonObject> foods = new ArrayList<>();
        final List<RemarkGroup> remarks = new ArrayList<>();
        final List<Tag> tags = new ArrayList<>();
    }

    /** Fields of QueryShopFoodInfoListResponse.Records that the add and update requests carry. */
    private static final String[] FOOD_TEXT = {"foodCategoryID", "foodCategoryKey", "foodName", "setFoodDetailJson",
            "setFoodDetailLst", "tasteGroupListJson", "units", "minOrderCount", "imgePath", "departmentKey1", "salBeginDay",
            "salEndDay", "salTimeJson", "batchingFoodJson", "batchingFoodCategoryID"};
    private static final String[] FOOD_INT = {"type", "isSetFood", "salDayType", "mon", "tues", "wed", "thur", "fri",
            "sat", "sun", "salTimeType", "isActive", "isOpen", "IsNeedConfirmFoodNumber"};

    private final MerchantServer server;
    private final Map<String, Shop> shops = new LinkedHashMap<>();
    private long lastId;

    public MenuService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/shopapi/queryShopDepartment.svc", this::queryDepartments);
        server.on("/shopapi/queryShopFoodClass.svc", this::queryCategories);
        server.on("/shopapi/addShopFoodCategory.svc", this::addCategory);
        server.on("/shopapi/updateShopFoodCategory.svc", this::updateCategory);
        server.on("/shopapi/delShopFoodCategory.svc", this::deleteCategory);
        server.on("/shopapi/setFoodCategorySortIndex.svc", this::sortCategory);
        server.on("/shopapi/addShopFood.svc", this::addFood);
        server.on("/shopapi/updateShopFood.svc", this::updateFood);
        server.on("/shopapi/delShopFood.svc", this::deleteFood);
        server.on("/shopapi/setShopFoodSortIndex.svc", this::sortFood);
        server.on("/shopapi/queryShopFoodInfoList.svc", this::queryFoods);
        server.on("/shopapi/addFoodRemark.svc", this::addRemark);
        server.on("/shopapi/updateFoodRemark.svc", this::updateRemark);
        server.on("/shopapi/deleteFoodRemark.svc", this::deleteRemark);
        server.on("/shopapi/queryFoodRemark.svc", this::queryRemarks);
        server.on("/shopapi/addShopFoodTag.svc", this::addTag);
        server.on("/shopapi/updateShopFoodTag.svc", this::updateTag);
        server.on("/shopapi/delShopFoodTag.svc", this::deleteTag);
        server.on("/shopapi/queryShopFoodTag.svc", this::queryTags);
    }

    public synchronized void reset() {
        shops.clear();
        lastId = 0;
    }

    // ---- for tests and the launch runner ----

    /** Adds an active printer department (departmentType "1" as the app asks); returns its departmentKey. */
    public synchronized String addDepartment(long groupID, long shopID, String departmentName, String departmentType) {
        Department d = new Department();
        d.departmentKey = newId();
        d.departmentName = departmentName;
        d.departmentType = departmentType;
        shop(groupID, shopID).departments.add(d);
        return d.departmentKey;
    }

    /** Adds a category (type "0") printing to a department; returns its foodCategoryID. */
    public synchronized String addCategory(long groupID, long shopID, String name, String departmentKey) {
        return newCategory(shop(groupID, shopID), name, departmentKey, "", "0", "0").foodCategoryID;
    }

    /** Adds a dish of one spec to a category; returns its foodID. */
    public synchronized String addFood(long groupID, long shopID, String foodCategoryID, String foodName, String price, String unit) {
        JsonObject req = new JsonObject();
        req.addProperty("foodCategoryID", foodCategoryID);
        req.addProperty("foodName", foodName);
        req.addProperty("price", price);
        req.addProperty("unit", unit);
        req.addProperty("type", 0);
        req.addProperty("isActive", 1);
        Shop shop = shop(groupID, shopID);
        JsonObject food = newFood(shop, req);
        shop.foods.add(food);
        return text(food, "foodID");
    }

    /** Adds a taste group of a notesType with its labels in order; returns its groupIngID. */
    public synchronized String addTaste(long groupID, long shopID, String groupName, String notesType, String... labels) {
        RemarkGroup g = new RemarkGroup();
        g.groupIngID = newId();
        g.groupName = groupName;
        g.notesType = notesType;
        g.notes = new ArrayList<>();
        for (String label : labels) {
            JsonObject n = new JsonObject();
            n.addProperty("notesName", label);
            n.addProperty("itemID", newId());
            g.notes.add(n);
        }
        shop(groupID, shopID).remarks.add(g);
        return g.groupIngID;
    }

    /** Adds a side-dish group of a tagType holding the dishes (foodIDs, comma-separated); returns its itemID. */
    public synchronized String addTag(long groupID, long shopID, String tagName, String tagType, String foodIDs) {
        Tag t = new Tag();
        t.itemID = newId();
        t.groupID = String.valueOf(groupID);
        t.shopID = String.valueOf(shopID);
        t.tagName = tagName;
        t.tagType = tagType;
        t.userVisable = "1";
        t.foodIDs = foodIDs;
        t.actionTime = Values.now();
        t.createTime = t.actionTime;
        shop(groupID, shopID).tags.add(t);
        return t.itemID;
    }

    /** The names of the shop's categories in their order. */
    public synchronized List<String> categoryNames(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (Category c : shop(groupID, shopID).categories) out.add(c.foodCategoryName);
        return out;
    }

    /** The names of the shop's dishes in the order the list query gives them. */
    public synchronized List<String> foodNames(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (JsonObject f : ordered(shop(groupID, shopID))) out.add(text(f, "foodName"));
        return out;
    }

    /** The shop's taste groups as "name:label/label". */
    public synchronized List<String> tastes(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (RemarkGroup g : shop(groupID, shopID).remarks) {
            List<String> labels = new ArrayList<>();
            for (JsonObject n : g.notes) labels.add(text(n, "notesName"));
            out.add(g.groupName + ":" + String.join("/", labels));
        }
        return out;
    }

    /** The shop's side-dish groups as "name:foodID,foodID". */
    public synchronized List<String> tags(long groupID, long shopID) {
        List<String> out = new ArrayList<>();
        for (Tag t : shop(groupID, shopID).tags) out.add(t.tagName + ":" + t.foodIDs);
        return out;
    }

    // ---- departments and categories ----

    /** Filters: departmentType, isActive. */
    private synchronized Object queryDepartments(MerchantServer.Call call) {
        String type = Values.str(call, "departmentType");
        String active = Values.str(call, "isActive");
        List<Department> list = new ArrayList<>();
        for (Department d : shop(call).departments) {
            if ((type == null || type.equals(d.departmentType)) && (active == null || active.equals(d.isActive))) list.add(d);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("departmentList", list);
        return MerchantServer.ok(data);
    }

    /** Filter: type. */
    private synchronized Object queryCategories(MerchantServer.Call call) {
        String type = Values.str(call, "type");
        List<Category> list = new ArrayList<>();
        for (Category c : shop(call).categories) {
            if (type == null || type.equals(c.type)) list.add(c);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", list);
        return MerchantServer.ok(data);
    }

    private synchronized Object addCategory(MerchantServer.Call call) {
        Shop shop = shop(call);
        String name = checkCategory(shop, call, null);
        newCategory(shop, name, call.str("departmentKey"), call.str("foodSubjectKey"), call.str("taxRate"), call.str("type"));
        return MerchantServer.ok(true);
    }

    private synchronized Object updateCategory(MerchantServer.Call call) {
        Shop shop = shop(call);
        Category c = category(shop, call.str("foodCategoryID"));
        c.foodCategoryName = checkCategory(shop, call, c);
        c.departmentKey = call.str("departmentKey");
        c.departmentKey1 = c.departmentKey;
        c.foodSubjectKey = call.str("foodSubjectKey");
        c.taxRate = call.str("taxRate");
        if (call.str("type") != null) c.type = call.str("type");
        c.actionTime = Values.now();
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteCategory(MerchantServer.Call call) {
        Shop shop = shop(call);
        Category c = category(shop, call.str("foodCategoryID"));
        for (JsonObject f : shop.foods) {
            if (c.foodCategoryID.equals(text(f, "foodCategoryID"))) {
                throw new MerchantServer.Failure("QSS_000007", "该分类下还有菜品，不能删除");
            }
        }
        shop.categories.remove(c);
        renumber(shop);
        return MerchantServer.ok(true);
    }

    /** Moves the category to the 1-based place sortIndex; the others keep their order around it. */
    private synchronized Object sortCategory(MerchantServer.Call call) {
        Shop shop = shop(call);
        Category c = category(shop, call.str("foodCategoryID"));
        int index = place(call);
        shop.categories.remove(c);
        shop.categories.add(Math.min(index, shop.categories.size() + 1) - 1, c);
        renumber(shop);
        return MerchantServer.ok(true);
    }

    /** The trimmed name of a category the request may save. */
    private static String checkCategory(Shop shop, MerchantServer.Call call, Category self) {
        String name = need(call, "foodCategoryName", "请输入分类名称");
        for (Category other : shop.categories) {
            if (other != self && other.foodCategoryName.equals(name)) throw new MerchantServer.Failure("QSS_000007", "分类名称已存在");
        }
        String key = call.str("departmentKey");
        for (Department d : shop.departments) {
            if (d.departmentKey.equals(key)) return name;
        }
        throw new MerchantServer.Failure("QSS_000001", "请选择打印机");
    }

    private Category newCategory(Shop shop, String name, String departmentKey, String foodSubjectKey, String taxRate, String type) {
        Category c = new Category();
        c.foodCategoryID = newId();
        c.foodCategoryKey = "fc" + c.foodCategoryID;
        c.foodCategoryCode = c.foodCategoryID;
        c.foodCategoryName = name;
        c.departmentKey = departmentKey;
        c.departmentKey1 = departmentKey;
        c.foodSubjectKey = foodSubjectKey;
        c.taxRate = taxRate;
        c.type = type == null ? "0" : type;
        c.actionTime = Values.now();
        shop.categories.add(c);
        renumber(shop);
        return c;
    }

    private static void renumber(Shop shop) {
        for (int i = 0; i < shop.categories.size(); i++) shop.categories.get(i).sortIndex = String.valueOf(i + 1);
    }

    // ---- dishes ----

    private synchronized Object addFood(MerchantServer.Call call) {
        Shop shop = shop(call);
        checkFood(shop, call, null);
        shop.foods.add(newFood(shop, call.body));
        return MerchantServer.ok(true);
    }

    /** A dish moved to another category goes last there. */
    private synchronized Object updateFood(MerchantServer.Call call) {
        Shop shop = shop(call);
        JsonObject food = food(shop, call.str("foodID"));
        checkFood(shop, call, food);
        String oldCategory = text(food, "foodCategoryID");
        copyFields(call.body, food);
        String category = text(food, "foodCategoryID");
        if (!oldCategory.equals(category)) food.addProperty("sortIndex", lastSortIndex(shop, category) + 1);
        return MerchantServer.ok(true);
    }

    /** The dish also leaves the side-dish groups that held it. */
    private synchronized Object deleteFood(MerchantServer.Call call) {
        Shop shop = shop(call);
        JsonObject food = food(shop, call.str("foodID"));
        shop.foods.remove(food);
        for (Tag t : shop.tags) {
            List<String> ids = ids(t.foodIDs);
            if (ids.remove(text(food, "foodID"))) t.foodIDs = String.join(",", ids);
        }
        return MerchantServer.ok(true);
    }

    /** Moves the dish to the 1-based place sortIndex among the dishes of its category. */
    private synchronized Object sortFood(MerchantServer.Call call) {
        Shop shop = shop(call);
        JsonObject food = food(shop, call.str("foodID"));
        int index = place(call);
        List<JsonObject> mates = new ArrayList<>();
        for (JsonObject f : ordered(shop)) {
            if (f != food && text(f, "foodCategoryID").equals(text(food, "foodCategoryID"))) mates.add(f);
        }
        mates.add(Math.min(index, mates.size() + 1) - 1, food);
        for (int i = 0; i < mates.size(); i++) mates.get(i).addProperty("sortIndex", i + 1);
        return MerchantServer.ok(true);
    }

    /** One record per spec of each dish, pages counting dishes. Filters: keyword, foodCategoryID, foodID. */
    private synchronized Object queryFoods(MerchantServer.Call call) {
        String keyword = Values.str(call, "keyword");
        String categoryID = Values.str(call, "foodCategoryID");
        String foodID = Values.str(call, "foodID");
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject f : ordered(shop(call))) {
            if (keyword != null && !text(f, "foodName").contains(keyword.trim())) continue;
            if (categoryID != null && !categoryID.equals(text(f, "foodCategoryID"))) continue;
            if (foodID != null && !foodID.equals(text(f, "foodID"))) continue;
            matched.add(f);
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject f : Values.page(matched, pageNo, pageSize)) {
            for (JsonObject spec : specs(f)) {
                JsonObject row = f.deepCopy();
                row.remove("specs");
                row.remove("sortIndex");
                for (Map.Entry<String, JsonElement> e : spec.entrySet()) row.add(e.getKey(), e.getValue());
                records.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        data.put("pageHeader", pageHeader(matched.size(), pageNo, pageSize));
        return MerchantServer.ok(data);
    }

    private static void checkFood(Shop shop, MerchantServer.Call call, JsonObject self) {
        String name = need(call, "foodName", "请输入菜品名称");
        category(shop, call.str("foodCategoryID"));
        for (JsonObject f : shop.foods) {
            if (f != self && text(f, "foodName").equals(name)) throw new MerchantServer.Failure("QSS_000007", "菜品名称已存在");
        }
    }

    private JsonObject newFood(Shop shop, JsonObject req) {
        JsonObject food = new JsonObject();
        String id = newId();
        food.addProperty("foodID", id);
        food.addProperty("foodKey", "f" + id);
        food.addProperty("foodCode", id);
        copyFields(req, food);
        food.addProperty("sortIndex", lastSortIndex(shop, text(food, "foodCategoryID")) + 1);
        return food;
    }

    /**
     * Copies the record fields of an add or update request into the dish. Its specs come from units
     * when that is a JSON array of {unit or name, price, vipPrice}, else from unit (or units) and price.
     */
    private void copyFields(JsonObject req, JsonObject food) {
        for (String k : FOOD_TEXT) {
            if (req.has(k)) food.add(k, req.get(k));
        }
        for (String k : FOOD_INT) {
            if (req.has(k)) {
                try {
                    food.addProperty(k, Integer.parseInt(text(req, k).trim()));
                } catch (NumberFormatException e) {
                    food.add(k, null);
                }
            }
        }
        food.addProperty("foodName", text(req, "foodName").trim());
        JsonArray specs = new JsonArray();
        JsonArray units = jsonArray(text(req, "units"));
        if (units != null && units.size() > 0) {
            for (JsonElement u : units) {
                JsonObject o = u.isJsonObject() ? u.getAsJsonObject() : new JsonObject();
                specs.add(spec(o.has("unit") ? text(o, "unit") : text(o, "name"), text(o, "price"), text(o, "vipPrice")));
            }
        } else {
            String unit = text(req, "unit");
            specs.add(spec(unit.isEmpty() ? text(req, "units") : unit, text(req, "price"), null));
        }
        food.add("specs", specs);
    }

    private JsonObject spec(String unit, String price, String vipPrice) {
        JsonObject s = new JsonObject();
        String id = newId();
        s.addProperty("unit", unit);
        s.addProperty("price", price);
        s.addProperty("vipPrice", vipPrice == null || vipPrice.isEmpty() ? price : vipPrice);
        s.addProperty("unitKey", "u" + id);
        s.addProperty("itemID", id);
        s.addProperty("rowKey", "r" + id);
        return s;
    }

    private static List<JsonObject> specs(JsonObject food) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : food.getAsJsonArray("specs")) out.add(e.getAsJsonObject());
        return out;
    }

    /** The dishes ordered by their category's place, then by their place in the category. */
    private static List<JsonObject> ordered(Shop shop) {
        List<String> categoryOrder = new ArrayList<>();
        for (Category c : shop.categories) categoryOrder.add(c.foodCategoryID);
        List<JsonObject> list = new ArrayList<>(shop.foods);
        list.sort(Comparator.<JsonObject>comparingInt(f -> categoryOrder.indexOf(text(f, "foodCategoryID")))
                .thenComparingInt(f -> f.get("sortIndex").getAsInt()));
        return list;
    }

    private static int lastSortIndex(Shop shop, String foodCategoryID) {
        int last = 0;
        for (JsonObject f : shop.foods) {
            if (foodCategoryID.equals(text(f, "foodCategoryID")) && f.has("sortIndex")) last = Math.max(last, f.get("sortIndex").getAsInt());
        }
        return last;
    }

    // ---- tastes (food remarks) ----

    private synchronized Object addRemark(MerchantServer.Call call) {
        Shop shop = shop(call);
        RemarkGroup g = new RemarkGroup();
        fillRemark(shop, g, call);
        g.groupIngID = newId();
        shop.remarks.add(g);
        return MerchantServer.ok(true);
    }

    private synchronized Object updateRemark(MerchantServer.Call call) {
        Shop shop = shop(call);
        fillRemark(shop, remark(shop, call.str("groupIngID")), call);
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteRemark(MerchantServer.Call call) {
        Shop shop = shop(call);
        shop.remarks.remove(remark(shop, call.str("groupIngID")));
        return MerchantServer.ok(true);
    }

    /** One record per label, group after group. Filter: notesType. */
    private synchronized Object queryRemarks(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        String notesType = Values.str(call, "notesType");
        List<Map<String, Object>> records = new ArrayList<>();
        for (RemarkGroup g : shop(s.groupID, s.shopID).remarks) {
            if (notesType != null && !notesType.equals(g.notesType)) continue;
            for (JsonObject n : g.notes) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("notesName", text(n, "notesName"));
                r.put("notesHelpCode", text(n, "notesHelpCode"));
                r.put("groupIngID", g.groupIngID);
                r.put("groupID", String.valueOf(s.groupID));
                r.put("notesType", g.notesType);
                r.put("py", "");
                r.put("brandNotesGroupIngID", "");
                r.put("additionSingle", text(n, "additionSingle"));
                r.put("itemID", text(n, "itemID"));
                r.put("addPriceType", text(n, "addPriceType"));
                r.put("groupName", g.groupName);
                r.put("isDefault", text(n, "isDefault"));
                r.put("shopID", String.valueOf(s.shopID));
                r.put("notesNameAddPrice", text(n, "notesName"));
                r.put("addPriceValue", text(n, "addPriceValue"));
                r.put("additionMust", text(n, "additionMust"));
                records.add(r);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", records);
        return MerchantServer.ok(data);
    }

    /** Sets the name, type and labels (additionJson, in sortIndex order) of a group from the request. */
    private void fillRemark(Shop shop, RemarkGroup g, MerchantServer.Call call) {
        String name = need(call, "groupName", "请输入口味类名");
        String notesType = call.str("notesType");
        List<JsonObject> notes = new ArrayList<>();
        JsonArray given = jsonArray(call.str("additionJson"));
        if (given != null) {
            for (JsonElement e : given) {
                if (e.isJsonObject() && !text(e.getAsJsonObject(), "notesName").trim().isEmpty()) notes.add(e.getAsJsonObject().deepCopy());
            }
        }
        if (notes.isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请输入口味标签");
        for (RemarkGroup other : shop.remarks) {
            if (other != g && other.groupName.equals(name) && other.notesType.equals(notesType)) {
                throw new MerchantServer.Failure("QSS_000007", "口味类名已存在");
            }
        }
        notes.sort(Comparator.comparingInt(n -> Values.amount(text(n, "sortIndex")).intValue()));
        for (JsonObject n : notes) {
            if (text(n, "itemID").isEmpty()) n.addProperty("itemID", newId());
        }
        g.groupName = name;
        g.notesType = notesType;
        g.notes = notes;
    }

    // ---- side-dish groups (food tags) ----

    private synchronized Object addTag(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Shop shop = shop(s.groupID, s.shopID);
        Tag t = new Tag();
        fillTag(shop, t, call);
        t.itemID = newId();
        t.groupID = String.valueOf(s.groupID);
        t.shopID = String.valueOf(s.shopID);
        t.createTime = t.actionTime;
        shop.tags.add(t);
        return MerchantServer.ok(true);
    }

    private synchronized Object updateTag(MerchantServer.Call call) {
        Shop shop = shop(call);
        fillTag(shop, tag(shop, call.str("itemID"), call.str("tagType")), call);
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteTag(MerchantServer.Call call) {
        Shop shop = shop(call);
        shop.tags.remove(tag(shop, call.str("itemID"), call.str("tagType")));
        return MerchantServer.ok(true);
    }

    /** Filter: tagType; paged. */
    private synchronized Object queryTags(MerchantServer.Call call) {
        Shop shop = shop(call);
        String tagType = Values.str(call, "tagType");
        List<Tag> matched = new ArrayList<>();
        for (Tag t : shop.tags) {
            if (tagType != null && !tagType.equals(t.tagType)) continue;
            List<String> names = new ArrayList<>();
            for (String id : ids(t.foodIDs)) names.add(text(food(shop, id), "foodName"));
            t.foodNames = String.join(",", names);
            t.foodCount = String.valueOf(names.size());
            matched.add(t);
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageCount", (matched.size() + pageSize - 1) / pageSize);
        page.put("totalSize", matched.size());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("records", Values.page(matched, pageNo, pageSize));
        data.put("page", page);
        return MerchantServer.ok(data);
    }

    /** Sets a group's name, type, visibility and dishes (foodIDs, comma-separated) from the request. */
    private static void fillTag(Shop shop, Tag t, MerchantServer.Call call) {
        String name = need(call, "tagName", "请输入配菜分组名称");
        String tagType = call.str("tagType");
        List<String> ids = ids(call.str("foodIDs"));
        if (ids.isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请选择菜品");
        for (String id : ids) food(shop, id);
        for (Tag other : shop.tags) {
            if (other != t && other.tagName.equals(name) && other.tagType.equals(tagType)) {
                throw new MerchantServer.Failure("QSS_000007", "配菜分组名称已存在");
            }
        }
        t.tagName = name;
        t.tagType = tagType;
        t.userVisable = call.str("userVisable");
        t.foodIDs = String.join(",", ids);
        t.actionTime = Values.now();
    }

    // ---- lookups and helpers ----

    /** The menu of the shop the call is about (its body's shopID, which the session may see). */
    private Shop shop(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        return shop(s.groupID, s.shopID);
    }

    private Shop shop(long groupID, long shopID) {
        return shops.computeIfAbsent(groupID + "/" + shopID, k -> new Shop());
    }

    private static Category category(Shop shop, String id) {
        for (Category c : shop.categories) if (c.foodCategoryID.equals(id)) return c;
        throw new MerchantServer.Failure("QSS_000004", "分类不存在");
    }

    private static JsonObject food(Shop shop, String id) {
        for (JsonObject f : shop.foods) if (text(f, "foodID").equals(id)) return f;
        throw new MerchantServer.Failure("QSS_000004", "菜品不存在");
    }

    private static RemarkGroup remark(Shop shop, String id) {
        for (RemarkGroup g : shop.remarks) if (g.groupIngID.equals(id)) return g;
        throw new MerchantServer.Failure("QSS_000004", "口味不存在");
    }

    private static Tag tag(Shop shop, String id, String tagType) {
        for (Tag t : shop.tags) if (t.itemID.equals(id) && t.tagType.equals(tagType)) return t;
        throw new MerchantServer.Failure("QSS_000004", "配菜分组不存在");
    }

    /** The 1-based place a sort request asks for. */
    private static int place(MerchantServer.Call call) {
        int index = Values.integer(call, "sortIndex", 0);
        if (index < 1) throw new MerchantServer.Failure("QSS_000001", "排序序号不正确");
        return index;
    }

    private String newId() {
        return String.valueOf(++lastId);
    }

    private static Map<String, Object> pageHeader(int total, int pageNo, int pageSize) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageCount", String.valueOf((total + pageSize - 1) / pageSize));
        m.put("totalSize", String.valueOf(total));
        m.put("pageNo", String.valueOf(pageNo));
        m.put("pageSize", String.valueOf(pageSize));
        return m;
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) return out;
        for (String s : joined.split(",")) if (!s.trim().isEmpty() && !out.contains(s.trim())) out.add(s.trim());
        return out;
    }

    /** A request field holding a JSON array as text, or null. */
    private static JsonArray jsonArray(String text) {
        if (text == null || !text.trim().startsWith("[")) return null;
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new MerchantServer.Failure("QSS_000001", "数据格式不正确");
        }
    }

    /** A field as text; "" when absent or null. */
    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A body field that must hold more than blanks, trimmed; else the call fails with the message. */
    private static String need(MerchantServer.Call call, String key, String message) {
        String v = Values.need(call, key, message).trim();
        if (v.isEmpty()) throw new MerchantServer.Failure("QSS_000001", message);
        return v;
    }
}

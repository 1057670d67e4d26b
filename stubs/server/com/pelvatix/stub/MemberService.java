// Stand-in for the CRM endpoints of the merchant API (/crm/...): each group's member card types and
// levels, members and their cards, card transactions and the shops' recharge packages.
package com.pelvatix.stub;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MemberService {

    private static final class CardType {
        String cardTypeID;
        String cardTypeName;
    }

    /** GetCardTypeLevelListResponse.CardTypeLevelDetail. */
    private static final class Level {
        String cardLevelName;
        String discountRate;
        String cardLevelID;
        String cardBackgroundColor;
        Boolean discountRange;
        Boolean isVipPrice;
        Boolean isDefaultLevel;
        String switchLevelByConsumptionTime;
        String switchLevelUpPoint;
        String cardTypeID;
        String switchLevelUpTotalSaveMoney;
        String switchLevelBySaveCashTotal;
        String switchLevelByConsumptionTotal;
        String switchLevelByPointBalance;
        String switchLevelByPointGetTotal;
        String switchLevelUpTotalPoint;
        String switchLevelUpTime;
        String switchLevelUpBalancePoint;
        String _groupID;
    }

    /** A member and the card opened for them. */
    private static final class Card {
        String cardID;
        String cardNO;
        String customerID;
        String cardTypeID;
        String cardLevelID;
        String customerName;
        String customerMobile;
        String customerBirthday;
        String sourceWay;
        long createShopID;
        String createShopName;
        String createStamp;
        String cardStatus = "10";
        BigDecimal moneyBalance = BigDecimal.ZERO;
        BigDecimal saveMoneyTotal = BigDecimal.ZERO;
        BigDecimal consumptionTotal = BigDecimal.ZERO;
        long consumptionCount;
        String lastTransTime;
    }

    /** GetCardTransDetailResponse.CrmTransDetail (the fields this server works out). */
    private static final class Trans {
        String transID;
        String cardID;
        String cardTypeID;
        String cardLevelID;
        String transShopID;
        String transShopName;
        String transType;
        String transTypeName;
        String transTime;
        String createStamp;
        String transConsumptionAmount;
        String consumptionAmount;
        String saveMoneyAmount;
        String transBeforeMoneyBalance;
        String transAfterMoneyBalance;
        String cardBalanceBeforehand;
        String cardBalanceAfterward;
        String transRemark = "";
    }

    /** QueryCrmSaveMoneySetsNewResponse.CardTypeLevelDetail, with what it was saved with. */
    private static final class SaveMoneySet {
        String setName;
        String saveMoneySetID;
        String setSaveMoney;
        String returnMoney;
        transient long shopID;
        transient String cardTypeID;
        transient String sourceType;
    }

    private static final class Group {
        final List<CardType> cardTypes = new ArrayList<>();
        final List<Level> levels = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        final List<Trans> transactions = new ArrayList<>();
        final List<SaveMoneySet> sets = new ArrayList<>();
    }

    private final MerchantServer server;
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private long lastId;

    public MemberService(MerchantServer server) {
        this.server = server;
    }

    public void register() {
        server.on("/crm/cardTypeLevelService_queryCardTypeBaseInfoList.svc", this::queryCardTypes);
        server.on("/crm/cardTypeLevelService_getCardTypeLevelList.svc", this::queryLevels);
        server.on("/crm/cardTypeLevelService_addCardTypeLevelNew.svc", this::addLevel);
        server.on("/crm/cardTypeLevelService_updateCardTypeLevelNew.svc", this::updateLevel);
        server.on("/crm/cardInfoService_queryCardInfos.svc", this::queryCards);
        server.on("/crm/cardInfoService_queryCardInfo.svc", this::queryCard);
        server.on("/crm/cardInfoService_openCard.svc", this::openCard);
        server.on("/crm/customerService_updateCustomerInfo.svc", this::updateCustomer);
        server.on("/crm/crmTransDetailService_getCardTransDetail.svc", this::queryTransactions);
        server.on("/crm/crmSaveMoneySetService_queryCrmSaveMoneySetsNew.svc", this::querySets);
        server.on("/crm/crmSaveMoneySetService_addGroupSaveMoneySetNew.svc", this::addSet);
        server.on("/crm/crmSaveMoneySetService_updateGroupSaveMoneySetNew.svc", this::updateSet);
        server.on("/crm/crmSaveMoneySetService_delGroupSaveMoneySet.svc", this::deleteSet);
    }

    public synchronized void reset() {
        groups.clear();
        lastId = 0;
    }

    // ---- for tests and the launch runner ----

    /** Adds a card type to the group; returns its cardTypeID. */
    public synchronized String addCardType(long groupID, String cardTypeName) {
        CardType t = new CardType();
        t.cardTypeID = newId();
        t.cardTypeName = cardTypeName;
        group(groupID).cardTypes.add(t);
        return t.cardTypeID;
    }

    /** Adds a level to a card type (its first level is its default); returns its cardLevelID. */
    public synchronized String addLevel(long groupID, String cardTypeID, String cardLevelName, String discountRate) {
        Group g = group(groupID);
        Level l = new Level();
        l.cardLevelID = newId();
        l.cardTypeID = cardTypeID;
        l.cardLevelName = cardLevelName;
        l.discountRate = discountRate;
        l.discountRange = false;
        l.isVipPrice = false;
        l.isDefaultLevel = defaultLevel(g, cardTypeID) == null;
        l._groupID = String.valueOf(groupID);
        g.levels.add(l);
        return l.cardLevelID;
    }

    /** Opens a card at the type's default level for a member of the shop; returns its cardID. */
    public synchronized String openCard(long groupID, long shopID, String cardTypeID, String customerName, String customerMobile) {
        Group g = group(groupID);
        Level l = defaultLevel(g, cardTypeID);
        return newCard(g, shopID, cardTypeID, l == null ? null : l.cardLevelID, customerName, customerMobile, null).cardID;
    }

    /** Moves a card to another level of its card type. */
    public synchronized void changeLevel(long groupID, String cardID, String cardLevelID) {
        Group g = group(groupID);
        card(g, cardID).cardLevelID = level(g, cardLevelID).cardLevelID;
    }

    /**
     * Records a transaction of a card in a shop that changes its money balance by amount (positive
     * for a recharge, negative for a payment); returns its transID.
     */
    public synchronized String addTransaction(long groupID, long shopID, String cardID, String transType,
                                              String transTypeName, String amount) {
        Group g = group(groupID);
        Card c = card(g, cardID);
        BigDecimal change = new BigDecimal(amount);
        Trans t = new Trans();
        t.transID = newId();
        t.cardID = c.cardID;
        t.cardTypeID = c.cardTypeID;
        t.cardLevelID = c.cardLevelID;
        t.transShopID = String.valueOf(shopID);
        t.transShopName = shopName(shopID);
        t.transType = transType;
        t.transTypeName = transTypeName;
        Date now = new Date();
        t.transTime = new SimpleDateFormat("yyyyMMddHHmmss").format(now);
        t.createStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(now);
        t.transConsumptionAmount = Values.money(change.abs());
        t.consumptionAmount = Values.money(change.signum() < 0 ? change.negate() : BigDecimal.ZERO);
        t.saveMoneyAmount = Values.money(change.signum() > 0 ? change : BigDecimal.ZERO);
        t.transBeforeMoneyBalance = Values.money(c.moneyBalance);
        t.cardBalanceBeforehand = t.transBeforeMoneyBalance;
        c.moneyBalance = c.moneyBalance.add(change);
        t.transAfterMoneyBalance = Values.money(c.moneyBalance);
        t.cardBalanceAfterward = t.transAfterMoneyBalance;
        if (change.signum() > 0) c.saveMoneyTotal = c.saveMoneyTotal.add(change);
        if (change.signum() < 0) {
            c.consumptionTotal = c.consumptionTotal.add(change.negate());
            c.consumptionCount++;
        }
        c.lastTransTime = t.transTime;
        g.transactions.add(t);
        return t.transID;
    }

    /** The group's members as "name/mobile/level name". */
    public synchronized List<String> members(long groupID) {
        Group g = group(groupID);
        List<String> out = new ArrayList<>();
        for (Card c : g.cards) out.add(c.customerName + "/" + c.customerMobile + "/" + levelName(g, c.cardLevelID));
        return out;
    }

    /** The names of a card type's levels. */
    public synchronized List<String> levelNames(long groupID, String cardTypeID) {
        List<String> out = new ArrayList<>();
        for (Level l : group(groupID).levels) if (l.cardTypeID.equals(cardTypeID)) out.add(l.cardLevelName);
        return out;
    }

    /** The group's recharge packages as "name/amount/gift". */
    public synchronized List<String> saveMoneySets(long groupID) {
        List<String> out = new ArrayList<>();
        for (SaveMoneySet s : group(groupID).sets) out.add(s.setName + "/" + s.setSaveMoney + "/" + s.returnMoney);
        return out;
    }

    // ---- card types and levels ----

    private synchronized Object queryCardTypes(MerchantServer.Call call) {
        server.auth.shop(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (CardType t : group(call).cardTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardTypeID", t.cardTypeID);
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardTypeBaseInfoList", list);
        return MerchantServer.ok(data);
    }

    /** The levels of cardTypeID, or just the one named by cardLevelID. */
    private synchronized Object queryLevels(MerchantServer.Call call) {
        Group g = group(call);
        String typeID = cardType(g, call.str("cardTypeID")).cardTypeID;
        String levelID = Values.str(call, "cardLevelID");
        List<Level> list = new ArrayList<>();
        for (Level l : g.levels) {
            if (l.cardTypeID.equals(typeID) && (levelID == null || levelID.equals(l.cardLevelID))) list.add(l);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardTypeLevelDetailList", list);
        return MerchantServer.ok(data);
    }

    private synchronized Object addLevel(MerchantServer.Call call) {
        long groupID = server.auth.group(call);
        Group g = group(groupID);
        String name = checkLevel(g, call.str("cardTypeID"), call.str("cardLevelName"), call.str("discountRate"), null);
        Level l = level(g, addLevel(groupID, call.str("cardTypeID"), name, call.str("discountRate")));
        fill(l, call);
        l.switchLevelUpPoint = call.str("switchLevelUpPoint");
        l.switchLevelUpTime = call.str("switchLevelUpTime");
        if (flag(call.str("isDefaultLevel"))) {
            for (Level other : g.levels) if (other.cardTypeID.equals(l.cardTypeID)) other.isDefaultLevel = other == l;
        }
        return MerchantServer.ok(true);
    }

    /** Fields left null keep their values. */
    private synchronized Object updateLevel(MerchantServer.Call call) {
        Group g = group(call);
        Level l = level(g, call.str("cardLevelID"));
        String typeID = or(Values.str(call, "cardTypeID"), l.cardTypeID);
        l.cardLevelName = checkLevel(g, typeID, or(call.str("cardLevelName"), l.cardLevelName), call.str("discountRate"), l);
        l.cardTypeID = typeID;
        fill(l, call);
        l.switchLevelByConsumptionTime = or(call.str("switchLevelByConsumptionTime"), l.switchLevelByConsumptionTime);
        l.switchLevelUpPoint = or(call.str("switchLevelUpPoint"), l.switchLevelUpPoint);
        l.switchLevelUpTotalSaveMoney = or(call.str("switchLevelUpTotalSaveMoney"), l.switchLevelUpTotalSaveMoney);
        l.switchLevelBySaveCashTotal = or(call.str("switchLevelBySaveCashTotal"), l.switchLevelBySaveCashTotal);
        l.switchLevelByConsumptionTotal = or(call.str("switchLevelByConsumptionTotal"), l.switchLevelByConsumptionTotal);
        l.switchLevelByPointBalance = or(call.str("switchLevelByPointBalance"), l.switchLevelByPointBalance);
        l.switchLevelByPointGetTotal = or(call.str("switchLevelByPointGetTotal"), l.switchLevelByPointGetTotal);
        l.switchLevelUpTotalPoint = or(call.str("switchLevelUpTotalPoint"), l.switchLevelUpTotalPoint);
        l.switchLevelUpTime = or(call.str("switchLevelUpTime"), l.switchLevelUpTime);
        l.switchLevelUpBalancePoint = or(call.str("switchLevelUpBalancePoint"), l.switchLevelUpBalancePoint);
        return MerchantServer.ok(true);
    }

    /** The trimmed level name a request may save for the card type. */
    private static String checkLevel(Group g, String cardTypeID, String name, String discountRate, Level self) {
        cardType(g, cardTypeID);
        if (name == null || name.trim().isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请输入等级名称");
        if (discountRate != null && !discountRate.isEmpty()) {
            BigDecimal rate = decimal(discountRate);
            if (rate == null || rate.signum() <= 0 || rate.compareTo(BigDecimal.valueOf(100)) > 0) {
                throw new MerchantServer.Failure("QSS_000001", "折扣不正确");
            }
        }
        for (Level l : g.levels) {
            if (l != self && l.cardTypeID.equals(cardTypeID) && l.cardLevelName.equals(name.trim())) {
                throw new MerchantServer.Failure("QSS_000007", "等级名称已存在");
            }
        }
        return name.trim();
    }

    private static void fill(Level l, MerchantServer.Call call) {
        l.discountRate = or(call.str("discountRate"), l.discountRate);
        if (call.str("discountRange") != null) l.discountRange = flag(call.str("discountRange"));
        if (call.str("isVipPrice") != null) l.isVipPrice = flag(call.str("isVipPrice"));
        l.cardBackgroundColor = or(call.str("cardBackgroundColor"), l.cardBackgroundColor);
    }

    // ---- members and cards ----

    /** Filter keyWord: part of the name, mobile or card number; paged. */
    private synchronized Object queryCards(MerchantServer.Call call) {
        Group g = group(call);
        String keyword = Values.str(call, "keyWord");
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Card c : g.cards) {
            if (keyword != null && !(c.customerName + " " + c.customerMobile + " " + c.cardNO).contains(keyword.trim())) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardNO", c.cardNO);
            m.put("customerID", c.customerID);
            m.put("createStamp", c.createStamp);
            m.put("cardTypeID", c.cardTypeID);
            m.put("cardLevelID", c.cardLevelID);
            m.put("cardLevelName", levelName(g, c.cardLevelID));
            m.put("customerMobile", c.customerMobile);
            m.put("customerName", c.customerName);
            matched.add(m);
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardInfoList", Values.page(matched, pageNo, pageSize));
        data.put("page", pageHeader(matched.size(), pageNo, pageSize));
        return MerchantServer.ok(data);
    }

    /** The card whose cardID or card number is cardNO, with the member's totals unless needCardAdditional is false. */
    private synchronized Object queryCard(MerchantServer.Call call) {
        server.auth.shop(call);
        Group g = group(call);
        String no = call.str("cardNO");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : g.cards) {
            if (!c.cardID.equals(no) && !c.cardNO.equals(no)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardID", c.cardID);
            m.put("cardNO", c.cardNO);
            m.put("groupID", call.str("groupID"));
            m.put("customerID", c.customerID);
            m.put("customerName", c.customerName);
            m.put("customerMobile", c.customerMobile);
            m.put("customerBirthday", c.customerBirthday);
            m.put("cardTypeID", c.cardTypeID);
            m.put("cardTypeName", cardType(g, c.cardTypeID).cardTypeName);
            m.put("cardLevelID", c.cardLevelID);
            m.put("cardLevelName", levelName(g, c.cardLevelID));
            m.put("cardStatus", c.cardStatus);
            m.put("cardIsCanUsing", "1");
            m.put("sourceWay", c.sourceWay);
            m.put("createStamp", c.createStamp);
            m.put("createShopID", String.valueOf(c.createShopID));
            m.put("createShopName", c.createShopName);
            m.put("cardBalance", Values.money(c.moneyBalance));
            m.put("moneyBalance", Values.money(c.moneyBalance));
            m.put("giveBalance", "0.00");
            m.put("pointBalance", "0");
            if (!"false".equals(call.str("needCardAdditional"))) {
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("consumptionCount", c.consumptionCount);
                extra.put("pointDeductTotal", "0");
                extra.put("consumptionTotal", Values.money(c.consumptionTotal));
                extra.put("pointGetTotal", "0");
                extra.put("saveMoneyTotal", Values.money(c.saveMoneyTotal));
                extra.put("lastTransTime", c.lastTransTime);
                m.put("cardAdditionalInfo", extra);
            }
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cardInfoResultList", list);
        return MerchantServer.ok(data);
    }

    /** Opens a card in the request's shop; with no cardLevelID, at the card type's default level. */
    private synchronized Object openCard(MerchantServer.Call call) {
        ShopService.Shop s = server.auth.shop(call);
        Group g = group(s.groupID);
        String typeID = call.str("cardTypeID");
        cardType(g, typeID);
        String levelID = Values.str(call, "cardLevelID");
        if (levelID == null && defaultLevel(g, typeID) != null) levelID = defaultLevel(g, typeID).cardLevelID;
        String[] member = checkMember(g, typeID, levelID, call.str("customerName"), call.str("customerMobile"), null);
        Card c = newCard(g, s.shopID, typeID, levelID, member[0], member[1], call.str("customerBirthday"));
        c.sourceWay = call.str("sourceWay");
        return MerchantServer.ok(true);
    }

    /** Updates the member customerID (or of card cardID); fields left null keep their values. */
    private synchronized Object updateCustomer(MerchantServer.Call call) {
        Group g = group(call);
        Card c = null;
        for (Card x : g.cards) {
            if (x.customerID.equals(call.str("customerID")) || x.cardID.equals(call.str("cardID"))) c = x;
        }
        if (c == null) throw new MerchantServer.Failure("QSS_000004", "会员不存在");
        String typeID = or(Values.str(call, "cardTypeID"), c.cardTypeID);
        String levelID = or(Values.str(call, "cardLevelID"), c.cardLevelID);
        String[] member = checkMember(g, typeID, levelID, or(call.str("customerName"), c.customerName),
                or(call.str("customerMobile"), c.customerMobile), c);
        c.cardTypeID = typeID;
        c.cardLevelID = levelID;
        c.customerName = member[0];
        c.customerMobile = member[1];
        c.customerBirthday = or(call.str("customerBirthday"), c.customerBirthday);
        return MerchantServer.ok(true);
    }

    /** The trimmed name and mobile of a member a request may save. */
    private static String[] checkMember(Group g, String typeID, String levelID, String name, String mobile, Card self) {
        cardType(g, typeID);
        if (!level(g, levelID).cardTypeID.equals(typeID)) throw new MerchantServer.Failure("QSS_000004", "会员等级不存在");
        if (name == null || name.trim().isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请输入会员姓名");
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new MerchantServer.Failure("QSS_000001", "手机号格式不正确");
        for (Card c : g.cards) {
            if (c != self && c.customerMobile.equals(mobile.trim())) throw new MerchantServer.Failure("QSS_000007", "该手机号已开卡");
        }
        return new String[]{name.trim(), mobile.trim()};
    }

    private Card newCard(Group g, long shopID, String typeID, String levelID, String name, String mobile, String birthday) {
        Card c = new Card();
        c.cardID = newId();
        c.customerID = newId();
        c.cardNO = String.format("8%011d", Long.parseLong(c.cardID));
        c.cardTypeID = typeID;
        c.cardLevelID = levelID;
        c.customerName = name;
        c.customerMobile = mobile;
        c.customerBirthday = birthday;
        c.createShopID = shopID;
        c.createShopName = shopName(shopID);
        c.createStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date());
        g.cards.add(c);
        return c;
    }

    // ---- transactions ----

    /** Newest first. Filters: cardID, transType, transDate (yyyyMMdd: that day), cardTypeID; paged. */
    private synchronized Object queryTransactions(MerchantServer.Call call) {
        server.auth.shop(call);
        String cardID = Values.str(call, "cardID");
        String type = Values.str(call, "transType");
        String date = Values.digits(Values.str(call, "transDate"));
        String typeID = Values.str(call, "cardTypeID");
        List<Trans> matched = new ArrayList<>();
        for (Trans t : group(call).transactions) {
            if (cardID != null && !cardID.equals(t.cardID)) continue;
            if (type != null && !type.equals(t.transType)) continue;
            if (!t.transTime.startsWith(date)) continue;
            if (typeID != null && !typeID.equals(t.cardTypeID)) continue;
            matched.add(0, t);
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("crmTransDetailList", Values.page(matched, pageNo, pageSize));
        data.put("page", pageHeader(matched.size(), pageNo, pageSize));
        return MerchantServer.ok(data);
    }

    // ---- recharge packages ----

    /** Filters: shopIDs, cardTypeIDs (both comma-separated), sourceType; paged. */
    private synchronized Object querySets(MerchantServer.Call call) {
        List<String> shopIDs = list(call.str("shopIDs"));
        List<String> typeIDs = list(call.str("cardTypeIDs"));
        String sourceType = Values.str(call, "sourceType");
        List<SaveMoneySet> matched = new ArrayList<>();
        for (SaveMoneySet s : group(call).sets) {
            if (!shopIDs.isEmpty() && !shopIDs.contains(String.valueOf(s.shopID))) continue;
            if (!typeIDs.isEmpty() && !typeIDs.contains(s.cardTypeID)) continue;
            if (sourceType != null && !sourceType.equals(s.sourceType)) continue;
            matched.add(s);
        }
        int pageNo = Math.max(1, Values.integer(call, "pageNo", 1));
        int pageSize = Math.max(1, Values.integer(call, "pageSize", 20));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payCrmSaveMoneySetList", Values.page(matched, pageNo, pageSize));
        data.put("page", pageHeader(matched.size(), pageNo, pageSize));
        return MerchantServer.ok(data);
    }

    private synchronized Object addSet(MerchantServer.Call call) {
        ShopService.Shop shop = server.auth.shop(call);
        Group g = group(shop.groupID);
        SaveMoneySet s = new SaveMoneySet();
        s.saveMoneySetID = newId();
        s.shopID = shop.shopID;
        s.sourceType = call.str("sourceType");
        fill(g, s, call.str("setName"), call.str("setSaveMoney"), call.str("returnMoney"), call.str("cardTypeID"));
        g.sets.add(s);
        return MerchantServer.ok(true);
    }

    /** Fields left null keep their values. */
    private synchronized Object updateSet(MerchantServer.Call call) {
        Group g = group(call);
        SaveMoneySet s = set(g, call.str("saveMoneySetID"));
        fill(g, s, or(call.str("setName"), s.setName), or(call.str("setSaveMoney"), s.setSaveMoney),
                or(call.str("returnMoney"), s.returnMoney), or(call.str("cardTypeID"), s.cardTypeID));
        return MerchantServer.ok(true);
    }

    private synchronized Object deleteSet(MerchantServer.Call call) {
        Group g = group(call);
        g.sets.remove(set(g, call.str("saveMoneySetID")));
        return MerchantServer.ok(true);
    }

    private static void fill(Group g, SaveMoneySet s, String name, String money, String gift, String cardTypeID) {
        if (name == null || name.trim().isEmpty()) throw new MerchantServer.Failure("QSS_000001", "请输入套餐名称");
        BigDecimal amount = decimal(money);
        if (amount == null || amount.signum() <= 0) throw new MerchantServer.Failure("QSS_000001", "储值金额不正确");
        BigDecimal giftAmount = gift == null || gift.isEmpty() ? BigDecimal.ZERO : decimal(gift);
        if (giftAmount == null || giftAmount.signum() < 0) throw new MerchantServer.Failure("QSS_000001", "赠送金额不正确");
        if (cardTypeID != null && !cardTypeID.isEmpty()) cardType(g, cardTypeID);
        s.setName = name.trim();
        s.setSaveMoney = money.trim();
        s.returnMoney = giftAmount.toPlainString();
        s.cardTypeID = cardTypeID;
    }

    // ---- lookups and helpers ----

    /** The CRM of the group the call is about (its body's groupID, which the session may see). */
    private Group group(MerchantServer.Call call) {
        return group(server.auth.group(call));
    }

    private Group group(long groupID) {
        return groups.computeIfAbsent(groupID, k -> new Group());
    }

    private String shopName(long shopID) {
        ShopService.Shop s = server.shops.get(shopID);
        return s == null ? null : s.shopName;
    }

    private static CardType cardType(Group g, String id) {
        for (CardType t : g.cardTypes) if (t.cardTypeID.equals(id)) return t;
        throw new MerchantServer.Failure("QSS_000004", "卡类型不存在");
    }

    private static Level level(Group g, String id) {
        for (Level l : g.levels) if (l.cardLevelID.equals(id)) return l;
        throw new MerchantServer.Failure("QSS_000004", "会员等级不存在");
    }

    private static Level defaultLevel(Group g, String cardTypeID) {
        for (Level l : g.levels) if (l.cardTypeID.equals(cardTypeID) && Boolean.TRUE.equals(l.isDefaultLevel)) return l;
        return null;
    }

    private static String levelName(Group g, String id) {
        for (Level l : g.levels) if (l.cardLevelID.equals(id)) return l.cardLevelName;
        return null;
    }

    private static Card card(Group g, String id) {
        for (Card c : g.cards) if (c.cardID.equals(id)) return c;
        throw new MerchantServer.Failure("QSS_000004", "会员卡不存在");
    }

    private static SaveMoneySet set(Group g, String id) {
        for (SaveMoneySet s : g.sets) if (s.saveMoneySetID.equals(id)) return s;
        throw new MerchantServer.Failure("QSS_000004", "充值套餐不存在");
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

    private static List<String> list(String joined) {
        List<String> out = new ArrayList<>();
        if (joined != null) for (String s : joined.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    /** The given value, or the old one when none was given. */
    private static String or(String given, String old) {
        return given != null ? given : old;
    }

    private static boolean flag(String s) {
        return "1".equals(s) || "true".equalsIgnoreCase(s);
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }
}

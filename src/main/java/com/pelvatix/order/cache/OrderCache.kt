/*
 * Stores the merchant's settle, shop and card type records through PrefDelegate properties keyed
 * "settle", "shop" and "cardType". Reads go through the shop, settle and cardTypeInfo getters, and
 * writes go through the save methods. Phone number and shop id are separate PrefsStore strings.
 */
package com.pelvatix.order.cache

import com.pelvatix.base.common.BaseApplication
import com.pelvatix.base.utils.PrefDelegate
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.Shop
import com.kotlin.base.util.PrefsStore

object OrderCache {
    /**
     * Writes are handed to PrefDelegate under key "settle", and this Settle, with every field
     * zero, empty or an empty list, is passed as its default.
     */
    var settleRef: Settle by PrefDelegate(BaseApplication.context, "settle",
            Settle(0, "", "", "", "", "", 0, "", "", "", 0L, 0, "", 0, 0, "", 0, "", "", 0, 0, 0, "",
                    "", "", "", "", 0, "", "", "", 0, 0, "", 0, 0, "", 0, 0, 0.0, "", "", 0,
                    ArrayList<Settle.ReportInfo>()))
    var shopInfoRef: Shop by PrefDelegate(BaseApplication.context, "shop",
            Shop("", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""))
    var cardTypeInfoRef: QueryCardTypeBaseInfoListResponse by PrefDelegate(BaseApplication.context, "cardType",
            QueryCardTypeBaseInfoListResponse(null))

    /**
     * Removes the delegates' "settle" and "shop" keys plus three plain string keys, and does not
     * touch "cardType" or "loginPhoneNumber".
     */
    fun clearCache() {
        PrefsStore.removeKey("accessToken")
        PrefsStore.removeKey("groupID")
        PrefsStore.removeKey("shopId")
        PrefsStore.removeKey("settle")
        PrefsStore.removeKey("shop")
    }

    /**
     * 获取商户的手机号
     */
    val loginPhoneNumber: String
        get() = PrefsStore.getString("loginPhoneNumber")

    /**
     * 读取门店信息
     */
    val shop: Shop
        get() = shopInfoRef
    /**
     * 读取结算信息
     *
     * @return Settle
     */
    val settle: Settle
        get() = settleRef


    /**
     * 读取卡种信息
     */
    val cardTypeInfo: QueryCardTypeBaseInfoListResponse
        get() = cardTypeInfoRef


    /**
     * 存储门店信息
     *
     * @param shopInfo
     */
    fun saveShop(shopInfo: Shop) {
        shopInfoRef = shopInfo
        // The id is also kept as its own "shopId" string, but a null or empty shopID skips this
        // write, so an earlier "shopId" stays.
        if (!shopInfo.shopID.isNullOrEmpty()) {
            PrefsStore.saveString("shopId", shopInfo.shopID!!)
        }
    }

    /**
     * 存储商家结算信息
     *
     * @param settle
     */
    fun saveSettle(settle: Settle) {
        settleRef = settle
    }

    /**
     * 存储卡种信息
     *
     * @param queryCard
     */
    fun saveCardTypeInfo(queryCard: QueryCardTypeBaseInfoListResponse) {
        cardTypeInfoRef = queryCard
    }
}

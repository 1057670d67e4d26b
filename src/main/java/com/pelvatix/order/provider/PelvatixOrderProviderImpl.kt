/*
 * Routed provider that exposes order-module state to other modules by delegating every property to
 * OrderCache. Reads return the cached value, and assignments go through the matching OrderCache
 * save method. The context given to init is stored, but no member shown here reads it.
 */
package com.pelvatix.order.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.order.cache.OrderCache
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

@Route(path = "/hualalapay_order/order_provider")
class PelvatixOrderProviderImpl : PelvatixOrderProvider {
    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * The title is the cached login phone number, not a separately stored title.
     */
    override val orderTitle: String
        get() = OrderCache.loginPhoneNumber

    override var settle: Settle
        get() = OrderCache.settle
        set(settle) = OrderCache.saveSettle(settle)

    override var cardTypeBaseInfoList: QueryCardTypeBaseInfoListResponse
        get() = OrderCache.cardTypeInfo
        set(result) = OrderCache.saveCardTypeInfo(result)

    override var shop: Shop
        get() = OrderCache.shop
        set(shop) = OrderCache.saveShop(shop)

}

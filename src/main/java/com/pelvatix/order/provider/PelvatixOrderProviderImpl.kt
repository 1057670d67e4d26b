package com.pelvatix.order.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelvatix.order.cache.OrderCache
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.Shop
import com.pelvatix.provider.common.router.service.PelvatixOrderProvider

/**
 * ARouter finds this provider by this path, so changing it breaks every lookup that uses the old
 * string.
 */
@Route(path = "/hualalapay_order/order_provider")
class PelvatixOrderProviderImpl : PelvatixOrderProvider {
    private var context: Context? = null

    /**
     * The context is stored but never read by any method below.
     */
    override fun init(context: Context?) {
        this.context = context
    }

    /**
     * The order title is the cached login phone number, not a separate title value.
     */
    override fun getOrderTitle(): String {
        return OrderCache.instance.getLoginPhoneNumber()
    }

    /**
     * Every getter and setter only delegates to OrderCache, so values persist exactly as long as
     * that cache keeps them.
     */
    override fun getSettle(): Settle {
        return OrderCache.instance.getSettle()
    }

    override fun setSettle(settle: Settle) {
        OrderCache.instance.saveSettle(settle)
    }

    override fun getCardTypeBaseInfoList(): QueryCardTypeBaseInfoListResponse {
        return OrderCache.instance.getCardTypeInfo()
    }

    override fun setCardTypeBaseInfoList(result: QueryCardTypeBaseInfoListResponse) {
        OrderCache.instance.saveCardTypeInfo(result)
    }

    override fun getShop(): Shop {
        return OrderCache.instance.getShop()
    }

    override fun setShop(shop: Shop) {
        OrderCache.instance.saveShop(shop)
    }

}

/*
 * View contract that gathers shop counts, a shop list, a single shop, a settle value and card
 * types into one view, each through its own callback.
 */
package com.pelvatix.order.presenter.view

import com.pelvatix.base.mvp.BaseView
import com.pelvatix.order.data.protocol.response.CountByShopRes
import com.pelvatix.order.data.protocol.response.QueryShopListResponse
import com.pelvatix.order.data.protocol.response.QueryShopResponse
import com.pelvatix.provider.common.data.NewSettle
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse

interface ShopStatsView : BaseView {
    fun showShopCount(response: CountByShopRes)

    fun showShops(response: QueryShopListResponse)

    fun showShop(response: QueryShopResponse)

    fun showSettle(response: NewSettle)

    /**
     * The card type list arrives together with a separate cardNo string.
     */
    fun showCardTypes(response: QueryCardTypeBaseInfoListResponse, cardNo: String)
}

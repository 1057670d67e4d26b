/*
 * Assigns the launch extra of a FilteringTradingListActivity to its filteringTradingList field,
 * reading it as a serializable extra under the route key.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.provider.common.data.FilteringTradingList

// Injects the route extras into FilteringTradingListActivity
class `FilteringTradingListActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService : SerializationService? = null

    /**
     * The target must be a FilteringTradingListActivity or the cast throws; a missing extra leaves
     * the field null.
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as FilteringTradingListActivity).filteringTradingList = target.intent.getSerializableExtra("filtering_account_trading_list") as FilteringTradingList?
    }
}

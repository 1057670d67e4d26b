/*
 * Works only on a PrinterSetDetailActivity target: the cast at the start throws for any other
 * object or for null.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.pelvatix.order.data.protocol.response.QueryCashDeskPrinterResponse

/**
 * Router injector: fills printerInfo on PrinterSetDetailActivity from its intent extras.
 */
class `PrinterSetDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as PrinterSetDetailActivity
        // A missing extra sets printerInfo to null, replacing any earlier value; an extra of
        // another class makes the cast throw.
        substitute.printerInfo = substitute.intent.getSerializableExtra("printer_info") as QueryCashDeskPrinterResponse.CashDeskPrinterModel?
    }
}

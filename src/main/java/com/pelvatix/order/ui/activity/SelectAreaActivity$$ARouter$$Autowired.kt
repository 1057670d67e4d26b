/*
 * Copies the area_info and source extras from a SelectAreaActivity's launching intent into its
 * fields, casting area_info to AddressesResponse.
 */
package com.pelvatix.order.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.pelvatix.order.data.protocol.response.AddressesResponse

class `SelectAreaActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws if inject gets anything but a SelectAreaActivity, null included.
        val substitute = `object` as SelectAreaActivity
        // A missing extra leaves the field null.
        substitute.areaInfo = substitute.intent.getSerializableExtra("area_info") as AddressesResponse?
        substitute.source = substitute.intent.getStringExtra("source")
    }}

/*
 * ARouter service that holds order data while an order is placed: settle, shop and card type list
 * can be read and replaced, while orderTitle is read-only.
 */
package com.pelvatix.provider.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.pelvatix.provider.common.data.QueryCardTypeBaseInfoListResponse
import com.pelvatix.provider.common.data.Settle
import com.pelvatix.provider.common.data.Shop

/**
 * 保存下单过程中的数据
 */
interface PelvatixOrderProvider : IProvider {

    val orderTitle: String

    // 下单信息
    var settle: Settle

    // 店铺信息
    var shop: Shop

    // 卡类型基础信息列表
    var cardTypeBaseInfoList: QueryCardTypeBaseInfoListResponse
}

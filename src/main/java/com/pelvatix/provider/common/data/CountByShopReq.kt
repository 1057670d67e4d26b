package com.pelvatix.provider.common.data

/**
 * 统计实体
 * @property groupID String
 * @property shopID String
 * @property startReportDate String
 * @property endReportDate String
 */
data class CountByShopReq (
    val groupID: String,
    val shopID: String,
    val startReportDate: String,
    val endReportDate: String)

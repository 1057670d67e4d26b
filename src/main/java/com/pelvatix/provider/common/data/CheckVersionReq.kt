package com.pelvatix.provider.common.data

/**
 * 版本信息实体
 * @property groupID Int
 * @property versionNo String
 * @property shopID Int?
 * @property clientType Int
 * @property cityID Int?
 */
data class CheckVersionReq(val groupID: Int, val versionNo: String, val shopID: Int?,
    val clientType: Int, val cityID: Int?)

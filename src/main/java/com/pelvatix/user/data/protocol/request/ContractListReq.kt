package com.pelvatix.user.data.protocol.request

/**合同列表
 *
 * @param status     Int 合同状态
 * @param myContract Int 我的合同：1是，0不是；合同列表，不必填
 * @param pageSize   Int 页大小
 * @param pageNo     Int 页码
 */
data class ContractListReq(
        /**
         * 合同状态
         */
        val status :Int,

        /**
         * 我的合同：1是，0不是；合同列表，不必填
         */
        val myContract :Int?,
        val pageSize :Int,
        val pageNo :Int
)

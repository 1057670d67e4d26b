package com.pelvatix.user.data.protocol.request

/**合同详情
 *
 * @param contractID   String 合同ID
 */
data class ContractDetailReq(

        /**
         * 合同ID
         */
        val contractID :String,

        /**
         * 我的合同：1是，0不是；合同详情，不必填
         */
        val myContract :Int?
)

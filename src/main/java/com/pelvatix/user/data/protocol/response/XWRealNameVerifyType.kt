/*
 * Names real-name verification stages; declaration order sets each ordinal, so reordering changes
 * ordinal values.
 */
package com.pelvatix.user.data.protocol.response

enum class XWRealNameVerifyType {
    /**
     * 法人信息认证
     */
    LEGAL_PERSON_INFO,

    /**
     * 绑卡信息认证
     */
    BIND_CARD_INFO,

    PIECES_INFO,

    /**
     * 商户信息认证
     */
    BUSINESS_INFO,

    /**
     * 认证完成
     */
    FINISH
}

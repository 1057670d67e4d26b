/*
 * Lists the real-name verification stages, ending with FINISH; entries carry nothing beyond their
 * name and ordinal.
 */
package com.pelvatix.user.data.protocol.response

enum class RealNameVerifyType {
    COMPANY_CERTIFICATE,     //公司证件
    PERSON_CERTIFICATE,      //个人证件
    PIECES_INFO,
    SETTLE_NAME,             //结算主体名称
    SHOP_INFO,               //店铺信息
    FINISH                   //完成
}

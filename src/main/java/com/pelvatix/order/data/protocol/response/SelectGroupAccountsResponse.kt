/*
 * Models one page of group account records. SelectGroupAccountsResponse pairs a list of
 * GroupAccountDetail entries with a ResultPageHeader that describes the page. All three types
 * implement java.io.Serializable, which Java serialization needs for the nested types as well as
 * the outer one.
 */
package com.pelvatix.order.data.protocol.response

import java.io.Serializable

/**
 * Both properties are nullable, so callers must tell a missing list (null) from an empty one and
 * must handle a null page header.
 */
data class SelectGroupAccountsResponse(val records: List<GroupAccountDetail>?,
                                       val page: ResultPageHeader?) : Serializable {

    /**
     * All 36 properties are nullable mutable Strings, even counts, times and flags, so callers
     * parse them themselves. Because they are vars, equals and hashCode change if a property is
     * reassigned.
     */
    data class GroupAccountDetail(
            var accountID : String?,
            var groupID : String?,
            var loginName : String?,
            var loginPWD : String?,
            var userName : String?,
            var openID : String?,
            var winxinName : String?,
            var weixinBinded : String?,
            var userMobile : String?,
            var userEmail : String?,
            var userRemark : String?,
            var accountStatus : String?,
            var roleType : String?,
            var loginCount : String?,
            var lastLoginTime : String?,
            var roleIDLst : String?,
            var shortcutIDs : String?,
            var createBy : String?,
            var modifyBy : String?,
            var actionTime : String?,
            var createTime : String?,
            var roleList : String?,
            var unionID : String?,
            var mobileMessageAllowed : String?,
            var emailBined : String?,
            var weixinMessageAllowed : String?,
            var wxMsgOpenID : String?,
            var wxMsgUserName : String?,
            var shopIDs : String?,
            var accountSetIDs : String?,
            var accountType : String?,
            var isCreatedByScmCustomer : String?,
            var isSupporterFlag : String?,
            var accountSetNames : String?,
            var belongingOrgID : String?,
            var belongingOrgName : String?
    ) : Serializable

    /**
     * The numbers are kept as nullable Strings and must be parsed before any arithmetic. For
     * example, pageNo "2" and pageSize "20" must be converted to integers before computing an
     * offset.
     */
    data class ResultPageHeader(
            val pageCount: String?,
            val totalSize: String?,
            val pageNo: String?,
            val pageSize: String?
    ) : Serializable

}

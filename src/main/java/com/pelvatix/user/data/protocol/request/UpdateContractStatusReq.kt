/*
 * Request data carrying a contract's ID and code, the new status value, and the debit and credit
 * accounts to record.
 */
package com.pelvatix.user.data.protocol.request

data class UpdateContractStatusReq(
        val contractID:String,//	合同ID
        val contractCode :String,// 	合同编码
        val status:Int, // 	更改状态
        val debitAccountID:String,// 	完结账户编码
        val creditAccountID:String,// 	计提账户编码
        val creditAccountName:String//	计提账户名称

)

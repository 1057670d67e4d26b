package com.pelvatix.provider.common.data

import java.io.Serializable
import java.math.BigInteger
import java.util.ArrayList

/**
 * 账单实体
 * @property selectPaymethodIndex String?
 * @property selectTransactionDateIndex Int?
 * @property displayStartTime String?
 * @property displayEndTime String?
 * @property startTime String?
 * @property endTime String?
 * @property shopId Int?
 * @property beginAccount BigInteger?
 * @property endAccount BigInteger?
 * @property shopName String?
 * @property selectTransTypeIndex String?
 * @property selectTypeIndex String?
 * @property selectCashierIndex String?
 * @property cashierList ArrayList<String>?
 * @property cashierPhoneList ArrayList<String>?
 * @property remark String?
 * @property timeescribe String
 */
data class FilteringAccount (
    var selectPaymethodIndex: String?,
    var selectTransactionDateIndex: Int?,
    var displayStartTime: String?,
    var displayEndTime: String?,
    var startTime: String?,
    var endTime: String?,
    var shopId:Int?,
    var beginAccount: BigInteger?,
    var endAccount: BigInteger?,
    var shopName: String?,
    var selectTransTypeIndex: String?,
    var selectTypeIndex: String?,
    var selectCashierIndex: String?,
    var cashierList: ArrayList<String>?,
    var cashierPhoneList: ArrayList<String>?,
    var remark: String?,
    var timeescribe: String = "今天") : Serializable

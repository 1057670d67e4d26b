/*
 * Lists the two contract scopes a caller can choose between.
 */
package com.pelvatix.user.data.protocol.response

/**
 * 合同类型：[ALL]:全部合同不分状态
 * [EXECUTORY]:执行中的合同状态
 */
enum class ContractType {
    ALL, EXECUTORY
}

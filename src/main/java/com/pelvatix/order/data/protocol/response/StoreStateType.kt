package com.pelvatix.order.data.protocol.response

/**
 *Description 中餐 云店
 */
enum class StoreStateType(val index: Int){
    /**
     * The index is stored separately from ordinal, so reordering entries keeps each value.
     */
    HUAXIAOBAO(0),
    YUNDIAN(1)
}

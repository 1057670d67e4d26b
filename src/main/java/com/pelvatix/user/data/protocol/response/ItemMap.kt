package com.pelvatix.user.data.protocol.response

/**
 * describe：ItemMap 键值字典
 */
data class ItemMap(val key:String,val value:String)

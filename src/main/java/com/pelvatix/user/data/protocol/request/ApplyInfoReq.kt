/*
 * Holds one non-null image URL string, with data-class equality and copy.
 */
package com.pelvatix.user.data.protocol.request

data class ApplyInfoReq(

        val imageURL : String

)

/*
 * Holds a payment-method summary (a total amount, pay and refund counts, and one entry per pay way
 * type) and writes it into an Android Parcel and reads it back. The outer writeToParcel writes its
 * three strings, then the entry count, then has each entry write its eight strings. The outer
 * CREATOR reads the same sequence, calling the nested CREATOR once per entry, so both sides must
 * keep the same field order.
 */
package com.pelvatix.order.data.protocol.response

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelvatix.provider.common.data.PayMethodNew

@SuppressLint("ParcelCreator")
data class MethodResData(
    val totalAmount: String?,
    val payCount: String?,
    val refundCount: String?,
    val list: kotlin.collections.List<List>
) : Parcelable {
    /**
     * The write order here is the wire format, and createFromParcel below reads it back in exactly
     * this order; with two entries the parcel holds three strings, the int 2, then sixteen
     * strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(totalAmount)
        parcel.writeString(payCount)
        parcel.writeString(refundCount)
        parcel.writeInt(list.size)
        list.forEach {
            // Entries are written inline, with no class name before them, so the reader must call
            // List.CREATOR directly rather than a generic Parcelable read.
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelCreator")
    data class List(
        val payWayType: String,
        val sumTranCount: String?,
        val sumTranAmt: String?,
        val payCount: String?,
        val refundCount: String?,
        val payTypeParam: String?,
        val countPercent: String?,
        val amountPercent: String?
    ) : Parcelable {
        /**
         * Writes the eight fields in declaration order, which matches the constructor argument
         * order used by createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(payWayType)
            parcel.writeString(sumTranCount)
            parcel.writeString(sumTranAmt)
            parcel.writeString(payCount)
            parcel.writeString(refundCount)
            parcel.writeString(payTypeParam)
            parcel.writeString(countPercent)
            parcel.writeString(amountPercent)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Hashes payWayType alone, so entries with the same pay way type land in one bucket; an
         * empty type yields 0.
         */
        override fun hashCode(): Int {
            return if (payWayType.isNotEmpty()) {
                payWayType.hashCode()
            } else {
                0
            }
        }

        // Equal only to a PayMethodNew with the same pay way type.
        override fun equals(other: Any?): Boolean {
            return if (other is PayMethodNew) {
                payWayType == other.payWayType
            } else {
                false
            }
        }

        companion object CREATOR : Parcelable.Creator<List> {
            override fun createFromParcel(parcel: Parcel): List {
                return List(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<List?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MethodResData> {
        override fun createFromParcel(parcel: Parcel): MethodResData {
            val totalAmount = parcel.readString()
            val payCount = parcel.readString()
            val refundCount = parcel.readString()
            // The count drives the loop, and each pass consumes one entry's eight strings; a count
            // of 0 yields an empty list.
            var size = parcel.readInt()
            val tempList = java.util.ArrayList<List>(size)
            while (size != 0) {
                tempList.add(List.createFromParcel(parcel))
                size--
            }
            return MethodResData(
                totalAmount, payCount, refundCount,
                tempList
            )
        }

        override fun newArray(size: Int): Array<MethodResData?> {
            return arrayOfNulls(size)
        }
    }
}

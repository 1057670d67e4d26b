/*
 * Extends the PayMethod shape with a display name and a parameter for the payment type, and
 * carries all six strings through an Android Parcel. As in PayMethod, equality and hashing use
 * only payWayType, so the two new fields never affect identity.
 */
package com.pelvatix.provider.common.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayMethodNew(
        val sumTranAmt: String,
        val payTranCount: String,
        val payWayType: String,
        val refundTranCount: String,
        val payWayTypeName: String,
        val payTypeParam: String
) : Parcelable {

    override fun hashCode(): Int {
        return if (payWayType.isEmpty()) {
            0
        } else payWayType.hashCode()
    }

    /**
     * Entries that differ only in amounts, counts, payWayTypeName or payTypeParam count as equal,
     * so a set keeps just one of them.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PayMethodNew) {
            payWayType == other.payWayType
        } else {
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order fixes the parcel layout. createFromParcel reads back by position, so reordering
     * either side silently swaps field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sumTranAmt)
        parcel.writeString(payTranCount)
        parcel.writeString(payWayType)
        parcel.writeString(refundTranCount)
        parcel.writeString(payWayTypeName)
        parcel.writeString(payTypeParam)
    }

    class Creator : Parcelable.Creator<PayMethodNew> {
        override fun createFromParcel(parcel: Parcel): PayMethodNew {
            return PayMethodNew(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PayMethodNew?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayMethodNew> = Creator()
    }
}

/*
 * Carries one payment method's totals (transaction amount, payment count and refund count), keyed
 * by payWayType, and moves them through an Android Parcel. Identity rests on payWayType alone.
 * writeToParcel and the Creator must handle the four strings in the same order.
 */
package com.pelvatix.provider.common.data

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PayMethod(
        val sumTranAmt: String,
        val payTranCount: String,
        val payWayType: String,
        val refundTranCount: String
) : Parcelable {

    override fun hashCode(): Int {
        return if (payWayType.isEmpty()) {
            0
        } else payWayType.hashCode()
    }

    /**
     * Two entries with the same payWayType but different amounts or counts compare equal, so a set
     * or distinct() keeps only the first; hashCode follows the same key.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PayMethod) {
            payWayType == other.payWayType
        } else {
            false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Creator reads by position, so this write order must match the constructor order it
     * calls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sumTranAmt)
        parcel.writeString(payTranCount)
        parcel.writeString(payWayType)
        parcel.writeString(refundTranCount)
    }

    class Creator : Parcelable.Creator<PayMethod> {
        override fun createFromParcel(parcel: Parcel): PayMethod {
            return PayMethod(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PayMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayMethod> = Creator()
    }
}

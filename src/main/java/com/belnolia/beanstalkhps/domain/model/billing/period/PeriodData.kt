/*
 * Pairs a Period with a count and parcels them by hand: the unit's name is written first, then the
 * count, and CREATOR reads them back in that order.
 */
package com.belnolia.beanstalkhps.domain.model.billing.period

import android.os.Parcel
import android.os.Parcelable

data class PeriodData(
        val timeUnit: Period,
        val quantity: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeUnit.name)
        parcel.writeInt(quantity)
    }

    companion object CREATOR : Parcelable.Creator<PeriodData> {
        override fun createFromParcel(parcel: Parcel): PeriodData {
            // valueOf throws if the stored name matches no Period constant, and !! throws on a
            // null string.
            return PeriodData(Period.valueOf(parcel.readString()!!), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PeriodData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a self-exclusion layer that Jackson maps while ignoring any stability property, and
 * that is made Parcelable by hand: writeToParcel writes six strings and then two flags, and
 * Creator reads them back in the same order.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties("stability")
data class SelfExclusionLayer(
    val id: String,

    val name: String,
    val shortName: String,
    val description: String,
    val imageUrl: String?,
    val url: String?,
    val canComplete: Boolean,
    val completed: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(shortName)
        out.writeString(description)
        out.writeString(imageUrl)
        out.writeString(url)
        // Booleans are stored as the ints 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        out.writeInt(if (canComplete) 1 else 0)
        out.writeInt(if (completed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfExclusionLayer> = Creator()
    }

    class Creator : Parcelable.Creator<SelfExclusionLayer> {
        /**
         * Reads must follow writeToParcel's exact order; the four required strings are asserted
         * non-null, while imageUrl and url may come back null.
         */
        override fun createFromParcel(parcel: Parcel): SelfExclusionLayer {
            return SelfExclusionLayer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<SelfExclusionLayer?> {
            return arrayOfNulls(size)
        }
    }
}

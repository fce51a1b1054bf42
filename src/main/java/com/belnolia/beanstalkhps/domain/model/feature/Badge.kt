/*
 * Holds one badge's display data and makes it Parcelable so it can be passed through an Android
 * Parcel; Jackson ignores a "stability" property when reading it.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties("stability")
data class Badge(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val unlockedOn: String?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, so reordering either side shifts
     * values into the wrong fields. The first four use !!, so a null there throws; unlockedOn may
     * stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(description)
            writeString(imageUrl)
            writeString(unlockedOn)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * uses to rebuild instances; newArray returns an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            return Badge(parcel)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * A link item that Jackson can read while skipping any "stability" key, and that can be flattened
 * into a Parcel. writeToParcel and CREATOR.createFromParcel must agree field by field, because a
 * Parcel is read back strictly in the order it was written.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.Date

@JsonIgnoreProperties("stability")
data class LinkAndSupport(
    val id: String,
    val title: String,
    val description: String,
    val url: String,
    val imageUrl: String?,
    val tags: List<String>,
    val dateAdded: Date) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order; imageUrl may be written as null, and dateAdded is stored
     * as a Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeStringList(tags)
        parcel.writeSerializable(dateAdded)
    }

    companion object CREATOR : Parcelable.Creator<LinkAndSupport> {
        /**
         * Each !! read throws if the parcel held null at that position, so only imageUrl may be
         * absent.
         */
        override fun createFromParcel(parcel: Parcel) = LinkAndSupport(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            url = parcel.readString()!!,
            imageUrl = parcel.readString(),
            tags = parcel.createStringArrayList()!!,
            dateAdded = parcel.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<LinkAndSupport?> {
            return arrayOfNulls<LinkAndSupport>(size)
        }
    }
}

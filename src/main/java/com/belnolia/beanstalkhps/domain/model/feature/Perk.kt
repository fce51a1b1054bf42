/*
 * A perk item with optional link, image, promo text and expiry. Jackson can read it while skipping
 * any "stability" key, and it can be flattened into a Parcel. The parcel layout follows
 * LinkAndSupport's, with promoText and expiresOn appended, and reading must keep the exact order
 * used for writing.
 */
package com.belnolia.beanstalkhps.domain.model.feature

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.Date

@JsonIgnoreProperties("stability")
data class Perk(
    val id: String,
    val title: String,
    val description: String,
    val url: String?,
    val imageUrl: String?,
    val tags: List<String>,
    val dateAdded: Date,
    val promoText: String?,
    val expiresOn: Date?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable fields url, imageUrl, promoText and expiresOn may be written as null, and both
     * dates go through writeSerializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(url)
        parcel.writeString(imageUrl)
        parcel.writeStringList(tags)
        parcel.writeSerializable(dateAdded)
        parcel.writeString(promoText)
        parcel.writeSerializable(expiresOn)
    }

    companion object CREATOR : Parcelable.Creator<Perk> {
        /**
         * The !! reads throw if id, title, description or tags came back null, while expiresOn is
         * cast to Date? so a missing expiry survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = Perk(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            url = parcel.readString(),
            imageUrl = parcel.readString(),
            tags = parcel.createStringArrayList()!!,
            dateAdded = parcel.readSerializable() as Date,
            promoText = parcel.readString(),
            expiresOn = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<Perk?> {
            return arrayOfNulls<Perk>(size)
        }
    }
}

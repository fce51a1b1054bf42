/*
 * Holds a push notification's six optional text fields and makes them Parcelable, writing them as
 * strings in a fixed order; any reader behind CREATOR must take them back in that order.
 */
package com.belnolia.beanstalkhps.domain.repository

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import messaging.notification.NotificationDataCreator

/**
 * Jackson skips any "stability" property when binding JSON.
 */
@JsonIgnoreProperties("stability")
data class NotificationData(
  val title: String?, val body: String?, val link: String?, val type: String?,
  val ctaText: String?, val notificationId: String?,
) : Parcelable {
  override fun describeContents(): Int = 0
  
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    arrayOf(title, body, link, type, ctaText, notificationId).forEach(this::writeString)
  }
  
  companion object {
    /**
     * Parcelable lookup needs CREATOR as a static field.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationData> = NotificationDataCreator()
  }
}

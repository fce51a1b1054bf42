/*
 * Builds the navigation arguments for moving from the badges screen to the badge dialog.
 * toBadgesDialog wraps a badge and a status in ToBadgesDialog. Its actionId names the navigation
 * action, and its arguments getter packs both values into a Bundle under "badge" and "status".
 * Each value is stored as Parcelable if its class implements Parcelable, otherwise as
 * Serializable, and the getter throws if the class implements neither.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.domain.model.feature.Badge
import com.belnolia.beanstalkhps.gambanapp.R
import java.io.Serializable

/**
 * The private constructor leaves the companion's toBadgesDialog as the only way in.
 */
class BadgesFragmentDirections private constructor() {
  data class ToBadgesDialog(
    val badge: Badge,
    val status: BadgeStatus
  ) : NavDirections {
    override val actionId: Int = R.id.toBadgesDialog

    /**
     * A fresh Bundle is built on every read of arguments.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class, and Parcelable wins when a type implements both
        // interfaces.
        if (Parcelable::class.java.isAssignableFrom(Badge::class.java)) {
          result.putParcelable("badge", this.badge as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Badge::class.java)) {
          result.putSerializable("badge", this.badge as Serializable)
        } else {
          throw UnsupportedOperationException(Badge::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same order of checks applies to status: Parcelable, then Serializable, else an
        // exception.
        if (Parcelable::class.java.isAssignableFrom(BadgeStatus::class.java)) {
          result.putParcelable("status", this.status as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BadgeStatus::class.java)) {
          result.putSerializable("status", this.status as Serializable)
        } else {
          throw UnsupportedOperationException(BadgeStatus::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun toBadgesDialog(badge: Badge, status: BadgeStatus): NavDirections = ToBadgesDialog(badge,
        status)
  }
}

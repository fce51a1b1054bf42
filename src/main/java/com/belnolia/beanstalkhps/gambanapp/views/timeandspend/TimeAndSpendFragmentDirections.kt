/*
 * Builds the navigation action to the hobby screen. It packs the weekly time, the amount and an
 * optional currency into a Bundle under the keys weeklyTime, amount and currency, with the action
 * id R.id.toHobbyFragment. The private constructor leaves the companion's toHobbyFragment as the
 * way to create it.
 */
package com.belnolia.beanstalkhps.gambanapp.views.timeandspend

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

class TimeAndSpendFragmentDirections private constructor() {
  public data class ToHobbyFragment(
    public val weeklyTime: Int,
    public val amount: Float,
    public val currency: String?
  ) : NavDirections {
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("weeklyTime", this.weeklyTime)
        result.putFloat("amount", this.amount)
        result.putString("currency", this.currency)
        return result
      }

    public override val actionId: Int = R.id.toHobbyFragment
  }

  public companion object {
    public fun toHobbyFragment(
      weeklyTime: Int,
      amount: Float,
      currency: String?
    ): NavDirections = ToHobbyFragment(weeklyTime, amount, currency)
  }
}

/*
 * Builds the navigation actions that leave the register screen. Two of them carry no arguments,
 * and the social register action packs its parameter into a Bundle under the key "param". The
 * private constructor leaves the companion functions as the only way to obtain these actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.views.registersocial.RegisterSocialViewModelParam
import java.io.Serializable

class RegisterFragmentDirections private constructor() {
  data class ToRegisterSocialFragment(val param: RegisterSocialViewModelParam) : NavDirections {
    override val actionId: Int = R.id.toRegisterSocialFragment

    /**
     * A new Bundle is built on each read. The parameter type is tested at runtime, and Parcelable
     * is preferred over Serializable. Any other type throws UnsupportedOperationException when the
     * arguments are read, not when the action is created.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(RegisterSocialViewModelParam::class.java)) {
        result.putParcelable("param", this.param as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RegisterSocialViewModelParam::class.java)) {
        result.putSerializable("param", this.param as Serializable)
      } else {
        throw UnsupportedOperationException(RegisterSocialViewModelParam::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toRegisterSocialFragment(param: RegisterSocialViewModelParam): NavDirections =
      ToRegisterSocialFragment(param)

    fun toFirstStepFragment(): NavDirections = ActionOnlyNavDirections(R.id.toFirstStepFragment)

    fun toLoginFragment(): NavDirections = ActionOnlyNavDirections(R.id.toLoginFragment)
  }
}

/*
 * Carries the one required isNewUser flag into the personalisation screen, read from a navigation
 * Bundle by fromBundle. Equality, hashing and the text form all depend on that flag alone.
 */
package com.belnolia.beanstalkhps.gambanapp.views.personalisation

import android.os.Bundle
import androidx.navigation.NavArgs

data class PersonalisationFragmentArgs(
    public val isNewUser: Boolean,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PersonalisationFragmentArgs) return false
        if (isNewUser != other.isNewUser) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isNewUser.hashCode()
        return result
    }

    override fun toString(): String = "PersonalisationFragmentArgs(" + "isNewUser=" + isNewUser + ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PersonalisationFragmentArgs {
          bundle.setClassLoader(PersonalisationFragmentArgs::class.java.classLoader)
          val __isNewUser : Boolean
          // A missing key is an error rather than false. The argument has no default, so
          // fromBundle throws IllegalArgumentException instead of guessing a value for the screen.
          if (bundle.containsKey("isNewUser")) {
            __isNewUser = bundle.getBoolean("isNewUser")
          } else {
            throw IllegalArgumentException("Required argument \"isNewUser\" is missing and does not have an android:defaultValue")
          }
          return PersonalisationFragmentArgs(
              isNewUser = __isNewUser
          )
        }
    }
}

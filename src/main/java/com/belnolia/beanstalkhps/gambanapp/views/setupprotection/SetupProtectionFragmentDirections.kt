/*
 * Navigation directions from the setup protection screen, holding one action to the installation
 * steps screen with an optional support centre URL.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * The private constructor means the class only namespaces the nested directions.
 */
class SetupProtectionFragmentDirections private constructor() {
    companion object
    class ToInstallationStepsFragment(val supportCentreUrl: String?) : NavDirections {
        constructor() : this(null)

        override val actionId: Int
            get() = R.id.to_installationStepsFragment

        /**
         * Builds a new Bundle on each read. The destination reads the argument under this key, and
         * a null URL is stored as null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("supportCentreUrl", this.supportCentreUrl)
            return result
        }

        public override fun toString(): String =
            "ToInstallationStepsFragment(supportCentreUrl=$supportCentreUrl)"

        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToInstallationStepsFragment) return false

            if (supportCentreUrl != other.supportCentreUrl) return false

            return true
        }

        /**
         * Kotlin's nullable hashCode gives 0 for a null URL, which stays consistent with equals
         * comparing only the URL.
         */
        public override fun hashCode(): Int = supportCentreUrl.hashCode()
    }
}

/*
 * Defines the closed set of perks events: Share, which carries no data, and LaunchBrowser, which
 * carries an Intent.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.content.Intent

sealed interface PerksEvent {
    /**
     * Share carries no data, so any two instances compare equal.
     */
    class Share : PerksEvent {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Share) return false
            return true
        }

        /**
         * Hashing by class alone keeps hashCode consistent with equals, which treats every Share
         * instance as equal.
         */
        override fun hashCode(): Int = javaClass.hashCode()
        override fun toString() = "Share(intent=null)"
    }

    data class LaunchBrowser(val intent: Intent) : PerksEvent
}

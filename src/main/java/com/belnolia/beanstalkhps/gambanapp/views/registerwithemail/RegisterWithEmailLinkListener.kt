/*
 * Opens a fixed web page when a link in the registration screen's text is clicked.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registerwithemail

import links.OnLinkClickListener
import com.belnolia.beanstalkhps.domain.model.web.WebDestination

// type 0 opens the EULA, any other value opens the privacy policy
class RegisterWithEmailLinkListener(
    private val fragment: RegisterWithEmailFragment,
    private val type: Int,
) : OnLinkClickListener {
    /**
     * The clicked url is ignored; only type picks the page.
     */
    override fun onLinkClick(url: String) {
        when (type) {
            0 -> fragment.openWebDestination(WebDestination.EULA, null)
            else -> fragment.openWebDestination(WebDestination.Privacy, null)
        }
    }
}

/*
 * Opens a web page when a link in the sign-up text is tapped: kind 0 opens the EULA and any other
 * kind the privacy page, whatever section is tapped.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import links.OnLinkClickListener

class RegisterSocialLinkListener(
	private val fragment: RegisterSocialFragment,
	private val kind: Int,
): OnLinkClickListener {
	override fun onLinkClick(section: String) {
		when (kind) {
			0 -> fragment.openWebDestination(WebDestination.EULA, null)
			else -> fragment.openWebDestination(WebDestination.Privacy, null)
		}
	}
}

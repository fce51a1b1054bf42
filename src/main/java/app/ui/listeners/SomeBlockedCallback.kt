package app.ui.listeners

import app.text.OnLinkClickListener
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.SomeBlockedFragment

/**
 * The clicked link text is ignored; only what picks the page. A value of 0 opens Cache, and any
 * other value opens Support.
 */
class SomeBlockedCallback(private val fragment: SomeBlockedFragment,
                          private val what: Int): OnLinkClickListener {

    override fun onLinkClick(link: String) {
        when (what) {
            0 ->
                fragment.openWebDestination(WebDestination.Cache, null)
            else ->
                fragment.openWebDestination(WebDestination.Support, null)
        }
    }
}

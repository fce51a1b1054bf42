package app.ui.listeners

import android.content.Intent
import listeners.OnLinkClickListener
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.SomeBlockedFragment

/**
 * The tapped link itself is ignored; only what picks the page. A value of 0 opens Cache, and any
 * other value opens Support.
 */
class SomeBlockedCallback(private val fragment: SomeBlockedFragment,
                          private val what: Int): OnLinkClickListener {

    override fun handleLinkClick(intent: Intent) {
        when (what) {
            0 ->
                fragment.openWebDestination(WebDestination.Cache, null)
            else ->
                fragment.openWebDestination(WebDestination.Support, null)
        }
    }
}

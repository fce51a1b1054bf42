/*
 * Handles the buttons of a setup result screen where nothing was blocked: code 0 opens the Support
 * web page, and every other code calls onContinue on the fragment.
 */
package app.ui.listeners

import android.view.View
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.NoneBlockedFragment

class NoneBlockedClickListener(private val fragment: NoneBlockedFragment,
                               private val what: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (what) {
            0 ->
                fragment.openWebDestination(WebDestination.Support, null)
            else ->
                fragment.onContinue()
        }
    }
}

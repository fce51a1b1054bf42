package listeners

import android.content.Intent
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.NoneBlockedFragment

/**
 * Link taps in the none-blocked result text. The tapped link itself is ignored; what picks the
 * page: 0 opens the Cache page, any other value the Support page.
 */
class NoneBlockedLinkClickListener(
    private val fragment: NoneBlockedFragment,
    private val what: Int,
) : OnLinkClickListener {

    override fun handleLinkClick(intent: Intent) {
        when (what) {
            0 -> fragment.openWebDestination(WebDestination.Cache, null)
            else -> fragment.openWebDestination(WebDestination.Support, null)
        }
    }
}

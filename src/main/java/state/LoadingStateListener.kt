package state

import android.view.View
import androidx.activity.OnBackPressedCallback

/**
 * Shows the main screen's loading overlay while enabled, and with it a Back callback that
 * swallows Back presses so the user can't leave a screen halfway through its work.
 */
class LoadingStateListener : StateListener {

    var loadingLayout: View? = null

    var backCallback: OnBackPressedCallback? = null

    override fun onEnabled() {
        loadingLayout?.visibility = View.VISIBLE
        backCallback?.isEnabled = true
    }

    override fun onDisabled() {
        loadingLayout?.visibility = View.GONE
        backCallback?.isEnabled = false
    }
}

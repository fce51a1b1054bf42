package listeners

import android.view.View
import androidx.core.view.ViewCompat
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

/**
 * Re-applies the window insets when the bottom navigation changes height (shown, hidden, resized),
 * since the margins MainWindowInsetsListener gives depend on it. Mode 1 refreshes the content,
 * every other mode the no-internet banner (the same choice as MainWindowInsetsListener).
 */
class NavLayoutListener(
    private val activity: MainActivity,
    private val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (bottom - top == oldBottom - oldTop) return
        val target = when (mode) {
            1 -> activity.binding.content
            else -> activity.binding.bannerNoInternet
        }
        ViewCompat.requestApplyInsets(target)
    }
}

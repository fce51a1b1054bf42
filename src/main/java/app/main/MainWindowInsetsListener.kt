/*
 * Applies window insets to a main-screen view as margins, but keeps the stored original top or
 * bottom margin where a visible toolbar, banner, navigation or content view is present. Mode picks
 * the view whose original margins are stored: content for 1, the no-internet banner otherwise.
 * Mode 0 ignores the keyboard and checks the toolbar and content; other modes include the keyboard
 * and check the toolbar, banner and navigation. The insets are returned unchanged, so child views
 * still receive them.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

internal class MainWindowInsetsListener(
    private val activity: MainActivity,
    private val mode: Int
) : BaseInsetsMargins(
    viewToGetMarginsFrom = when (mode) {
        1 -> activity.binding.content
        else -> activity.binding.bannerNoInternet
    }
), OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode != 0) {
            true -> {
                val insets: Insets =
                    insets.getInsetsOf(includeIme = true)
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    // Example: a 24 px status bar with toolbar and banner both hidden gives a top
                    // margin of 24; with either visible, the stored top margin is used.
                    topMargin =
                        when (activity.binding.toolbar.isVisible || activity.binding.bannerNoInternet.isVisible) {
                            true -> this@MainWindowInsetsListener.topMargin
                            false -> insets.top
                        }
                    rightMargin = insets.right
                    bottomMargin =
                        when (activity.binding.navigation.isVisible) {
                            true -> this@MainWindowInsetsListener.bottomMargin
                            false -> insets.bottom
                        }
                    // Reassigning the layout params makes the view request a new layout with the
                    // changed margins.
                    view.layoutParams = this
                }
            }

            else -> {
                val insets: Insets =
                    insets.getInsetsOf(includeIme = false)
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = insets.left
                    topMargin =
                        when (activity.binding.toolbar.isVisible) {
                            true -> this@MainWindowInsetsListener.topMargin
                            false -> insets.top
                        }
                    rightMargin = insets.right
                    bottomMargin =
                        when (activity.binding.content.isVisible) {
                            true -> this@MainWindowInsetsListener.bottomMargin
                            false -> insets.bottom
                        }
                    view.layoutParams = this
                }
            }
        }
        return insets
    }
}

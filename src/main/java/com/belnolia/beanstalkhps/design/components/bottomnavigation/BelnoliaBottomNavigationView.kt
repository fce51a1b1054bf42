package com.belnolia.beanstalkhps.design.components.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarMenuView

/**
 * The app's bottom navigation bar. Theme checks, the styled attributes (horizontal translation,
 * minimum height) and the window insets are handled by BottomNavigationView itself.
 */
class BelnoliaBottomNavigationView(
    context: Context,
    attrs: AttributeSet?
) : BottomNavigationView(context, attrs) {

    init {
        // Each tab's icon shows in its own colour.
        itemIconTintList = null
    }

    /**
     * The item cap follows MainActivity.destinationCount.
     */
    override fun getMaxItemCount(): Int = MainActivity.destinationCount

    /** Material's menu view measures its items into an array of five; the bar has one per destination. */
    override fun createNavigationBarMenuView(context: Context): NavigationBarMenuView =
        super.createNavigationBarMenuView(context).also { view ->
            BottomNavigationMenuView::class.java.getDeclaredField("tempChildWidths")
                .apply { isAccessible = true }.set(view, IntArray(MainActivity.destinationCount))
        }
}

package com.belnolia.beanstalkhps.design.components.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The app's bottom navigation bar. Theme checks, the styled attributes (horizontal translation,
 * minimum height) and the window insets are handled by BottomNavigationView itself.
 */
class BelnoliaBottomNavigationView(
    context: Context,
    attrs: AttributeSet?
) : BottomNavigationView(context, attrs) {

    /**
     * The item cap follows MainActivity.destinationCount.
     */
    override fun getMaxItemCount(): Int = MainActivity.destinationCount
}

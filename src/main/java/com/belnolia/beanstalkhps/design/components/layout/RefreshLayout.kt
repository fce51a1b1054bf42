package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * A swipe refresh layout that updates the colors of the page load indicator.
 */
class RefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * White indicator on a black progress disc, set once at construction.
     */
    init {
        setColorSchemeResources(R.color.white)
        setProgressBackgroundColorSchemeResource(R.color.black)
    }
}

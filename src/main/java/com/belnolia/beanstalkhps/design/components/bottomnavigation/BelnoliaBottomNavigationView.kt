package com.belnolia.beanstalkhps.design.components.bottomnavigation

import B3.a_2
import H3.e_2
import R3.o_2
import R3.t_2
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.TintTypedArray
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainActivity

class BelnoliaBottomNavigationView(
    context: Context,
    attrs: AttributeSet?
) : e_2(context, attrs) {

    init {
        val themedContext = this.context
        val styleable = a_2.b
        // Theme checks before reading the styled attributes
        o_2.a(themedContext, attrs, 0, 0)
        o_2.b(themedContext, attrs, styleable, 0, 0)
        TintTypedArray.obtainStyledAttributes(themedContext, attrs, styleable, 0, 0).apply {
            // Horizontal translation stays enabled when attribute 2 is absent.
            setItemHorizontalTranslationEnabled(getBoolean(2, true))
            // Minimum height is overridden only when attribute 0 is set.
            if (hasValue(0)) {
                minimumHeight = getDimensionPixelSize(0, 0)
            }
            getBoolean(1, true)
            // The array must not be read after recycling.
            recycle()
        }
        t_2.a(this, Y3.e_2(3))
    }

    /**
     * The item cap follows MainActivity.destinationCount.
     */
    override fun getMaxItemCount(): Int = MainActivity.destinationCount
}

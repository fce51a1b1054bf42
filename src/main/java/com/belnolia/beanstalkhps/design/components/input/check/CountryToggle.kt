/*
 * A checkable MaterialButton whose background and text colors come from color state lists, so both
 * follow its checked state. It also gets a thin sub_text stroke, medium rounded corners and small
 * horizontal padding.
 */
package com.belnolia.beanstalkhps.design.components.input.check

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import com.belnolia.beanstalkhps.gambanapp.R
import com.google.android.material.button.MaterialButton
import views.applyDimension

class CountryToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs) {

    init {
        applyDimension(R.dimen.rounded_corner_medium)
        isCheckable = true
        backgroundTintList = AppCompatResources.getColorStateList(context, R.color.country_toggle_background)

        setTextColor(
            AppCompatResources.getColorStateList(
                context,
                R.color.country_toggle_text
            )
        )

        // One dp is converted to pixels and truncated, for example 2 px at density 2.0 and 1 px at
        // density 1.5.
        val strokeWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                resources.displayMetrics
            ).toInt()
        setStrokeWidth(strokeWidth)
        setStrokeColorResource(R.color.sub_text)
        width = maxWidth

        val padding = resources.getDimensionPixelSize(R.dimen.space_small)
        // Only the left and right padding are replaced; top and bottom keep their current values.
        setPadding(padding, paddingTop, padding, paddingBottom)
    }
}

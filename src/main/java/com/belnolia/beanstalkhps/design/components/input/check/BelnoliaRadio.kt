/*
 * A radio button that delegates ShapeStyle to its ShapeStyler and sets up a dark blue fill on
 * creation.
 */
package com.belnolia.beanstalkhps.design.components.input.check

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.belnolia.beanstalkhps.gambanapp.R
import shape.ShapeStyle
import shape.ShapeStyler

open class BelnoliaRadio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val shapeStyler: ShapeStyler = ShapeStyler(),
) : AppCompatRadioButton(context, attrs), ShapeStyle by shapeStyler {

    init {
        initView(this, attrs)
        // This uses the large corner radius, where BelnoliaCheckbox and InputText use the small
        // corner.
        shapeStyler.setCornerRadius(R.dimen.rounded_corner_large)
        shapeStyler.useDarkBlueFill()
        // applyStyleId runs last, after the corner radius and fill are already set on the styler.
        applyStyleId(14)
    }
}

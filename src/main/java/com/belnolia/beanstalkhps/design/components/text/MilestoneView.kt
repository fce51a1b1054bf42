/*
 * Dark-blue, small-cornered spannable label with green text, sized by packHeight. Its ShapeStyle
 * methods forward to a private ShapeStyler that the init block configures.
 */
package com.belnolia.beanstalkhps.design.components.text

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import shape.ShapeColor
import shape.ShapeStyle
import app.text2.StyledTextFactory
import styles.applyValue
import styles.initStyle
import shape.ShapeStyler
import util.applyDimen
import widgets.SpannableTextView

class MilestoneView(context: Context, attrs: AttributeSet?) : SpannableTextView(context, attrs, 0), ShapeStyle {
    private val shapeStyler = ShapeStyler()

    init {
        initStyle(this, attrs)
        applyDimen(R.dimen.packHeight)
        shapeStyler.setSmallCorner()
        applyValue(15)
        shapeStyler.useDarkBlueFill()
        spannableFactory = StyledTextFactory(this, 1)
        // getDimension already returns pixels, so the size is set in PX to avoid scaling it twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSmall))
        setTextColor(context.getColor(R.color.googleGreen))
    }

    /**
     * Passes ShapeColor.Blue to the styler, whatever color is given.
     */
    override fun applyStyle(view: View, attrs: AttributeSet?, color: ShapeColor) {
        shapeStyler.applyStyle(view, attrs, ShapeColor.Blue)
    }

    override fun setColors(first: ShapeColor?, second: ShapeColor?, third: ShapeColor?) {
        shapeStyler.setColors(first, second, third)
    }
}

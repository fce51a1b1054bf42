/*
 * Centered text view drawn as a small-cornered green shape. Its ShapeStyle methods forward to a
 * private ShapeStyler that init sets up.
 */
package com.belnolia.beanstalkhps.design.components.text.number

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import shape.ShapeColor
import shape.ShapeStyle
import styles.initStyle
import shape.ShapeStyler

class NumberView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ShapeStyle {
    private val shapeStyler = ShapeStyler()

    init {
        initStyle(this, attrs)
        shapeStyler.setSmallCorner()
        shapeStyler.useGreenFill()
        gravity = Gravity.CENTER
    }

    /**
     * Passes ShapeColor.Blue to the styler and ignores the color argument; setColors forwards all
     * three colors unchanged, nulls included.
     */
    override fun applyStyle(view: View, attrs: AttributeSet?, color: ShapeColor) {
        shapeStyler.applyStyle(view, attrs, ShapeColor.Blue)
    }

    override fun setColors(first: ShapeColor?, second: ShapeColor?, third: ShapeColor?) {
        shapeStyler.setColors(first, second, third)
    }
}

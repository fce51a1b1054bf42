/*
 * A FrameLayout that hands its shape styling to one ShapeStyler in layoutDelegate, which
 * subclasses can also reach. Construction runs initStyle on itself with the XML attributes, and
 * each public method forwards to one or more delegate setters.
 */
package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import shape.ShapeColor
import shape.ShapeStyle
import shape.ShapeStyler
import styles.initStyle

open class BelnoliaLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ShapeStyle {

    protected val layoutDelegate = ShapeStyler()
    /**
     * attach and applyStyle are final, so subclasses cannot route the interface around
     * layoutDelegate; attach passes ShapeColor.Blue to initView whatever default is given.
     */
    final override fun attach(view: View, attrs: AttributeSet?, default: ShapeColor) = layoutDelegate.initView(view, attrs, ShapeColor.Blue)

    final override fun applyStyle(strokeColor: ShapeColor?, harmonize: ShapeColor?, feature: ShapeColor?) =
        layoutDelegate.setDefaultStroke(strokeColor, harmonize, feature)

    fun setCornerRadius(dimenRes: Int) = layoutDelegate.setCornerRadius(dimenRes)

    fun setUpDelegate() {
        layoutDelegate.apply {
            setSmallCorner()
            useDarkerBlueFill()
            useOrangeStroke()
        }
    }

    fun resetDelegate() {
        layoutDelegate.setFill(ShapeColor.Blue, null, null, null, null)
    }

    fun applyDelegate() {
        layoutDelegate.useDarkBlueFill()
    }

    init {
        initStyle(this, attrs)
    }

    fun init() {
        layoutDelegate.setSmallCorner()
    }

    fun release() {
        layoutDelegate.useOrangeStroke()
    }
}

package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import com.belnolia.beanstalkhps.gambanapp.R
import shape.ShapeColor
import extensions.setElevation
import styles.initStyle

/**
 * A dialog container that sizes itself to a fraction of the available space.
 */
class DialogLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BelnoliaLayout(context, attrs) {

    /**
     * When true, the width mode is forced to EXACTLY whatever the parent's spec says.
     */
    private var _weightedWidth: Boolean = false

    init {
        initStyle(this, attrs)
        setElevation(R.dimen.board_elevation)

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.DialogLayout).apply {
                _weightedWidth = getBoolean(R.styleable.DialogLayout_dialogWeightedWidth, false)
                recycle()
            }
        }
        // Applies the small-corner shape after style attributes and elevation are set.
        init()
    }

    /**
     * On a phone, a 1080x2000 spec becomes 972x1800 (90% each). On a tablet, height is 80% and
     * width is the fixed dialog_width dimension. Modes pass through unchanged unless width is
     * weighted.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = if (_weightedWidth) MeasureSpec.EXACTLY else MeasureSpec.getMode(widthMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val isTablet = resources.getBoolean(R.bool.isTablet)

        val dialogHeight = (height * if (isTablet) 0.8f else 0.9f).toInt()
        val dialogWidth = if (isTablet) resources.getDimensionPixelSize(R.dimen.dialog_width) else (width * 0.9f).toInt()

        super.onMeasure(MeasureSpec.makeMeasureSpec(dialogWidth, widthMode), MeasureSpec.makeMeasureSpec(dialogHeight, heightMode))
    }

    /** Red outline: what the dialog reports has failed. */
    fun showErrorLayout() = layoutDelegate.setStroke(ShapeColor.Red, null, null, null, null)

    /** Green outline: the dialog reports success. */
    fun showInstallLayout() = layoutDelegate.setStroke(ShapeColor.Green, null, null, null, null)

    /** Yellow outline: the user has something to do (grant a permission, retry). */
    fun showPermissionLayout() = layoutDelegate.useYellowStroke()

    /** The smallest height of the dialog, in dp. */
    fun setHeight(dp: Int) {
        minimumHeight = (dp * resources.displayMetrics.density).toInt()
    }
}

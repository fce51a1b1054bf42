package com.belnolia.beanstalkhps.design.components.input.form

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import com.belnolia.beanstalkhps.gambanapp.R
import shape.ShapeColor
import shape.ShapeStyle
import shape.ShapeStyler
import views.applyDimension

/**
 * Overrides setLayoutParams in order to:
 * - Add extra top margin unless laid out inside a FrameLayout
 */
class InputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val shapeStyler: ShapeStyler = ShapeStyler(),
) : AppCompatEditText(
    context,
    attrs,
), ShapeStyle by shapeStyler {

    init {
        initView(this, attrs, ShapeColor.DarkBlue)
        shapeStyler.setSmallCorner()
        applyStyleId(3)
        applyDimension(R.dimen.border_width)
        // getDimension already returns pixels, so PX is used. SP would apply font scaling a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.label_size))
    }

    /**
     * The error state is stored as the activated state for state_activated drawables.
     */
    var hasError: Boolean
        get() = isActivated
        set(value) {
            isActivated = value
        }

    /**
     * Inside a FrameLayout the params pass through unchanged. Elsewhere, margin params get
     * space_extra_small added to the top margin unless they are the view's current params being
     * reapplied, and params without margins are left as they are.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params is FrameLayout.LayoutParams) {
            super.setLayoutParams(params)
        } else {
            val hintTopMargin: Int = context.resources
                .getDimensionPixelOffset(R.dimen.space_extra_small)
            (params as? ViewGroup.MarginLayoutParams)?.takeIf { it !== layoutParams }?.run {
                topMargin += hintTopMargin
            }
            super.setLayoutParams(params)
        }
    }
}

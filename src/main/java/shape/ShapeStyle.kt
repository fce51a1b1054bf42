package shape

import android.util.AttributeSet
import android.view.View

/**
 * A view whose background is a shape (corners, fill and stroke) described by XML attributes.
 *
 * The members come in two groups of three ways in: set-up ([initView], [attach],
 * [applyStyle] with a view) and stroke colours ([setDefaultStroke], [setColors], [applyStyle]
 * with three colours). Each default hands on to the next one of its group, so an implementer
 * overrides one member of each group and the others reach it.
 */
interface ShapeStyle {

    /** Builds the shape background of [view] from [attrs]; [defaultFill] is used when XML sets no fill. */
    fun initView(view: View, attrs: AttributeSet?, defaultFill: ShapeColor? = ShapeColor.Blue) {
        applyStyle(view, attrs, defaultFill ?: ShapeColor.Blue)
    }

    fun applyStyle(view: View, attrs: AttributeSet?, color: ShapeColor) {
        attach(view, attrs, color)
    }

    fun attach(view: View, attrs: AttributeSet?, default: ShapeColor) {
        initView(view, attrs, default)
    }

    /** Sets the stroke: light blue by default, with the given colours while checked, activated (error) or focused. */
    fun setDefaultStroke(checkedColor: ShapeColor?, activatedColor: ShapeColor?, focusedColor: ShapeColor?) {
        setColors(checkedColor, activatedColor, focusedColor)
    }

    fun setColors(first: ShapeColor?, second: ShapeColor?, third: ShapeColor?) {
        applyStyle(first, second, third)
    }

    fun applyStyle(strokeColor: ShapeColor?, harmonize: ShapeColor?, feature: ShapeColor?) {
        setDefaultStroke(strokeColor, harmonize, feature)
    }

    /**
     * Sets the default stroke with the state colours picked by [stateMask]: bit 0 checked (blue),
     * bit 1 activated, i.e. error (red), bit 2 focused (blue). A state whose bit is clear keeps the
     * plain stroke colour.
     */
    fun applyStyleId(stateMask: Int) {
        setDefaultStroke(
            if (stateMask and CHECKED != 0) ShapeColor.Blue else null,
            if (stateMask and ACTIVATED != 0) ShapeColor.Red else null,
            if (stateMask and FOCUSED != 0) ShapeColor.Blue else null,
        )
    }

    companion object {
        const val CHECKED = 1
        const val ACTIVATED = 2
        const val FOCUSED = 4
        const val ALL_STATES = CHECKED or ACTIVATED or FOCUSED
    }
}

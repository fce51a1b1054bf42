package shape

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.R
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * The shape background of a design view: a MaterialShapeDrawable whose corners, fill and stroke
 * come from the ShapeStyle XML attributes and the calls below. [initView] must run first; it
 * creates the drawable that the other calls change.
 */
class ShapeStyler : ShapeStyle {

    private lateinit var context: Context
    private lateinit var shapeDrawable: MaterialShapeDrawable
    private lateinit var shapeModel: ShapeAppearanceModel

    override fun setDefaultStroke(checkedColor: ShapeColor?, activatedColor: ShapeColor?, focusedColor: ShapeColor?) =
        setStroke(ShapeColor.LightBlue, checkedColor, null, activatedColor, focusedColor)

    /**
     * ColorStateList picks the first state set that matches, so the order of adds sets priority:
     * checked, then selected, then activated, then focused. A view that is both checked and
     * focused gets checkedColor.
     */
    fun buildColorStateList(
        defaultColor: ShapeColor,
        checkedColor: ShapeColor?,
        selectedColor: ShapeColor?,
        activatedColor: ShapeColor?,
        focusedColor: ShapeColor?,
    ): ColorStateList {
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        if (checkedColor != null) {
            states.add(intArrayOf(android.R.attr.state_checked))
            colors.add(context.getColor(checkedColor.colorRes))
        }
        if (selectedColor != null) {
            states.add(intArrayOf(android.R.attr.state_selected))
            colors.add(context.getColor(selectedColor.colorRes))
        }
        if (activatedColor != null) {
            states.add(intArrayOf(android.R.attr.state_activated))
            colors.add(context.getColor(activatedColor.colorRes))
        }
        if (focusedColor != null) {
            states.add(intArrayOf(android.R.attr.state_focused))
            colors.add(context.getColor(focusedColor.colorRes))
        }
        // The empty state set matches every state, so it must stay last as the default.
        states.add(intArrayOf())
        colors.add(context.getColor(defaultColor.colorRes))
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    fun setFill(
        defaultColor: ShapeColor?,
        checkedColor: ShapeColor?,
        selectedColor: ShapeColor?,
        activatedColor: ShapeColor?,
        focusedColor: ShapeColor?,
    ) {
        shapeDrawable.fillColor =
            buildColorStateList(defaultColor ?: ShapeColor.Blue, checkedColor, selectedColor, activatedColor, focusedColor)
    }

    fun useDarkBlueFill() = setFill(ShapeColor.DarkBlue, null, null, null, null)

    fun useDarkerBlueFill() = setFill(ShapeColor.DarkerBlue, null, null, null, null)

    fun useGreenFill() = setFill(ShapeColor.Green, null, null, null, null)

    fun setSmallCorner() = setCornerRadius(R.dimen.corner_radius_small)

    /** All four corners get the radius of the dimension resource [dimenRes]. */
    fun setCornerRadius(dimenRes: Int) {
        val dimension = context.resources.getDimension(dimenRes)
        // The result is stored so later corner changes start from it.
        shapeModel = shapeModel.toBuilder().setAllCornerSizes(AbsoluteCornerSize(dimension)).build()
        shapeDrawable.shapeAppearanceModel = shapeModel
    }

    fun setStroke(
        defaultColor: ShapeColor,
        checkedColor: ShapeColor?,
        selectedColor: ShapeColor?,
        activatedColor: ShapeColor?,
        focusedColor: ShapeColor?,
    ) {
        shapeDrawable.strokeColor = buildColorStateList(defaultColor, checkedColor, selectedColor, activatedColor, focusedColor)
        // Stroke width of 1dp
        shapeDrawable.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics)
    }

    fun useOrangeStroke() = setStroke(ShapeColor.Orange, null, null, null, null)

    fun useYellowStroke() = setStroke(ShapeColor.Yellow, null, null, null, null)

    override fun initView(view: View, attrs: AttributeSet?, defaultFill: ShapeColor?) {
        context = view.context
        shapeModel = ShapeAppearanceModel.builder(context, attrs, 0, 0).build()
        shapeDrawable = MaterialShapeDrawable(shapeModel)
        var fillDefault = defaultFill
        if (attrs != null) {
            val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeStyle)
            // A missing attribute reads as -1, which leaves the corners as parsed from attrs.
            when (array.getInt(R.styleable.ShapeStyle_shapeCornerStyle, -1)) {
                0 -> setCornerRadius(R.dimen.corner_radius_large)
                1 -> setSmallCorner()
            }
            // The caller's defaultFill is used only when the XML sets no default fill.
            fillDefault = readColorAttr(array, R.styleable.ShapeStyle_shapeFillColor) ?: defaultFill
            setFill(
                fillDefault,
                readColorAttr(array, R.styleable.ShapeStyle_shapeFillColorChecked),
                readColorAttr(array, R.styleable.ShapeStyle_shapeFillColorSelected),
                readColorAttr(array, R.styleable.ShapeStyle_shapeFillColorActivated),
                readColorAttr(array, R.styleable.ShapeStyle_shapeFillColorFocused),
            )
            // Without a default stroke color, no stroke is set and the per-state stroke colors are
            // ignored.
            readColorAttr(array, R.styleable.ShapeStyle_shapeStrokeColor)?.let { strokeDefault ->
                setStroke(
                    strokeDefault,
                    readColorAttr(array, R.styleable.ShapeStyle_shapeStrokeColorChecked),
                    readColorAttr(array, R.styleable.ShapeStyle_shapeStrokeColorSelected),
                    readColorAttr(array, R.styleable.ShapeStyle_shapeStrokeColorActivated),
                    readColorAttr(array, R.styleable.ShapeStyle_shapeStrokeColorFocused),
                )
            }
            array.recycle()
        } else {
            setFill(fillDefault, null, null, null, null)
        }
        // Clipping to the outline makes the view's content follow the drawable's corners.
        view.clipToOutline = true
        view.background = shapeDrawable
    }

    companion object {
        /** The ShapeColor whose attrValue the attribute holds; null when absent or unknown. */
        @JvmStatic
        fun readColorAttr(array: TypedArray, index: Int): ShapeColor? {
            val attrValue = array.getInt(index, -1)
            return ShapeColor.entries.firstOrNull { it.attrValue == attrValue }
        }
    }
}

package app.data.db

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.cache.NotificationParams
import app.cookies.AppIntents
import app.devicesetup.VersionCheckResult
import app.di.StyleableAttrs
import app.download.ContentLengthHolder
import app.download.DownloadSkipped
import app.download.DownloadStart
import app.download.DownloadSuccess
import app.download.FileChecksummer
import app.feature.VanillaVersionChecker
import app.feature.VanillaVersionErrors
import messaging.notification.FeatureRepository
import app.features.data.FeatureRepositoryImpl
import app.logging.ErrorLog
import app.repository.AppRepositoryImpl
import app.result.ResultHelpers
import app.shape.ShapeColor
import app.shape.ShapeStyle
import com.belnolia.beanstalkhps.R
import com.belnolia.beanstalkhps.domain.model.feature.LatestVanillaVersion
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext

/**
 * The view shape-styling role that R8 had merged into ShapeStyler, with its copied library parts
 * (kotlin-reflect constructors, a Firebase encoder), moved here unchanged. The design components use
 * shape.ShapeStyler, which holds this role once; this copy is not built.
 */
class ShapeStylerDesignRole() : ShapeStyle {

    var context: Any? = null
    var shapeDrawable: Any? = null
    var shapeModel: Any? = null

    constructor(argumentRange: d6.g_2, parameterLists: Array<List<*>?>?, method: Method?) : this() {
        context = argumentRange
        shapeDrawable = parameterLists
        shapeModel = method
    }

    constructor(classifierDescriptor: m6.i_2, arguments: List<*>, parent: ShapeStyler?) : this() {
        context = classifierDescriptor
        shapeDrawable = arguments
        shapeModel = parent
    }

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
        val ctx = context as Context
        val states = ArrayList<IntArray>()
        val colors = ArrayList<Int>()
        if (checkedColor != null) {
            states.add(intArrayOf(android.R.attr.state_checked))
            colors.add(ctx.getColor(checkedColor.colorRes))
        }
        if (selectedColor != null) {
            states.add(intArrayOf(android.R.attr.state_selected))
            colors.add(ctx.getColor(selectedColor.colorRes))
        }
        if (activatedColor != null) {
            states.add(intArrayOf(android.R.attr.state_activated))
            colors.add(ctx.getColor(activatedColor.colorRes))
        }
        if (focusedColor != null) {
            states.add(intArrayOf(android.R.attr.state_focused))
            colors.add(ctx.getColor(focusedColor.colorRes))
        }
        // The empty state set matches every state, so it must stay last as the default. With all
        // optional colors null, the list has only this entry.
        states.add(intArrayOf())
        colors.add(ctx.getColor(defaultColor.colorRes))
        return ColorStateList(states.toTypedArray(), colors.toIntArray())
    }

    fun setFill(
        defaultColor: ShapeColor?,
        checkedColor: ShapeColor?,
        selectedColor: ShapeColor?,
        activatedColor: ShapeColor?,
        focusedColor: ShapeColor?,
    ) {
        val drawable = shapeDrawable as MaterialShapeDrawable
        // defaultColor must be non-null here; a null throws NullPointerException.
        drawable.setFillColor(buildColorStateList(defaultColor!!, checkedColor, selectedColor, activatedColor, focusedColor))
    }

    fun useDarkBlueFill() {
        setFill(ShapeColor.DarkBlue, null, null, null, null)
    }

    fun useDarkerBlueFill() {
        setFill(ShapeColor.DarkerBlue, null, null, null, null)
    }

    fun useGreenFill() {
        setFill(ShapeColor.Green, null, null, null, null)
    }

    fun setSmallCorner() {
        setCornerRadius(R.dimen.corner_radius_small)
    }

    fun setCornerRadius(dimenRes: Int) {
        val ctx = context as Context
        // getDimension returns the resource already converted to pixels.
        val dimension = ctx.resources.getDimension(dimenRes)
        val model = shapeModel as ShapeAppearanceModel
        // The current model is copied into a builder, and the result is stored back so later
        // corner changes start from it.
        val builder = model.toBuilder()
        builder.setTopLeftCornerSize(AbsoluteCornerSize(dimension))
        builder.setTopRightCornerSize(AbsoluteCornerSize(dimension))
        builder.setBottomRightCornerSize(AbsoluteCornerSize(dimension))
        builder.setBottomLeftCornerSize(AbsoluteCornerSize(dimension))
        val newModel = builder.build()
        shapeModel = newModel
        val drawable = shapeDrawable as MaterialShapeDrawable
        drawable.setShapeAppearanceModel(newModel)
    }

    fun setStroke(
        defaultColor: ShapeColor,
        checkedColor: ShapeColor?,
        selectedColor: ShapeColor?,
        activatedColor: ShapeColor?,
        focusedColor: ShapeColor?,
    ) {
        val drawable = shapeDrawable as MaterialShapeDrawable
        drawable.setStrokeColor(buildColorStateList(defaultColor, checkedColor, selectedColor, activatedColor, focusedColor))
        val ctx = context as Context
        // Stroke width of 1dp
        val applyDimension = TypedValue.applyDimension(1, 1.0f, ctx.resources.displayMetrics)
        val strokeDrawable = shapeDrawable as MaterialShapeDrawable
        strokeDrawable.strokeWidth = applyDimension
    }

    fun useOrangeStroke() {
        setStroke(ShapeColor.Orange, null, null, null, null)
    }

    fun useYellowStroke() {
        setStroke(ShapeColor.Yellow, null, null, null, null)
    }

    override fun initView(view: View, attrs: AttributeSet?, defaultFill: ShapeColor?) {
        val context = view.context
        this.context = context
        // The model and drawable must exist before the corner and color calls below, which cast
        // both slots.
        shapeModel = ShapeAppearanceModel.builder(context, attrs, 0, 0).build()
        val model = shapeModel as ShapeAppearanceModel
        shapeDrawable = MaterialShapeDrawable(model)
        if (attrs != null) {
            val ctx = this.context as Context
            val array: TypedArray = ctx.obtainStyledAttributes(attrs, StyleableAttrs.shapeAttrs)
            // A missing attribute reads as -1, which leaves the corners as parsed from attrs.
            val cornerStyle = array.getInt(5, -1)
            when (cornerStyle) {
                0 -> setCornerRadius(R.dimen.corner_radius_large)
                1 -> setSmallCorner()
            }

            val fillChecked = readColorAttr(array, 2)
            val fillSelected = readColorAttr(array, 4)
            val fillActivated = readColorAttr(array, 1)
            val fillFocused = readColorAttr(array, 3)
            // The caller's defaultFill is used only when the XML sets no default fill.
            val fillDefault = readColorAttr(array, 0) ?: defaultFill
            setFill(fillDefault, fillChecked, fillSelected, fillActivated, fillFocused)
            val strokeChecked = readColorAttr(array, 8)
            val strokeSelected = readColorAttr(array, 10)
            val strokeActivated = readColorAttr(array, 7)
            val strokeFocused = readColorAttr(array, 9)
            val strokeDefault = readColorAttr(array, 6)
            // Without a default stroke color, no stroke is set and the per-state stroke colors are
            // ignored.
            if (strokeDefault != null) {
                setStroke(strokeDefault, strokeChecked, strokeSelected, strokeActivated, strokeFocused)
            }
            // The array is recycled only after every read; it must not be read after this.
            array.recycle()
        }
        // Clipping to the outline makes the view's content follow the drawable's corners.
        view.clipToOutline = true
        val drawable = shapeDrawable as MaterialShapeDrawable
        view.background = drawable
    }

    @Throws(IOException::class)
    fun encode(value: Any, outputStream: ByteArrayOutputStream,) {
        val valueEncoders = shapeDrawable as HashMap<*, *>
        val objectEncoders = context as HashMap<*, *>
        val fallbackEncoder = shapeModel as t4.a_2
        val encoderContext = u4.f_2(outputStream, objectEncoders, valueEncoders, fallbackEncoder)
        // Encoders are looked up by the value's exact runtime class, so an encoder registered for
        // a supertype is not found.
        val encoder = objectEncoders[value.javaClass] as r4.d_2?
            ?: throw r4.b("No encoder for ${value.javaClass}")
        encoder.a(value, encoderContext)
    }

    companion object {

        @JvmStatic
        fun readColorAttr(array: TypedArray, index: Int): ShapeColor? {
            // Missing attributes read as -1. The result is null when no ShapeColor has that
            // attrValue.
            val attrValue = array.getInt(index, -1)
            return ShapeColor.entries.firstOrNull { it.attrValue == attrValue }
        }

    }
}

/*
 * Wraps an inflated checkbox and text view in a shape-styled FrameLayout that acts as one
 * Checkable control. Checked state lives only in binding.checkbox, which isChecked, setChecked and
 * toggle read or write. Its changes are relayed to the last listener given to
 * setOnCheckedChangeListener.
 */
package com.belnolia.beanstalkhps.design.components.input.check

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewBelnoliaCheckboxBinding
import links.OnLinkClickListener
import shape.ShapeStyle
import shape.ShapeStyler
import views.applyDimension

class BelnoliaCheckbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val shapeStyler: ShapeStyler = ShapeStyler(),
) : FrameLayout(context, attrs), ShapeStyle by shapeStyler, Checkable {

    val binding: ViewBelnoliaCheckboxBinding =
        ViewBelnoliaCheckboxBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var onLinkClickListener: OnLinkClickListener? = null

    init {
        initView(this, attrs)
        shapeStyler.setSmallCorner()
        shapeStyler.useDarkBlueFill()
        applyStyleId(11)
        attrs?.let { set ->
            context.obtainStyledAttributes(
                set,
                R.styleable.BelnoliaCheckbox
            ).apply {
                // Reads the first attribute of the BelnoliaCheckbox styleable; if it is absent,
                // the text stays as the layout inflated it.
                getText(0)?.let { text ->
                    setText(text)
                }
                recycle()
            }
        }
        with(binding.root) {
            applyDimension(R.dimen.space_small)
        }
        // Taps on the root and on the text both go to this view's performClick, so a click
        // listener set on the control itself sees them.
        binding.root.setOnClickListener {
            performClick()
        }
        binding.text.setOnClickListener {
            performClick()
        }
        // Installed once, this reads checkedChangeListener only when fired, so a listener set
        // later still gets events; the button passed to it is the inner checkbox, not this view.
        binding.checkbox.setOnCheckedChangeListener { checkbox, isChecked ->
            checkedChangeListener?.onCheckedChanged(checkbox, isChecked)
        }
    }

    /**
     * Kept as the activated state, so drawables with activated states can show the error.
     */
    var hasError: Boolean
        get() = isActivated
        set(value) {
            isActivated = value
        }

    fun setText(@StringRes id: Int) {
        setText(context.getString(id))
    }

    fun setText(text: CharSequence) {
        with(binding) {
            this.text.setHtmlTextFromSequence(text)
            // A link tap reports the whole label text as a string, together with the argument the
            // text view supplies.
            this.text.setOnLinkClickListener {
                onLinkClickListener?.onLinkClick(text.toString(), it)
            }
        }
        // New text can change the view's size, so both layout and a redraw are requested.
        requestLayout()
        invalidate()
    }

    fun setOnLinkClickListener(listener: OnLinkClickListener?) {
        onLinkClickListener = listener
    }

    fun setOnCheckedChangeListener(
        onCheckedChangeListener: CompoundButton.OnCheckedChangeListener?
    ) {
        checkedChangeListener = onCheckedChangeListener
    }

    override fun isChecked(): Boolean {
        return binding.checkbox.isChecked
    }

    override fun setChecked(checked: Boolean) {
        binding.checkbox.isChecked = checked
    }

    override fun toggle() {
        binding.checkbox.toggle()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Vertical, centered, green, small-cornered box showing a number and its label. The label and a
 * LabelMode come from XML, and the mode picks which dimension applyDimen gets: numberExtended for
 * Extended, iconSize for Compact. setMode repeats that choice at runtime, and the ShapeStyle
 * methods forward to a private ShapeStyler.
 */
package com.belnolia.beanstalkhps.design.components.text.number

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewLabeledNumberBinding
import label.LabelMode
import shape.ShapeColor
import shape.ShapeStyle
import styles.initStyle
import shape.ShapeStyler
import util.applyDimen

class LabeledNumberView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ShapeStyle {
    private val shapeStyler = ShapeStyler()
    private val binding = ViewLabeledNumberBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Extended until the XML attribute or setMode says otherwise.
     */
    private var mode = LabelMode.Extended

    init {
        initStyle(this, attrs)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        shapeStyler.setSmallCorner()
        shapeStyler.useGreenFill()
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.LabeledNumberView)

            // The label text and the mode ordinal
            with(binding) {
                tvLabel.text = a.getText(R.styleable.LabeledNumberView_numberLabel)
            }
            val ordinal = a.getInt(R.styleable.LabeledNumberView_numberType, 0)
            // Matching by ordinal with a fallback turns an unknown value, such as 7, into Extended
            // instead of throwing.
            mode = LabelMode.values().find { it.ordinal == ordinal } ?: LabelMode.Extended
            a.recycle()
        }
        // Runs even without attrs, so the default Extended size is applied.
        when (mode) {
            LabelMode.Extended -> {
                applyDimen(R.dimen.numberExtended)
            }

            LabelMode.Compact -> {
                applyDimen(R.dimen.iconSize)
            }
        }
    }

    /**
     * Uses ShapeColor.Blue for the styler, regardless of the color argument.
     */
    override fun applyStyle(view: View, attrs: AttributeSet?, color: ShapeColor) {
        shapeStyler.applyStyle(view, attrs, ShapeColor.Blue)
    }

    override fun setColors(first: ShapeColor?, second: ShapeColor?, third: ShapeColor?) {
        shapeStyler.setColors(first, second, third)
    }

    fun setNumberAndLabel(number: String, label: String?) {
        with(binding) {
            tvNumber.text = number
            // A null label clears the label text.
            tvLabel.text = label
        }
    }

    fun setMode(mode: LabelMode) {
        // Stores the mode and resizes right away, using the same mapping as init.
        this.mode = mode
        when (this.mode) {
            LabelMode.Extended -> {
                applyDimen(R.dimen.numberExtended)
            }

            LabelMode.Compact -> {
                applyDimen(R.dimen.iconSize)
            }
        }
    }
}

/*
 * A text label that, when the required attribute is true, shows its text followed by " *" drawn in
 * the error color.
 */
package com.belnolia.beanstalkhps.design.components.input.form

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.belnolia.beanstalkhps.gambanapp.R

class InputLabel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : AppCompatTextView(
    context,
    attributeSet,
) {

    private var required: Boolean = false

    init {
        setTextAppearance(R.style.Text_Body_Medium)
        attributeSet?.let { set ->
            context.obtainStyledAttributes(
                set,
                R.styleable.InputLabel,
            ).apply {
                required = getBoolean(R.styleable.InputLabel_required, false)
                recycle()
            }
        }
        // The superclass constructor already called setText while required was still false;
        // setting the text again adds the asterisk now that the attribute has been read.
        text = getText()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val builder = SpannableStringBuilder()
        // Null text becomes empty, so a required label with no text shows only the asterisk.
        builder.append(text ?: "")
        if (required) {
            builder.append(
                " *",
                ForegroundColorSpan(resources.getColor(R.color.error)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        super.setText(builder, type)
    }
}

/*
 * A link button that flips between an on and an off text and color on each tap and reports the new
 * state to toggleListener. Texts and colors come from XML attributes, falling back to empty text
 * and the secondaryText color.
 */
package com.belnolia.beanstalkhps.design.components.password

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.belnolia.beanstalkhps.design.components.input.button.OneTapLinkButton
import com.belnolia.beanstalkhps.gambanapp.R
import java.util.concurrent.atomic.AtomicBoolean

class ShowPasswordTipsToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : OneTapLinkButton(context, attrs) {
    private val checked: AtomicBoolean = AtomicBoolean()
    lateinit var textOn: String
    lateinit var textOff: String
    lateinit var colorOn: ColorStateList
    lateinit var colorOff: ColorStateList
    var toggleListener: ((Boolean) -> Unit)? = null

    init {
        setBackgroundResource(android.R.color.transparent)
        isAllCaps = false

        run {
            context.obtainStyledAttributes(attrs, R.styleable.ShowPasswordTipsToggleButton).apply {
                colorOn = getColorStateList(R.styleable.ShowPasswordTipsToggleButton_onColorStateList) ?: context.getColorStateList(R.color.secondaryText)
                colorOff = getColorStateList(R.styleable.ShowPasswordTipsToggleButton_offColorStateList) ?: context.getColorStateList(R.color.secondaryText)
                textOn = getString(R.styleable.ShowPasswordTipsToggleButton_onText) ?: ""
                textOff = getString(R.styleable.ShowPasswordTipsToggleButton_offText) ?: ""
                // The button starts checked only when this attribute reads as integer 0; when it
                // is missing, the default -1 leaves it unchecked.
                checked.set(getInt(R.styleable.ShowPasswordTipsToggleButton_android_state_enabled, -1) == 0)
                recycle()
            }
        }
        // The state is flipped, then redrawn, then reported, so the listener gets the new value
        // while the button already shows it.
        setOnClickListener {
            checked.set(!checked.get())
            updateState()
            toggleListener?.invoke(checked.get())
        }
        // Applies the starting text and color, since no click has run yet.
        updateState()
    }

    private fun updateState() {
        text = if (checked.get()) textOn else textOff
        setTextColor(if (checked.get()) colorOn else colorOff)
    }
}

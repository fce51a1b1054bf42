/*
 * A FrameLayout that inflates the divider layout into itself once, at construction, and has no
 * other behavior.
 */
package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.DividerBinding

class Divider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        DividerBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

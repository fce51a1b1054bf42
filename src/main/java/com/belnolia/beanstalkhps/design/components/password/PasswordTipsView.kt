/*
 * A FrameLayout that inflates the password tips layout into itself at construction and has no
 * behavior of its own.
 */
package com.belnolia.beanstalkhps.design.components.password

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPasswordTipsBinding

class PasswordTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        ViewPasswordTipsBinding.inflate(LayoutInflater.from(context), this, true)
    }
}

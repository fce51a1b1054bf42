/*
 * A FrameLayout that inflates the info overlay layout into itself and calls onCloseListener when
 * its close button is tapped.
 */
package com.belnolia.beanstalkhps.design.components.overlay.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewInfoOverlayBinding

/**
 * An overlay view with a close button.
 */
open class InfoOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewInfoOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read at each tap, so assigning it later still takes effect; until then a tap does nothing.
     */
    var onCloseListener: () -> Unit = {}

    init {
        binding.btnClose.setOnClickListener { onCloseListener() }
    }
}

/*
 * A frame holding the money-saved layout. setState puts the given text into the amount view
 * unchanged, so callers pass an already formatted string.
 */
package com.belnolia.beanstalkhps.design.components.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewMoneySavedBinding

public class MoneySavedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewMoneySavedBinding.inflate(LayoutInflater.from(context), this, true)

    public fun setState(text: String) {
        binding.nvSavedMoney.text = text
    }
}

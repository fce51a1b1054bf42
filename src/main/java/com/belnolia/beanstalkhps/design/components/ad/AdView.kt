/*
 * Shows one ad page made of a title, a subtitle and a screenshot, all read from the resource IDs
 * of the AdType given to setType. The inflated children attach to this layout, and the init block
 * stacks them vertically.
 */
package com.belnolia.beanstalkhps.design.components.ad

import adtype.AdType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAdBinding

class AdView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    private val binding = ViewAdBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setType(type: AdType) {
        binding.tvTitle.text = resources.getString(type.titleRes)
        binding.tvSubtitle.text = resources.getString(type.subtitleRes)
        binding.ivScreenShot.setImageResource(type.imageRes)
    }
}

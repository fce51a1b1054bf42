/*
 * A rounded, padded card that asks the user to personalise and passes taps on its button to
 * onPersonalise. The binding lives only in init, and the click listener is the only reference kept
 * to it.
 */
package com.belnolia.beanstalkhps.design.components.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewMissingPersonalisationBinding
import views.setPaddingRes

public class MissingPersonalisationView(context: Context, attrs: AttributeSet?) : BelnoliaLayout(context, attrs, 0) {

    /**
     * Read at tap time, so it can be assigned after construction. While it is null, taps do
     * nothing.
     */
    public var onPersonalise: (() -> Unit)? = null

    init {
        val binding = ViewMissingPersonalisationBinding.inflate(LayoutInflater.from(context), this)
        setPaddingRes(R.dimen.space_xxl)
        init()
        setCornerRadius(R.dimen.rounded_corner_large)
        applyDelegate()
        binding.btnPersonalise.setOnClickListener { onPersonalise?.invoke() }
    }

    public companion object {
        public const val defaultValue: Int = 0
    }
}

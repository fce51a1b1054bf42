/*
 * Custom view that shows one setup result option, with its icon and description taken from a
 * SetupResultType chosen in XML. Selection drives a check box and a green icon tint. The binding
 * is inflated and attached in the field initializer, so its children exist before init reads the
 * attributes.
 */
package com.belnolia.beanstalkhps.design.components.setup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewSetupResultBinding
import setup.SetupResultType

class SetupResultView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding = ViewSetupResultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SetupResultView)
            // Index 0: result type ordinal, -1 when not set
            val ordinal = a.getInt(0, -1)
            // A missing attribute gives -1 and falls back to AllBlocked; otherwise the ordinal
            // indexes the enum, so 0 picks its first constant.
            val resultType = if (ordinal > -1) SetupResultType.values()[ordinal] else SetupResultType.AllBlocked
            a.recycle()

            binding.tvDesc.setText(resultType.descriptionRes)
            binding.ivIcon.setImageResource(resultType.iconRes)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        with(binding) {
            checkBox.isChecked = selected

            // Deselecting sets the tint to null, which restores the icon's own colors.
            ivIcon.imageTintList =
                    if (selected) ContextCompat.getColorStateList(context, R.color.green) else null
        }
    }
}

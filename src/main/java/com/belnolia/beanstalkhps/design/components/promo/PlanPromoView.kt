/*
 * A promo banner filled by bindPromo, which sets the switch button's label, the description text
 * and whether the savings badge is visible. Taps on the button call whatever onSwitchClick holds
 * at tap time, so the callback can be replaced after binding.
 */
package com.belnolia.beanstalkhps.design.components.promo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPlanPromoBinding
import views.setVisible

public class PlanPromoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    public val binding = ViewPlanPromoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Defaults to a no-op, so taps before it is assigned do nothing.
     */
    public var onSwitchClick: () -> Unit = {}

    public companion object {
        public const val defaultValue: Int = 0
    }

    public fun bindPromo(description: String, buttonText: String, showSavings: Boolean) {
        with(binding) {
            btnSwitch.text = buttonText
            btnSwitch.setOnClickListener { onSwitchClick() }
            tvDesc.setHtmlTextFromSequence(description)
            planSavings.setVisible(showSavings)
        }
    }
}

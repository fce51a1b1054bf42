/*
 * A selectable plan card whose period, annual or monthly, is chosen once from XML attributes and
 * fixes its title, description and savings badge. bindSubscription fills price and trial later,
 * and the checkbox mirrors the selected state.
 */
package com.belnolia.beanstalkhps.design.components.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.domain.model.billing.Subscription
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPlanBinding
import formatting.formatPrice
import plans.PlanPeriod
import views.setVisible
import views.show

public class PlanView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    public val binding = ViewPlanBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // When the view is built without XML attributes, the title, description and savings badge
        // stay as the layout defines them.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.PlanView)
            // Defaults to true, so an omitted attribute yields the annual variant.
            val isAnnualViewType = array.getBoolean(R.styleable.PlanView_isAnnualViewType, true)
            val planPeriod = when {
                isAnnualViewType -> PlanPeriod.Annual
                else -> PlanPeriod.Monthly
            }
            // Recycled as soon as the boolean is read, because planPeriod holds everything used
            // afterwards.
            array.recycle()

            binding.planSavings.apply {
                if (planPeriod.showSavings) {
                    show()
                } else {
                    // Invisible rather than gone, so it keeps its space.
                    visibility = View.INVISIBLE
                }
            }
            binding.tvTitle.setText(planPeriod.title)
            binding.tvDesc.setText(planPeriod.description)
        }
    }

    public fun bindSubscription(subscription: Subscription) {
        with(binding) {
            tvPrice.text = subscription.price.formatPrice(subscription.currencyCode)
            // The trial label shows for any reported free-trial day count, zero included. Only
            // null hides it.
            tvTrial.setVisible(subscription.availableFreeTrialDays != null)
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.checkBox.isChecked = selected
    }
}

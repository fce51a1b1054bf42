/*
 * A rounded, padded card that inflates the plan-detail layout into itself and exposes the binding
 * so callers fill its views. Padding and corner radius are set before applyDelegate() and init()
 * run.
 */
package com.belnolia.beanstalkhps.design.components.plan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPlanDetailBinding
import views.setPaddingRes

public class PlanDetailView(
    context: Context,
    attrs: AttributeSet?,
) : BelnoliaLayout(context, attrs, 0) {

    public val binding = ViewPlanDetailBinding.inflate(LayoutInflater.from(context), this)

    init {
        setPaddingRes(R.dimen.space_xxl)
        setCornerRadius(R.dimen.rounded_corner_large)
        applyDelegate()
        init()
    }
}

/*
 * Feeds the restricted-settings steps to a ViewPager2, one page per step, each shown as a
 * full-size ImageView that the step view holder fills in.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class RestrictedSettingsBannerAdapter :
    RecyclerView.Adapter<RestrictedSettingsStepViewHolder>() {
    private var steps: List<RestrictedSettingsStep> = emptyList()

    /**
     * Replaces the whole list and redraws every page; the list is kept by reference, not copied.
     */
    fun submit(list: List<RestrictedSettingsStep>) {
        steps = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = steps.size

    // ViewPager2 needs each page to fill the pager.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RestrictedSettingsStepViewHolder(
            ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            },
        )

    override fun onBindViewHolder(holder: RestrictedSettingsStepViewHolder, position: Int) =
        holder.bind(steps[position])
}

/*
 * Shows each AdType value as one page: every holder inflates an ItemAdBinding, and binding passes
 * the enum value at that position to the root view's setType, so page order and count follow the
 * enum's declaration order.
 */
package com.belnolia.beanstalkhps.gambanapp.views.ad

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adtype.AdType
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemAdBinding

class AdsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public so the fragment can size its page indicator from this same array.
     */
    val adTypes = AdType.values()

    class AdHolder(
        val binding: ItemAdBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemAdBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AdHolder(binding)
    }

    override fun getItemCount() = adTypes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever returns AdHolder.
        val adType = adTypes[position]

        (holder as AdHolder).binding.root.setType(adType)
    }
}

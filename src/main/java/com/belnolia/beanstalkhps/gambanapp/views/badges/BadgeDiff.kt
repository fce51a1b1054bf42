package com.belnolia.beanstalkhps.gambanapp.views.badges

import androidx.recyclerview.widget.DiffUtil
import com.belnolia.beanstalkhps.domain.model.feature.Badge

class BadgeDiff() : DiffUtil.ItemCallback<Badge>() {
    override fun areItemsTheSame(
        oldItem: Badge,
        newItem: Badge
    ): Boolean {
        // Identity is the id alone.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: Badge,
        newItem: Badge
    ): Boolean {
        // The whole badge counts as content, so any field change triggers a rebind.
        return oldItem == newItem
    }
}

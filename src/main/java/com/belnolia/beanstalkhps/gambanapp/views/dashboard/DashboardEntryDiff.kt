/*
 * Compares dashboard entries for paging updates by their diff value alone. Equal values count as
 * the same item with unchanged contents, so a change that keeps diff equal is not rebound.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import androidx.recyclerview.widget.DiffUtil
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry

class DashboardEntryDiff : DiffUtil.ItemCallback<DashboardEntry>() {

    override fun areItemsTheSame(oldItem: DashboardEntry, newItem: DashboardEntry) =
        oldItem.diff == newItem.diff

    override fun areContentsTheSame(oldItem: DashboardEntry, newItem: DashboardEntry) =
        oldItem.diff == newItem.diff
}

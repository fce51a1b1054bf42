/*
 * Shows paged dashboard entries in a RecyclerView as one of three layouts: a welcome header, a
 * news card or milestone text. getItemViewType maps each entry's class to a constant, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder checks that the holder and
 * the entry agree before filling the view. News cards forward share and read taps to two
 * replaceable callbacks, so the hosting screen decides what those taps do.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import coil.load
import com.belnolia.beanstalkhps.domain.model.feature.DashboardEntry
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemDashboardHeaderBinding
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemDashboardMilestoneBinding
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemDashboardNewsBinding

class DashboardAdapter : PagingDataAdapter<DashboardEntry, RecyclerView.ViewHolder>(
    DashboardEntryDiff()
) {

    /**
     * These values must match between getItemViewType and onCreateViewHolder; -1 is returned for
     * null items and matches none of them.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_NEWS = 1
        private const val VIEW_TYPE_MILESTONE = 2
    }

    /**
     * Both callbacks do nothing by default. Click lambdas read these properties at tap time, so
     * assigning a new callback also affects views that are already bound.
     */
    var onShareArticleListener: ((DashboardEntry.News) -> Unit) = {}
    var onReadArticleListener: ((DashboardEntry.News) -> Unit) = {}

    /**
     * This when is an expression with no else, so it must cover every kind of entry. Adding a
     * DashboardEntry subtype needs a new constant and holder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is DashboardEntry.Header -> VIEW_TYPE_HEADER
        is DashboardEntry.News -> VIEW_TYPE_NEWS
        is DashboardEntry.Milestone -> VIEW_TYPE_MILESTONE
        // getItem returns null for an item that is not loaded yet. -1 falls to the else branch in
        // onCreateViewHolder, which throws.
        null -> -1
    }

    /**
     * A null entry, or a holder built for a different type, reaches the else branch and throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dashboardEntry = getItem(position)

        when {
            holder is DashboardHeaderViewHolder && dashboardEntry is DashboardEntry.Header -> {
                holder.binding.root.text = holder.binding.root.context.getString(
                    R.string.display_welcome_dashboard,
                    dashboardEntry.firstName
                )

                // Make the header take the full span of the staggered grid
                holder.itemView.layoutParams?.let { layoutParams ->
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        // The params are assigned back to the view so it requests a new layout
                        // with the full-span setting. Other layout managers' params are left
                        // unchanged.
                        layoutParams.isFullSpan = true
                        holder.itemView.layoutParams = layoutParams
                    }
                }
            }

            holder is DashboardNewsViewHolder && dashboardEntry is DashboardEntry.News -> {
                holder.bind(dashboardEntry)
            }

            holder is DashboardMilestoneViewHolder && dashboardEntry is DashboardEntry.Milestone -> {
                holder.bind(dashboardEntry)
            }

            else -> throw IllegalStateException("ViewHolder and item data type do not match. Position = $position. ViewHolder = $holder. Item = $dashboardEntry")
        }
    }

    /**
     * The view type from getItemViewType picks the binding. Inflating with attachToRoot false
     * gives the view the parent's layout params but leaves attaching it to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).run {
            when (viewType) {
                VIEW_TYPE_HEADER -> DashboardHeaderViewHolder(
                    ItemDashboardHeaderBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )

                VIEW_TYPE_NEWS -> DashboardNewsViewHolder(
                    ItemDashboardNewsBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )

                VIEW_TYPE_MILESTONE -> DashboardMilestoneViewHolder(
                    ItemDashboardMilestoneBinding.inflate(
                        this,
                        parent,
                        false
                    )
                )

                else -> throw IllegalStateException("View type not recognized")
            }
        }

    /**
     * Has no bind method, because onBindViewHolder writes the welcome text straight into the root
     * view.
     */
    private inner class DashboardHeaderViewHolder(
        val binding: ItemDashboardHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so its click handlers can reach the adapter's listener properties.
     */
    private inner class DashboardNewsViewHolder(
        val binding: ItemDashboardNewsBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rebinding a recycled holder replaces both click listeners, so taps always report the
         * news item currently shown.
         */
        fun bind(news: DashboardEntry.News) {
            // Coil loads news.image into ivArticle asynchronously.
            binding.ivArticle.run { load(news.image) }
            binding.tvTitle.text = news.title

            binding.ivShare.setOnClickListener { onShareArticleListener(news) }
            binding.tvReadArticle.setOnClickListener { onReadArticleListener(news) }
        }
    }

    private inner class DashboardMilestoneViewHolder(
        val binding: ItemDashboardMilestoneBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(milestone: DashboardEntry.Milestone) {
            // SPANNABLE lets spans on the milestone text be changed later without setting the text
            // again.
            binding.root.setText(milestone.milestone, TextView.BufferType.SPANNABLE)
        }
    }
}

package com.belnolia.beanstalkhps.gambanapp.views.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.navigation.SelectableMenuItem
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemMenuBinding
import com.belnolia.beanstalkhps.gambanapp.views.countryselector.Country

/**
 * Lists are diffed with MenuItemDiff. It observes a lifecycle so the click listener can be dropped
 * on destroy.
 */
class MenuAdapter :
    ListAdapter<SelectableMenuItem, RecyclerView.ViewHolder>(MenuItemDiff()),
    DefaultLifecycleObserver {

    var onMenuItemClickListener: (SelectableMenuItem) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns MenuItemViewHolder.
        val viewHolder = holder as MenuItemViewHolder
        val item = getItem(position)
        val menuItem = item.item
        // This is reset on every bind, so a recycled holder reports the item it now shows.
        viewHolder.selectedItem = item
        viewHolder.binding.run {
            // Set icon
            itemMenuIcon.setImageResource(
                when (menuItem) {
                    MenuItem.CreateAccount -> 2131232276
                    MenuItem.Login -> 2131232275

                    is MenuItem.ManageSubscription -> 2131232323
                    // Account uses the same icon value as Login.
                    MenuItem.Account -> 2131232275
                    MenuItem.Logout -> 2131232310
                    is MenuItem.Location -> {
                        // Location is the only item whose icon comes from data, the country code,
                        // rather than a fixed value.
                        Country.fromCode(viewHolder.context, menuItem.country).icon
                    }

                    MenuItem.Profile -> 2131232326
                    MenuItem.FeedbackReview -> 2131232302
                    MenuItem.MyDevices -> 2131232298
                    MenuItem.Report -> 2131232329
                    MenuItem.RequestFeature -> 2131232332
                    MenuItem.TakeTour -> 2131232341
                    MenuItem.Troubleshooting -> 2131232343
                    MenuItem.TechnicalSupport -> 2131232340
                }
            )
            // Set title
            itemMenuTitle.text = viewHolder.context.getString(
                when (menuItem) {
                    MenuItem.CreateAccount -> 2132017563
                    MenuItem.Login -> 2132017568
                    is MenuItem.ManageSubscription -> 2132017574
                    MenuItem.Account -> 2132017562
                    MenuItem.Logout -> 2132017569
                    is MenuItem.Location -> 2132017567

                    MenuItem.FeedbackReview -> 2132017566
                    MenuItem.MyDevices -> 2132017564
                    MenuItem.Profile -> 2132017571
                    MenuItem.Report -> 2132017572
                    MenuItem.RequestFeature -> 2132017573
                    MenuItem.Troubleshooting -> 2132017577
                    MenuItem.TakeTour -> 2132017576
                    MenuItem.TechnicalSupport -> 2132017575
                }
            )
            // The title's selected state follows the item's selected flag.
            itemMenuTitle.isSelected = item.selected
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Holders read this property on every click. Resetting it to a no-op releases the old
        // lambda even for views that still exist.
        onMenuItemClickListener = {}
    }

    inner class MenuItemViewHolder(val binding: ItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        var selectedItem: SelectableMenuItem? = null
        init {
            binding.root.setOnClickListener {
                // selectedItem is set on the first bind. A click before that would make the !!
                // throw.
                onMenuItemClickListener(selectedItem!!)
            }
        }
    }
}

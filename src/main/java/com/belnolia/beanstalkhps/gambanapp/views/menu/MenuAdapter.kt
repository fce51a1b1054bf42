/*
 * Shows SelectableMenuItem rows in a RecyclerView, using MenuItemDiff to compute list updates.
 * Each row gets an icon and a title chosen by the MenuItem subtype, and its title reflects the
 * selected flag. Each view holder keeps the item it last bound and sends it to
 * onMenuItemClickListener when the row is tapped. As a lifecycle observer, the adapter swaps that
 * listener back to a no-op when its owner is destroyed.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import com.belnolia.beanstalkhps.gambanapp.R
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

class MenuAdapter :
    ListAdapter<SelectableMenuItem, RecyclerView.ViewHolder>(MenuItemDiff()),
    DefaultLifecycleObserver {

    /**
     * The no-op default means taps before a listener is assigned do nothing.
     */
    var onMenuItemClickListener: (SelectableMenuItem) -> Unit = {}

    /**
     * There is only one row type, so viewType is ignored. The row is inflated with attachToRoot
     * false because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MenuItemViewHolder.
        val viewHolder = holder as MenuItemViewHolder
        val item = getItem(position)
        val menuItem = item.item
        // This is stored before binding so the holder's click handler reports the item now at this
        // position; a recycled holder has it overwritten here.
        viewHolder.selectedItem = item
        viewHolder.binding.run {
            // Set icon
            itemMenuIcon.setImageResource(
                when (menuItem) {
                    // Neither when has an else branch, so adding a MenuItem subtype needs a branch
                    // in both the icon and the title mapping. Note that Account reuses the login
                    // icon.
                    MenuItem.CreateAccount -> R.drawable.ic_menu_create_account
                    MenuItem.Login -> R.drawable.ic_menu_login

                    is MenuItem.ManageSubscription -> R.drawable.ic_menu_manage_subscription
                    MenuItem.Account -> R.drawable.ic_menu_login
                    MenuItem.Logout -> R.drawable.ic_menu_logout
                    is MenuItem.Location -> {
                        // Only Location takes its icon from data, looking it up by the item's
                        // country code. Its title stays the fixed menu_location string.
                        Country.fromCode(viewHolder.context, menuItem.country).icon
                    }

                    MenuItem.Profile -> R.drawable.ic_menu_profile
                    MenuItem.FeedbackReview -> R.drawable.ic_menu_feedback
                    MenuItem.MyDevices -> R.drawable.ic_menu_devices
                    MenuItem.Report -> R.drawable.ic_menu_report
                    MenuItem.RequestFeature -> R.drawable.ic_menu_request_feature
                    MenuItem.TakeTour -> R.drawable.ic_menu_take_tour
                    MenuItem.Troubleshooting -> R.drawable.ic_menu_troubleshooting
                    MenuItem.TechnicalSupport -> R.drawable.ic_menu_technical_support
                }
            )
            // Set title
            itemMenuTitle.text = viewHolder.context.getString(
                when (menuItem) {
                    MenuItem.CreateAccount -> R.string.menu_create_account
                    MenuItem.Login -> R.string.menu_login
                    is MenuItem.ManageSubscription -> R.string.menu_manage_subscription
                    MenuItem.Account -> R.string.menu_account
                    MenuItem.Logout -> R.string.menu_logout
                    is MenuItem.Location -> R.string.menu_location

                    MenuItem.FeedbackReview -> R.string.menu_feedback_review
                    MenuItem.MyDevices -> R.string.menu_my_devices
                    MenuItem.Profile -> R.string.menu_profile
                    MenuItem.Report -> R.string.menu_report
                    MenuItem.RequestFeature -> R.string.menu_request_feature
                    MenuItem.Troubleshooting -> R.string.menu_troubleshooting
                    MenuItem.TakeTour -> R.string.menu_take_tour
                    MenuItem.TechnicalSupport -> R.string.menu_technical_support
                }
            )
            // The selected state on the title view drives any selected styling defined for it.
            itemMenuTitle.isSelected = item.selected
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Replacing the lambda drops the reference to whatever the old listener captured once the
        // owner is destroyed.
        onMenuItemClickListener = {}
    }

    inner class MenuItemViewHolder(val binding: ItemMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val context: Context = binding.root.context
        /**
         * This is null until the first bind, and the click handler uses !!, so a tap before
         * onBindViewHolder would throw.
         */
        var selectedItem: SelectableMenuItem? = null
        init {
            // The handler is set once per holder rather than on each bind. Because this is an
            // inner class, it reads the adapter's current listener and selectedItem at tap time.
            binding.root.setOnClickListener {
                onMenuItemClickListener(selectedItem!!)
            }
        }
    }
}

package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemSelfExclusionLayerBinding

/**
 * This is an adapter responsible for the recyclerView that lists [SelfExclusionLayer] items and propagates their click events.
 */
class SelfExclusionAdapter : ListAdapter<SelfExclusionLayer, RecyclerView.ViewHolder>(SelfExclusionLayerDiff()), DefaultLifecycleObserver {

    inner class SelfExclusionViewHolder(val binding: ItemSelfExclusionLayerBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var layer: SelfExclusionLayer
    }

    /**
     * A Handler that will be called when an item in the recyclerView receives a click event
     */
    var onLayerClicked: (SelfExclusionLayer) -> Unit = { }

    /**
     * Inflate an [ItemSelfExclusionLayerBinding] instance to feed [SelfExclusionViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated against parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        return SelfExclusionViewHolder(
            ItemSelfExclusionLayerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )
    }

    /**
     * Swapping in a no-op drops the reference to the old handler, and any click after destroy does
     * nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // reset the click handler to a no-op
        onLayerClicked = { }
    }

    /**
     * Assigns the text and the check mark for each view holder. OnClick we call [onLayerClicked] to propagate events
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast never fails, because onCreateViewHolder only ever creates
        // SelfExclusionViewHolder.
        val exclusionLayerHolder = holder as SelfExclusionViewHolder
        exclusionLayerHolder.layer = getItem(position)

        exclusionLayerHolder.binding.apply {
            selfExclusionLayer.text = exclusionLayerHolder.layer.name
            selfExclusionTick.isEnabled = exclusionLayerHolder.layer.completed

            // The listener reads holder.layer when the click happens, not when it was set, so a
            // recycled holder always reports the item it was most recently bound to.
            root.setOnClickListener {
                onLayerClicked(exclusionLayerHolder.layer)
            }
        }
    }
}

/*
 * Shows each Filter as a checkbox labelled with its id. Ticking a box writes straight into that
 * Filter's selected flag, so the backing list itself records the user's choices.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemFilterBinding

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list and notify the adapter themselves.
     */
    val filters = ArrayList<Filter>()

    private class FilterCheckListener(
        private val item: Filter
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
            item.selected = isChecked
        }
    }

    inner class FilterViewHolder(
        val binding: ItemFilterBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only FilterViewHolder is ever created, so the cast holds.
        holder as FilterViewHolder
        val item = filters[position]
        holder.binding.apply {
            // The listener is cleared before isChecked is set because a recycled holder still
            // carries the previous item's listener. Without this, that listener would write this
            // item's value into the other Filter.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.text = item.id
            checkbox.isChecked = item.selected
            checkbox.setOnCheckedChangeListener(FilterCheckListener(item))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFilterBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return FilterViewHolder(binding)
    }
}

/*
 * Shows each Filter as a checkbox in a RecyclerView, labelled with the filter id and checked from
 * its selected flag. Callers fill the public filters list, and rows are read from it by position.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemFilterBinding

class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val filters = mutableListOf<Filter>()

    override fun getItemCount() = filters.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderR = holder as FilterViewHolder
        val filter = filters[position]
        holderR.binding.run {
            checkbox.apply {
                // Clears the old listener so that setting isChecked on a recycled view does not
                // report this row's value to the previous row's FilterCheckListener.
                setOnCheckedChangeListener(null)
                text = filter.id
                isChecked = filter.selected
                // A new listener bound to this position's Filter is attached only after the
                // checked state is set.
                setOnCheckedChangeListener(FilterCheckListener(filter))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemFilterBinding.inflate(inflater, parent, false)
        return FilterViewHolder(binding)
    }

    class FilterViewHolder(val binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType
                get() = 0
        }
    }


}

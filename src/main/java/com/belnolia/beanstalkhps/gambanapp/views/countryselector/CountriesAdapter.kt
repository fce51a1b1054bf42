/*
 * Backs a RecyclerView of checkable rows, one per country, each showing its name and flag icon,
 * with at most one row checked. The dialog fills the countries list and selectedPosition, then
 * calls notifyDataSetChanged. isBinding is true only while onBindViewHolder updates a row,
 * including when it sets isChecked.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemCountryBinding

class CountriesAdapter : RecyclerView.Adapter<CountriesAdapter.CountryViewHolder>() {
    val countries = arrayListOf<Country>()
    /**
     * Null means no row is checked.
     */
    var selectedPosition: Int? = null

    override fun getItemCount(): Int = countries.size

    inner class CountryViewHolder(val binding: ItemCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var isBinding = true

        init {
            // The listener is attached once, when the holder is created, so rebinding a recycled
            // holder does not add more listeners.
            binding.root.addOnCheckedChangeListener(CountrySelectorHolderBinding(this, this@CountriesAdapter))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        val binding = ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CountryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.isBinding = true

        val currentCountry = countries[position]

        holder.binding.root.text = currentCountry.name
        // Only the row whose adapter position equals selectedPosition is checked; with null, no
        // row matches.
        holder.binding.root.isChecked = selectedPosition == holder.absoluteAdapterPosition
        holder.binding.root.setIconResource(currentCountry.icon)
        holder.binding.root.iconSize = 0

        holder.isBinding = false
    }
}

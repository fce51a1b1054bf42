/*
 * Binds each Perk into a card showing a Coil-loaded image, a title, a description, a promo-code
 * row and a more button. The promo row is shown only when promoText is non-null, and the more
 * button only when url is non-null. Clicks go out through the two listener properties, which do
 * nothing until a caller replaces them.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.belnolia.beanstalkhps.domain.model.feature.Perk
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemPerksBinding

class PerksAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val perks = mutableListOf<Perk>()

    var onMoreClickListener: (Perk) -> Unit = {}
    var onCopyPromoCodeListener: (String) -> Unit = {}

    override fun getItemCount() = perks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderR = holder as ResourceItemViewHolder
        val perk = perks[position]

        val promoCodeText: String? = perk.promoText
        holderR.binding.run {
            val tempResult: Int = when (promoCodeText) {
                null -> View.GONE
                else -> View.VISIBLE
            }
            plPromoCode.visibility = tempResult
            // When promoText is null, the hidden row keeps whatever listener and text a recycled
            // view already had.
            if (promoCodeText != null) {
                plPromoCode.setOnClickListener { onCopyPromoCodeListener(promoCodeText) }
                promoCode.text = promoCodeText
            }
            itemPerksMore.visibility = if (perk.url == null) View.GONE else View.VISIBLE
            // The listener is set even when url is null; the button is then GONE, so it receives
            // no clicks.
            itemPerksMore.setOnClickListener { onMoreClickListener(perk) }
            itemPerksIcon.load(perk.imageUrl)
            itemPerksTitle.text = perk.title
            itemPerksBody.text = perk.description
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPerksBinding.inflate(inflater, parent, false)
        return ResourceItemViewHolder(binding)
    }

    class ResourceItemViewHolder(val binding: ItemPerksBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType
                get() = 0
        }
    }
}

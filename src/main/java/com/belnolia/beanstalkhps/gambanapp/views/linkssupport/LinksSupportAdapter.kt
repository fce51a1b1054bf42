/*
 * Lists LinkAndSupport items as cards with an icon loaded by Coil, a title and a description. Each
 * card's more and share buttons go to two replaceable callbacks. The owner fills items, sets the
 * callbacks and notifies the adapter.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemLinksSupportBinding
import coil.load

class LinksSupportAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<LinkAndSupport>()

    /**
     * Both callbacks default to no-ops, so clicks before they are set do nothing.
     */
    var onShareClickListener: (LinkAndSupport) -> Unit = {}
    var onMoreClickListener: (LinkAndSupport) -> Unit = {}

    /**
     * The id picks the callback: 0 runs onMoreClickListener, 1 runs onShareClickListener, and any
     * other value does nothing. The callback is read from the adapter at click time, so replacing
     * it also affects rows that are already bound.
     */
    private class LinkSupportClickListener(
        private val adapter: LinksSupportAdapter,
        private val item: LinkAndSupport,
        private val id: Int
    ) : View.OnClickListener {
        override fun onClick(view: View?) = when(id) {
            0 -> adapter.onMoreClickListener(item)
            1 -> adapter.onShareClickListener(item)
            else -> {
            }
        }
    }

    inner class ResourceItemViewHolder(
        val binding: ItemLinksSupportBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ResourceItemViewHolder
        val item = items[position]

        holder.binding.apply {
            // New listeners are made on each bind, so a recycled row reports its current item.
            itemLinksSupportMore.setOnClickListener(LinkSupportClickListener(this@LinksSupportAdapter, item, 0))
            itemLinksSupportShare.setOnClickListener(LinkSupportClickListener(this@LinksSupportAdapter, item, 1))
            itemLinksSupportIcon.load(item.imageUrl)
            itemLinksSupportTitle.text = item.title
            itemLinksSupportBody.text = item.description
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemLinksSupportBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return ResourceItemViewHolder(binding)
    }
}

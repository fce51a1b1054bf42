/*
 * Fills a staggered grid with 20 placeholder images while real content loads. Each item's drawable
 * is picked at random once, when the adapter is built, so rebinding while scrolling shows the same
 * picture at each position. Position 0 is bound differently from the rest: it spans the full width
 * and shows a wide image chosen by layout direction.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ItemSkeletonBinding

class SkeletonAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val resourceIds = listOf(
    R.drawable.skeleton_1,
    R.drawable.skeleton_2,
    R.drawable.skeleton_3,
    R.drawable.skeleton_4
  )
  /**
   * The random picks are made once and stored, because picking inside `onBindViewHolder` would
   * swap images each time a view is recycled.
   */
  private val itemIds = ArrayList<Int>(20).apply {
    repeat(20) {
      add(resourceIds.random())
    }
  }

  override fun getItemCount() = itemIds.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // This cast holds because `onCreateViewHolder` creates only `SkeletonViewHolder` instances.
    val viewHolder = holder as SkeletonViewHolder

    viewHolder.binding.root.setImageResource(
      if (position == 0) {
        // Make first item wide.
        (viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
          isFullSpan = true
          // The params are assigned back so the view requests a new layout and the full-span
          // change takes effect.
          viewHolder.itemView.layoutParams = this
        }
        // Pick the wide resource ID for the current layout direction.
        val res =
          if (viewHolder.itemView.context.resources.getBoolean(R.bool.layout_dir_rtl))
            R.drawable.skeleton_6_rtl
          else R.drawable.skeleton_6
        res
      } else {
        itemIds[position]
      }
    )
  }

  inner class SkeletonViewHolder(
    val binding: ItemSkeletonBinding
  ) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder =
    SkeletonViewHolder(
      ItemSkeletonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}

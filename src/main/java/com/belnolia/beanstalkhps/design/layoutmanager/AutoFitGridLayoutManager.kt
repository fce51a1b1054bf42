package com.belnolia.beanstalkhps.design.layoutmanager

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [AutoFitGridLayoutManager] dynamically changes the number of columns in a grid layout based on RecyclerView's width.
 * The number of columns is kept between fixed minimum and maximum values, so the grid adjusts
 * to the available space while respecting these limits.
 *
 * @param context The current context.
 *
 * Note: The span count will adjust dynamically during layout changes (e.g., screen rotation, resizing) due to overridden layout methods.
 */
class AutoFitGridLayoutManager(context: Context) : GridLayoutManager(context, 1) {

  private val minSpanCount = 1
  private val maxSpanCount = 5
  private val itemWidth = context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
  private val itemSpacing = context.resources.getDimensionPixelSize(R.dimen.grid_item_spacing)

  /**
   * The span count is recomputed on every layout pass, so rotation or resizing changes the number
   * of columns.
   */
  override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
    if (orientation == RecyclerView.VERTICAL) {
      // Integer division floors. For example, a 1080px inner width with 200px items and 16px
      // spacing gives 1080 / 216 = 5. coerceIn keeps the result in 1..5, even when the width is 0.
      spanCount = ((width - paddingRight - paddingLeft) / (itemWidth + itemSpacing))
        .coerceIn(minSpanCount, maxSpanCount)
    }
    super.onLayoutChildren(recycler, state)
  }
}

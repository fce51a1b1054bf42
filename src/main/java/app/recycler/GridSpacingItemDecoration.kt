/*
 * Computes per-item offsets for grid and staggered-grid layouts from the item's span position and
 * the grid_spacing dimension, which is read once at construction. getItemOffsets first reduces the
 * layout manager and the view's layout params to a SpanInfo of span count, span index and span
 * size, then derives the left and right offsets from it. Any other layout manager leaves the
 * offsets untouched.
 */
package app.recycler

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces grid and staggered-grid items apart by giving each item `left` and `right` offsets
 * derived from its span, and a `bottom` offset
 */
class GridSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing =
        context.resources.getDimensionPixelSize(R.dimen.grid_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val layoutManager = parent.layoutManager
        val spanInfo = when (layoutManager) {
            is GridLayoutManager -> {
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                SpanInfo(layoutManager.spanCount, params.spanIndex, params.spanSize)
            }
            is StaggeredGridLayoutManager -> {
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                SpanInfo(
                    layoutManager.spanCount,
                    params.spanIndex,
                    if (params.isFullSpan) layoutManager.spanCount else 1
                )
            }
            else -> null
        }

        spanInfo ?: return

        val space = spacing
        // With spacing 12 and three spans, span 0 gets left 12 and right 4, span 1 gets 8 and 8,
        // and span 2 gets 4 and 12.
        outRect.left = (space * ((spanInfo.spanCount - spanInfo.spanIndex) / spanInfo.spanCount.toFloat())).toInt()
        outRect.right =
            (space * ((spanInfo.spanIndex + spanInfo.spanSize) / spanInfo.spanCount.toFloat())).toInt()
        outRect.bottom = space
    }
}

package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Offsets the first item from the left and the last item from the right, each by half of
 * the parent's width that an item of [edgeFraction] width leaves free
 */
class FractionEdgeItemDecoration : RecyclerView.ItemDecoration() {
    private val edgeFraction = 0.8f

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isFirst = itemPosition == 0
        val itemCount = parent.adapter?.itemCount
        // Without an adapter no item counts as last.
        val isLast = itemCount != null && itemPosition + 1 == itemCount
        val fraction = edgeFraction

        // A single item counts as first, so only its left offset is set.
        if (isFirst)
            // With width 1000 and fraction 0.8, the offset is 100 px.
            outRect.left = ((1 - fraction) * parent.width / 2).toInt()
        else if (isLast) {
            outRect.right = ((1 - fraction) * parent.width / 2).toInt()
        }
    }
}

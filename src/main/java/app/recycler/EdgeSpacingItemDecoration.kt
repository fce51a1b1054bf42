package app.recycler

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that adds spacing above every item but the first; the first item
 * gets it too when top spacing is requested, and the last item also gets it below unless that is
 * turned off
 */
class EdgeSpacingItemDecoration(
    context: Context,
    flags: Int
) : RecyclerView.ItemDecoration() {
    private val spacing: Int

    private val includeTop: Boolean

    private val includeBottom: Boolean

    init {
        // Flag 2 switches the spacing dimension, flag 4 asks for the first item's top spacing,
        // flag 8 leaves out the last item's bottom spacing
        val res = if (flags and 2 != 0)
            R.dimen.grid_spacing
        else
            R.dimen.list_edge_spacing

        val top = flags and 4 != 0

        val bottom = flags and 8 == 0

        includeTop = top
        includeBottom = bottom
        spacing = context.resources.getDimensionPixelSize(res)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position keep zero offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val isFirst = position == 0

        // Uses the state's count, not the adapter's, so the last item follows the current layout
        // pass.
        val count = state.itemCount
        val isLast = position == count - 1

        val space = spacing

        // When the only item is first and top spacing is on, it gets no bottom spacing.
        if (isFirst && includeTop) {
            outRect.top = space
        } else if (isLast && includeBottom) {
            if (!isFirst) outRect.top = space
            outRect.bottom = space
        }
        // Every other item except the first gets the top spacing
        else if (!isFirst) {
            outRect.top = space
        }
    }
}

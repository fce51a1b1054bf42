package app.recycler

import com.belnolia.beanstalkhps.gambanapp.R
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnolia.beanstalkhps.design.layoutmanager.AutoFitGridLayoutManager

/**
 * Adds a top offset to every item while a vertical [AutoFitGridLayoutManager] lays out the list;
 * any other layout gets the default offsets.
 */
class TopSpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing =
        context.resources.getDimensionPixelSize(R.dimen.list_top_spacing)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The first item gets the offset too, so space also appears above the first row.
        when (val layoutManager = parent.layoutManager) {
            is AutoFitGridLayoutManager -> {
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    // Only top is set, so other sides stay zero.
                    outRect.top = spacing
                } else {
                    // Horizontal grids get the default, all offsets zero.
                    super.getItemOffsets(outRect, view, parent, state)
                }
            }
            else -> super.getItemOffsets(outRect, view, parent, state)
        }
    }
}

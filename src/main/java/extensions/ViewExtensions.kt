package extensions

import android.view.View
import androidx.annotation.DimenRes

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and gives up its layout space. */
fun View.hide() {
    visibility = View.GONE
}

/** Elevation taken from a dimension resource. */
fun View.setElevation(@DimenRes dimenRes: Int) {
    elevation = resources.getDimension(dimenRes)
}

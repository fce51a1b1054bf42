package util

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

/** The view is at least as tall as the given dimension. */
fun View.applyDimen(@DimenRes dimenRes: Int) {
    minimumHeight = resources.getDimensionPixelSize(dimenRes)
}

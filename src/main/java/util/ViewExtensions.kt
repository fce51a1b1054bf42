package util

import android.view.View
import androidx.annotation.DimenRes

/** The view is at least as tall as the given dimension. */
fun View.applyDimen(@DimenRes dimenRes: Int) {
    minimumHeight = resources.getDimensionPixelSize(dimenRes)
}

package views

import android.view.View
import androidx.annotation.DimenRes
import com.google.android.material.button.MaterialButton

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and gives up its layout space. */
fun View.hide() {
    visibility = View.GONE
}

/** VISIBLE when [visible], otherwise GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when [condition] holds and hides it (GONE) otherwise. */
fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

/** The same padding, read from a dimension resource, on all four sides. */
fun View.setPaddingRes(@DimenRes dimenRes: Int) {
    val padding = resources.getDimensionPixelSize(dimenRes)
    setPadding(padding, padding, padding, padding)
}

/** The default padding of a view built without XML attributes: [dimenRes] on every side. */
fun View.setDefaultPadding(@DimenRes dimenRes: Int) = setPaddingRes(dimenRes)

/** For a plain view the dimension is its padding on every side. */
fun View.applyDimension(@DimenRes dimenRes: Int) = setPaddingRes(dimenRes)

/** For a Material button the dimension is its corner radius. */
fun MaterialButton.applyDimension(@DimenRes dimenRes: Int) {
    cornerRadius = resources.getDimensionPixelSize(dimenRes)
}

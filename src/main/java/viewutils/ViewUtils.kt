package viewutils

import android.view.View

/** Makes [view] visible. */
fun showView(view: View) {
    view.visibility = View.VISIBLE
}

/** Makes the view visible. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** VISIBLE when [visible], otherwise GONE. */
fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

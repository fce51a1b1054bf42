package listeners

import android.content.Intent

/** Receives the view intent of a tapped link in an HTML text view. */
fun interface OnLinkClickListener {
    fun handleLinkClick(intent: Intent)
}

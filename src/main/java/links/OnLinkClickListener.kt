package links

import android.content.Intent

/** Receives taps on a link in a label. */
fun interface OnLinkClickListener {
    fun onLinkClick(url: String)

    /** A tap on a link of the label [text]; the link's address is the intent's data, else the text. */
    fun onLinkClick(text: String, intent: Intent) = onLinkClick(intent.dataString ?: text)
}

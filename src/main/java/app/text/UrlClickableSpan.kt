/*
 * Turns a stretch of HTML text into a link that hands an ACTION_VIEW intent for its URL to a
 * callback and draws it bold, underlined and in the link colour, keeping italics when the hosting
 * text view is italic.
 */
package app.text

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.belnolia.beanstalkhps.design.R
import com.belnolia.beanstalkhps.design.components.text.html.ClickableHtmlTextView

class UrlClickableSpan(private val listener: (Intent) -> Unit,
                       private val url: String,
                       private val textView: ClickableHtmlTextView
): ClickableSpan() {

    override fun onClick(view: View) {
        // Drops any click or long-press already queued on the view so this tap is handled once,
        // then redraws the text.
        view.cancelPendingInputEvents()
        view.invalidate()
        // The span never starts an activity itself; the listener decides what to do with the
        // intent.
        listener.invoke(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds);
        // An italic text view gives BOLD_ITALIC and any other gives BOLD, so the link keeps the
        // slant of the text around it.
        val style = if (textView.typeface.isItalic) Typeface.BOLD_ITALIC else Typeface.BOLD
        ds.typeface = Typeface.create(ds.typeface, style)
        // These settings come after super, so they override the underline and link colour it
        // applies.
        ds.isUnderlineText = true
        ds.color = ResourcesCompat.getColor(textView.resources, R.color.link, null)
    }
}

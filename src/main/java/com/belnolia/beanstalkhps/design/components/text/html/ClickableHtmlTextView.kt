/*
 * Text view that turns HTML or already-styled text into clickable links, whose clicks are passed
 * as Intents to an OnLinkClickListener. Text comes from the XML attribute, a string resource or a
 * direct call, and each path ends in setHtmlTextFromSequence, which swaps every URLSpan for a
 * UrlClickableSpan. The listener can be set before or after the text, because clicks read
 * linkListener only when they happen.
 */
package com.belnolia.beanstalkhps.design.components.text.html

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.core.text.HtmlCompat
import com.belnolia.beanstalkhps.gambanapp.R
import app.text.UrlClickableSpan
import listeners.OnLinkClickListener
import widgets.SpannableTextView

class ClickableHtmlTextView(context: Context, attrs: AttributeSet?) : SpannableTextView(context, attrs, 0) {
    fun setHtmlTextFromSequence(sequence: CharSequence) {
        val listener = UrlClickListener()

        var spannable = SpannableStringBuilder(sequence)
        var length = spannable.length

        // Styled text, such as a resource string with markup, skips HTML parsing and keeps its
        // spans.
        if (spannable.getSpans(0, length, Any::class.java).isEmpty()) {
            // No spans yet, so the text is parsed as HTML
            spannable = SpannableStringBuilder(
                    HtmlCompat.fromHtml(sequence.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            length = spannable.length
        }
        val spans = spannable.getSpans(0, length, URLSpan::class.java)
        for (span in spans) {
            // The new span copies the start, end and flags before the old span is removed, since a
            // removed span reports -1 positions.
            spannable.setSpan(
                    UrlClickableSpan(listener, span.url, this),
                    spannable.getSpanStart(span), spannable.getSpanEnd(span), spannable.getSpanFlags(span)
            )
            spannable.removeSpan(span)
        }

        text = spannable
        movementMethod = LinkMovementMethod.getInstance()
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // hides the pressed-link background.
        highlightColor = Color.TRANSPARENT
    }

    var linkListener: OnLinkClickListener? = null
        private set

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ClickableHtmlTextView)
            // Index 0: html text
            val text = a.getText(0)
            if (text != null) {
                setHtmlTextFromSequence(text)
            }
            a.recycle()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun setHtmlTextByResId(resId: Int) {
        // Any failure while loading the resource leaves the current text unchanged.
        val sequence = try {
            context.getText(resId)
        } catch (e: Throwable) {
            null
        }
        if (sequence == null) return
        setHtmlTextFromSequence(sequence)
    }

    private inner class UrlClickListener : (Intent) -> Unit {
        override fun invoke(intent: Intent) {
            linkListener?.handleLinkClick(intent)
        }
    }

    fun setOnLinkClickListener(newListener: OnLinkClickListener) {
        linkListener = newListener
    }
}

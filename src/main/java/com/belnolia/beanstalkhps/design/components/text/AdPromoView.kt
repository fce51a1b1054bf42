/*
 * Grey spannable text view sized by packHeight. Its text buffer is forced to be spannable, so
 * green spans can be applied to parts of it.
 */
package com.belnolia.beanstalkhps.design.components.text

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belnolia.beanstalkhps.gambanapp.R
import app.text2.StyledTextFactory
import util.applyDimen
import widgets.SpannableTextView

class AdPromoView(context: Context, attrs: AttributeSet?) : SpannableTextView(context, attrs, 0) {
    private val greenColor = ContextCompat.getColor(context, R.color.googleGreen)
    /**
     * A new span is made on each read, because attaching the same span object to a Spannable again
     * moves it instead of adding a second range.
     */
    private val greenSpan: ForegroundColorSpan
        get() = ForegroundColorSpan(greenColor)

    init {
        applyDimen(R.dimen.packHeight)
        spannableFactory = StyledTextFactory(this, 0)
        setTextColor(context.getColor(R.color.greyIcon))
    }

    /**
     * Ignores the requested buffer type and forces SPANNABLE, so later span edits on the text
     * work.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, TextView.BufferType.SPANNABLE)
    }

    companion object {
        /**
         * Static for Java callers; it exposes the private green span getter.
         */
        @JvmStatic
        fun spanOf(view: AdPromoView): ForegroundColorSpan {
            return view.greenSpan
        }
    }
}

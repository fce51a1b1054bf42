package com.belnolia.beanstalkhps.design.components.input.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton

/**
 * This button can only be tapped once every 750ms.
 * Internally a listener gets set to prevent user from tapping too quick.
 */
open class OneTapButton(
    context: Context, attrs: AttributeSet?
) : MaterialButton(context, attrs), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null

    private var lastClickTime: Long = 0L

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        // This button registers itself as the real listener so every click passes through the
        // throttle in onClick. Passing null clears both.
        super.setOnClickListener(l?.let { this })
    }

    /**
     * Reports the caller's listener, because super holds this button whenever one is set.
     */
    final override fun hasOnClickListeners() = clickListener != null

    final override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        // Clicks within 750 ms of the last accepted click are dropped and do not restart the
        // window. Example: accepted at 1000, dropped at 1700, accepted at 1751.
        if (clickTime - lastClickTime > 750L) {
            lastClickTime = clickTime
            clickListener?.onClick(v)
        }
    }
}

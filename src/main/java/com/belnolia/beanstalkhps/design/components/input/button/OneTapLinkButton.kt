/*
 * Shows an underlined, centred link that drops taps arriving within 2000ms of the last accepted
 * tap. It does this by standing between the view and the real listener.
 */
package com.belnolia.beanstalkhps.design.components.input.button

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import widgets.SpannableTextView

/**
 * This button can only be tapped once every 2000ms.
 * Internally a listener gets set to prevent user from tapping too quick.
 */
open class OneTapLinkButton(
    context: Context, attrs: AttributeSet?
) : SpannableTextView(context, attrs, 0), View.OnClickListener {

    private var clickListener: View.OnClickListener? = null

    private var lastClickTime: Long = 0L

    init {
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        gravity = Gravity.CENTER
    }

    /**
     * Stores the caller's listener and registers this view instead, or null when cleared.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l?.let { this })
    }

    final override fun hasOnClickListeners() = clickListener != null

    /**
     * With taps at 1000 and 2500, the second is dropped because 1500 is not over 2000, but a tap
     * at 3001 passes.
     */
    final override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()
        if (clickTime - lastClickTime > 2000L) {
            lastClickTime = clickTime
            clickListener?.onClick(v)
        }
    }
}

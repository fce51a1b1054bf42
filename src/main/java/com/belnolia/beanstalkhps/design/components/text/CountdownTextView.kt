/*
 * Text view that shows a minutes-and-seconds countdown from a format template, or hides itself
 * when no time is left.
 */
package com.belnolia.beanstalkhps.design.components.text

import android.content.Context
import android.util.AttributeSet
import views.hide
import views.show
import widgets.SpannableTextView

class CountdownTextView(context: Context, attrs: AttributeSet?) : SpannableTextView(context, attrs, 0) {
    fun showCountdown(timeLeft: Int, templateRes: Int) {
        if (timeLeft > 0) {
            // For example, 125 formats as 2 and 5; zero or a negative value hides the view.
            val minutesLeft = timeLeft / 60
            val secondsLeft = timeLeft % 60
            text = context.getString(templateRes, minutesLeft, secondsLeft)
            show()
        } else {
            hide()
        }
    }
}

/*
 * Shows queued alert messages one at a time. Each alert slides down from one height above its
 * resting top and slides back up when dismissed. enqueueAlert adds to the queue and calls
 * showNextAlert, which starts only when no alert is current. The end action of the slide-out
 * clears currentAlert and calls showNextAlert again, so the queue empties in the order alerts were
 * added. queueLock guards the list and currentLock guards currentAlert.
 */
package com.belnolia.beanstalkhps.design.components.alert

import com.belnolia.beanstalkhps.gambanapp.R
import alerts.AlertItem
import alerts.AlertStyle
import alerts.BaseAlertView
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAlertQueueBinding
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import viewutils.showView

class AlertQueueView(
    context: Context,
    attrs: AttributeSet?,
) : BaseAlertView(context, attrs) {
    private val binding = ViewAlertQueueBinding.inflate(LayoutInflater.from(context), this)
    private val currentLock = ReentrantLock()
    private val queueLock = ReentrantLock()
    private val queue = mutableListOf<AlertItem>()
    /**
     * The same duration applies to sliding in and sliding out.
     */
    private val animationDuration: Long = resources.getInteger(R.integer.alert_animation_duration).toLong()
    private val interpolator = AccelerateDecelerateInterpolator()
    /**
     * Resting y: the laid-out top, without the slide's translation. Hidden means one height above
     * it: with startY 100 and height 60, the alert slides from 40.
     */
    private var startY: Float = 0F
    private var currentAlert: AlertItem? = null

    init {
        binding.ivClose.setOnClickListener {
            slideOutUp()
        }
        when {
            // If layout is already done, y is read now. Otherwise the top is read on each later
            // layout change.
            isLaidOut && !isLayoutRequested -> startY = y
            else ->
                addOnLayoutChangeListener { _, _, top, _, _, _, _, _, _ ->
                    startY = top.toFloat()
                }
        }
    }

    private fun setAlert(alert: AlertItem) {
        // Both the background and the close icon tint come from the alert's style.
        setBackgroundResource(alert.style.backgroundRes)
        binding.tvBody.text = alert.message
        binding.ivClose.imageTintList = ColorStateList.valueOf(resources.getColor(alert.style.tintColorRes))
    }

    fun slideOutUp() {
        // With startY 100 and height 60, upY is 40. y is first set to startY so the slide starts
        // from the resting position whatever the current y is.
        val upY = startY - height
        y = startY
        animate()
            .y(upY)
            .setInterpolator(interpolator)
            .setDuration(animationDuration)
            .withEndAction {
                // The view stays hidden at upY, so showNextAlert can start the next slide from
                // there.
                visibility = View.GONE
                y = upY
                currentLock.withLock {
                    currentAlert = null
                }
                showNextAlert()
            }
            .start()
    }

    fun enqueueAlert(
        style: AlertStyle,
        message: String,
    ) {
        queueLock.withLock {
            queue.add(AlertItem(style, message))
        }
        showNextAlert()
    }

    fun showNextAlert() {
        // Returns while an alert is shown, so further enqueued alerts wait until the current one
        // has slid out.
        if (currentAlert != null || queue.isEmpty()) return
        val nextAlert =
            queueLock.withLock {
                // Takes the oldest item at index 0, first in, first out.
                queue.removeAt(DEFAULT_INDEX)
            }
        currentLock.withLock {
            currentAlert = nextAlert
        }
        setAlert(nextAlert)
        val upY = startY - height
        // Places the alert one height above rest, for example 40 for startY 100 and height 60, and
        // then animates it to startY.
        y = upY
        showView(this)
        animate()
            .y(startY)
            .setInterpolator(interpolator)
            .setDuration(animationDuration)
            .withEndAction {
                y = startY
                // Only Success alerts hide themselves, after 3000 ms, unless close was tapped
                // first. Others stay until close is tapped.
                if (nextAlert.style == AlertStyle.Success) {
                    // The identity check skips the slide-out if close was tapped first and
                    // currentAlert was cleared or now holds a later alert.
                    postDelayed({ if (currentAlert === nextAlert) slideOutUp() }, 3000)
                }
            }
            .start()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}

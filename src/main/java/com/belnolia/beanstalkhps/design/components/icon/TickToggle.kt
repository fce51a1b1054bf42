/*
 * Shows a tick image whose tint and background come from colour state lists. The badgeState adds a
 * custom drawable state, and those selectors match on it to pick colours. XML attributes choose
 * the starting state; otherwise it stays Locked.
 */
package com.belnolia.beanstalkhps.design.components.icon

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import badge.BadgeState
import com.belnolia.beanstalkhps.gambanapp.R

class TickToggle(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    // Set directly while constructing, so no drawable state refresh happens yet.
    private var state = BadgeState.Locked

    /**
     * Setting this refreshes the drawable state, so onCreateDrawableState runs again and the tint
     * and background selectors re-evaluate.
     */
    var badgeState: BadgeState
        get() = state
        set(value) {
            state = value
            refreshDrawableState()
        }

    init {
        val tintColor = AppCompatResources.getColorStateList(context, R.color.selector_badge)
        val backgroundColor = AppCompatResources.getColorStateList(context, R.color.selector_badge_background)
        setImageResource(R.drawable.ic_tick)
        imageTintList = tintColor
        setBackgroundResource(R.drawable.bg_badge)
        backgroundTintList = backgroundColor
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.TickToggle).apply {
                val locked = getBoolean(R.styleable.TickToggle_badgeLocked, false)
                val unlocked = getBoolean(R.styleable.TickToggle_badgeUnlocked, false)
                // Locked wins whenever badgeLocked is true, even if badgeUnlocked is also set.
                // With neither flag the state is Unspecified, and only badgeUnlocked alone gives
                // Unlocked.
                badgeState = when {
                    locked -> BadgeState.Locked
                    !unlocked -> BadgeState.Unspecified
                    else -> BadgeState.Unlocked
                }
                recycle()
            }
        }
    }

    /**
     * Locked adds no custom state, so selectors fall back to their default items. The other two
     * reserve one extra slot for the single attribute they merge in.
     */
    override fun onCreateDrawableState(extraSpace: Int) = when (badgeState) {
        BadgeState.Locked -> super.onCreateDrawableState(extraSpace)
        BadgeState.Unlocked -> {
            super.onCreateDrawableState(extraSpace + 1).apply { View.mergeDrawableStates(this, unlockedState) }
        }
        BadgeState.Unspecified -> {
            super.onCreateDrawableState(extraSpace + 1).apply { View.mergeDrawableStates(this, unspecifiedState) }
        }
    }

    companion object {
        private val unlockedState = intArrayOf(R.attr.state_badge_unlocked)
        private val unspecifiedState = intArrayOf(R.attr.state_badge_unspecified)
    }
}

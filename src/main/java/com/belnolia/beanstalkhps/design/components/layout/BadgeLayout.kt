/*
 * Draws a hidden Material BadgeDrawable over the first child of a FrameLayout. Once layout has
 * run, the badge is sized to that child and attached, either as its custom parent's foreground or
 * in the child's overlay. setNumber then drives the count and visibility.
 */
package com.belnolia.beanstalkhps.design.components.layout

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.google.android.material.badge.BadgeDrawable
import kotlin.math.max

open class BadgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Protected so subclasses reach the same badge that setNumber drives; its look comes from
     * R.xml.badge.
     */
    protected val badgeDrawable: BadgeDrawable = BadgeDrawable.createFromResource(context, R.xml.badge)
    init {
        // Turned off so a badge reaching past the child's edges is still drawn.
        clipToPadding = false
        clipChildren = false

        badgeDrawable.apply {
            isVisible = false
        }

        // The badge is attached to the first child once this layout has been laid out.
        if (!isLaidOut || isLayoutRequested) {
            // Deferred because children are usually added after the constructor runs; with no
            // child at that point, no badge is attached.
            doOnNextLayout {
                children.firstOrNull()?.let { anchor ->
                    Rect().apply {
                        // The child's drawing rect, in its own coordinates, becomes the badge
                        // bounds before the badge is placed against that anchor.
                        anchor.getDrawingRect(this)
                        badgeDrawable.bounds = this
                        badgeDrawable.updateBadgeCoordinates(anchor)
                    }

                    anchor.apply {
                        if (badgeDrawable.customBadgeParent != null) {
                            badgeDrawable.customBadgeParent?.foreground = badgeDrawable
                        } else {
                            overlay.add(badgeDrawable)
                        }
                    }
                }
            }
        } else {
            children.firstOrNull()?.let { anchor ->
                Rect().apply {
                    anchor.getDrawingRect(this)
                    badgeDrawable.bounds = this
                    badgeDrawable.updateBadgeCoordinates(anchor)
                }

                anchor.apply {
                    if (badgeDrawable.customBadgeParent != null) {
                        badgeDrawable.customBadgeParent?.foreground = badgeDrawable
                    } else {
                        overlay.add(badgeDrawable)
                    }
                }
            }
        }
    }

    fun setNumber(number: Int) {
        // Negative counts are stored as 0. The badge is hidden only when the argument is exactly
        // 0; setNumber(5) stores 5 and shows it.
        val count = max(0, number)
        if (badgeDrawable.number != count) {
            badgeDrawable.number = count
        }
        badgeDrawable.apply {
            this.isVisible = number != 0
        }
    }
}

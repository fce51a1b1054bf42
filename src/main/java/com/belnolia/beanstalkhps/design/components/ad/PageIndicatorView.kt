/*
 * Draws a centred row of dots, one per page, and highlights the active one. setPages builds the
 * dots and setActivePage only restyles the dots that already exist, so setPages has to run first.
 */
package com.belnolia.beanstalkhps.design.components.ad

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPageIndicatorBinding

class PageIndicatorView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Loaded on first use in setActivePage and then reused for every dot.
     */
    private val uncheckedDrawable by lazy {
        context.getDrawable(R.drawable.bg_circle_translucent_white)
    }
    private val checkedDrawable by lazy {
        context.getDrawable(R.drawable.bg_circle_white)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setPages(pages: Int) {
        // Clears the old dots, so a new count replaces the row instead of adding to it; a count of
        // zero or less leaves the row empty.
        removeAllViews()
        (0 until pages).forEach { _ ->
            val pageIndicator = ViewPageIndicatorBinding.inflate(
                LayoutInflater.from(context),
                this, false
            ).root
            addView(pageIndicator)
        }
    }

    fun setActivePage(pageIndex: Int) {
        // Every child is cast to ImageView. With a pageIndex outside the row, for example 5 with
        // three dots, no dot is checked.
        children.map { it as ImageView }
            .forEachIndexed { index, imageView ->
                imageView.setImageDrawable(
                    when (index) {
                        pageIndex -> checkedDrawable
                        else -> uncheckedDrawable
                    }
                )
            }
    }
}

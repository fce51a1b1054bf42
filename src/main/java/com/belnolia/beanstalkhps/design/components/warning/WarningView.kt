/*
 * Builds a warning panel that can be dismissed. It styles the layout delegate with small corners,
 * a darker blue fill and a yellow stroke, then sets padding from XML or a default. Last, it
 * inflates the warning content, whose close icon hides the whole view.
 */
package com.belnolia.beanstalkhps.design.components.warning

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewWarningBinding
import styles.initStyle
import views.setDefaultPadding

class WarningView(context: Context, attrs: AttributeSet?) : BelnoliaLayout(context, attrs, 0) {

  private val binding: ViewWarningBinding

  init {
    initStyle(this, attrs)

    layoutDelegate.apply {
      setSmallCorner()
      useDarkerBlueFill()
      useYellowStroke()
    }

    // A view built in code has no attributes to read, so it gets margin_full as its default
    // padding.
    if (attrs != null) {
      // Index 0 (android:padding) is read as the padding, falling back to margin_full when the
      // attribute is absent.
      context.obtainStyledAttributes(attrs, R.styleable.WarningView).also {
        val padding = it.getDimensionPixelSize(
          0,
          resources.getDimensionPixelSize(R.dimen.margin_full)
        )
        // The typed array is recycled as soon as the padding is read and must not be used after
        // this.
        it.recycle()

        setPadding(padding, padding, padding, padding)
      }
    } else {
      setDefaultPadding(R.dimen.margin_full)
    }

    binding = ViewWarningBinding.inflate(LayoutInflater.from(context), this)
    // GONE rather than INVISIBLE, so a closed panel no longer takes up layout space.
    binding.ivClose.setOnClickListener { visibility = View.GONE }
  }
}

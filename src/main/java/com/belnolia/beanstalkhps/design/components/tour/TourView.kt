/*
 * Inflates the tour layout into this frame and sends taps on its close area and its back and next
 * buttons to three callbacks. Each callback does nothing until a caller assigns it.
 */
package com.belnolia.beanstalkhps.design.components.tour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewTourBinding

class TourView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
  val binding = ViewTourBinding.inflate(LayoutInflater.from(context), this)

  init {
    // The empty listener makes the root clickable, so it takes taps that would otherwise reach
    // views beneath the tour.
    binding.root.setOnClickListener { }
    // Each lambda reads its callback property at tap time, so callbacks assigned after
    // construction still run.
    binding.layoutClose.setOnClickListener { onStopClick() }
    binding.btnBack.setOnClickListener { onBackClick() }
    binding.btnNext.setOnClickListener { onNextClick() }
  }

  companion object {
    val accelerateInterpolator = AccelerateDecelerateInterpolator()
  }

  var onStopClick: () -> Unit = {}
  var onBackClick: () -> Unit = {}
  var onNextClick: () -> Unit = {}
}

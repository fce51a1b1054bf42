/*
 * A frame that only inflates and attaches the time-saved layout. It exposes no binding or setters,
 * so its content comes from the layout alone.
 */
package com.belnolia.beanstalkhps.design.components.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewTimeSavedBinding

public class TimeSavedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewTimeSavedBinding.inflate(LayoutInflater.from(context), this, true)
}

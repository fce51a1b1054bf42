/*
 * A frame that inflates and attaches the protection-step layout and exposes its binding, so
 * callers set the step's content directly on the bound views.
 */
package com.belnolia.beanstalkhps.design.components.protection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewProtectionStepBinding

public class ProtectionStepView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    public val binding = ViewProtectionStepBinding.inflate(LayoutInflater.from(context), this, true)
}

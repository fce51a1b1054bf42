/*
 * A circular progress indicator driven by assigning state. Each status picks which one of four
 * centre indicators shows (percent text, success, warning or fail icon), sets the bar's tint and
 * decides whether the bar is forced full. showIndicator does the shared work and caches the last
 * tint, so the colour list is rebuilt only on change.
 */
package com.belnolia.beanstalkhps.design.components.progressbar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewProgressCircleBinding
import progress.ProgressPercent
import progress.ProgressStateBase
import progress.ProgressStatus
import views.setVisible

public class ProgressCircle(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = ViewProgressCircleBinding.inflate(LayoutInflater.from(context), this)

    public var state: ProgressStateBase = ProgressStatus.NotStarted
        set(value) {
            field = value

            // NotStarted and Loading show the percent text view but leave its text and the bar's
            // fill as they were.
            when (field) {
                ProgressStatus.NotStarted, ProgressStatus.Loading -> showIndicator(binding.tvProgress, R.color.blueText, false)

                is ProgressPercent -> {
                    // For example, percent 40 formats progress_percent with 40 and fills the bar
                    // to 40.
                    val percent = (field as ProgressPercent).percent
                    showIndicator(binding.tvProgress, R.color.blueText, false)
                    binding.tvProgress.text = resources.getString(R.string.progress_percent, percent)
                    binding.progressBar.progress = percent
                }

                ProgressStatus.Success -> showIndicator(binding.ivSuccess, R.color.blueText, true)
                ProgressStatus.Warning -> showIndicator(binding.ivWarning, R.color.orangeFill, true)
                ProgressStatus.Fail, ProgressStatus.Error -> showIndicator(binding.ivFail, R.color.redFill, true)
            }
        }

    /**
     * 0 is not a valid resource id, so the first showIndicator call always applies a tint.
     */
    private var currentColorRes: Int = 0

    public fun showIndicator(view: View, @ColorRes colorRes: Int, complete: Boolean) {
        if (currentColorRes != colorRes) {
            currentColorRes = colorRes
            val color = resources.getColor(colorRes, null)
            binding.progressBar.setProgressTintList(ColorStateList.valueOf(color))
        }

        if (complete) {
            // Only completion forces 100. Incomplete calls leave progress to the caller.
            binding.progressBar.progress = 100
        }

        listOf(binding.tvProgress, binding.ivSuccess, binding.ivWarning, binding.ivFail).forEach {
            it.setVisible(it == view)
        }
    }
}

/*
 * Shows a password strength level as a text label plus five segment views, colored up to the
 * segment that matches the level. setPasswordStrengthLevel ignores a repeat of the current level.
 * Otherwise it cancels any running loader animations, restores every segment to full alpha, sets
 * the label text and color, and paints the segments. Pending instead paints all five translucent
 * gray and starts a loader animation on each. Those loaders are kept in animators so the next
 * change of level can cancel them.
 */
package com.belnolia.beanstalkhps.design.components.password

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.domain.model.password.PasswordStrengthLevel
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewPasswordStrengthIndicatorBinding

class PasswordStrengthIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Null at first, so the first call always applies.
     */
    private var strengthLevel: PasswordStrengthLevel? = null
    private val animators = ArrayList<Animator>()
    private val binding: ViewPasswordStrengthIndicatorBinding = ViewPasswordStrengthIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setStrengthLabel(@StringRes strengthText: Int, @ColorRes strengthTextRes: Int) {
        binding.txtStrength.setText(strengthText)
        binding.txtStrength.setTextColor(binding.txtStrength.context.getColor(strengthTextRes))
    }

    fun setPasswordStrengthLevel(level: PasswordStrengthLevel) {
        if (strengthLevel == level) {
            return
        }

        strengthLevel = level

        // Cancelled animators stop at their current values, so each one is cancelled and every
        // segment's alpha is then reset.
        while (animators.isNotEmpty()) {
            animators.removeAt(0).cancel()
        }

        binding.run {
            vInsecure.alpha = 1f
            vVeryWeak.alpha = 1f
            vWeak.alpha = 1f
            vModerate.alpha = 1f
            vStrong.alpha = 1f
        }

        // Segments with index up to levelIndex get the level's drawable and the rest light gray.
        // For Weak, levelIndex 2 colors Insecure, VeryWeak and Weak cyan and leaves Moderate and
        // Strong gray.
        fun fillSegments(levelIndex: Int, @DrawableRes strengthLevelColor: Int) {
            binding.run {
                arrayOf(vInsecure, vVeryWeak, vWeak, vModerate, vStrong).forEachIndexed { index, view ->
                    view.setBackgroundResource(if (index <= levelIndex) strengthLevelColor else R.drawable.rectangle_gray_light_oval)
                }
            }
        }

        when (level) {
            PasswordStrengthLevel.Insecure -> {
                setStrengthLabel(R.string.password_strength_insecure, R.color.red)
                fillSegments(0, R.drawable.rectangle_red_oval)
            }
            PasswordStrengthLevel.VeryWeak -> {
                setStrengthLabel(R.string.password_strength_very_weak, R.color.yellow)
                fillSegments(1, R.drawable.rectangle_yellow_oval)
            }
            PasswordStrengthLevel.Weak -> {
                setStrengthLabel(R.string.password_strength_weak, R.color.cyan)
                fillSegments(2, R.drawable.rectangle_cyan_oval)
            }
            PasswordStrengthLevel.Moderate -> {
                setStrengthLabel(R.string.password_strength_moderate, R.color.orange)
                fillSegments(3, R.drawable.rectangle_orange_oval)
            }
            PasswordStrengthLevel.Strong -> {
                setStrengthLabel(R.string.password_strength_strong, R.color.green)
                fillSegments(4, R.drawable.rectangle_green_oval)
            }
            PasswordStrengthLevel.Pending -> {
                setStrengthLabel(R.string.password_strength_pending, R.color.gray)
                fillSegments(4, R.drawable.rectangle_translucent_gray_oval)

                binding.run {
                    arrayOf(vInsecure, vVeryWeak, vWeak, vModerate, vStrong).forEachIndexed { index, stub ->
                        val loader = AnimatorInflater.loadAnimator(context, R.animator.animator_strength_indicator_loader)
                        // The second and fourth segments start 250 ms after the others, so the
                        // loaders run offset.
                        if (index == 1 || index == 3) {
                            loader.startDelay = 250L
                        }
                        loader.setTarget(stub)
                        loader.start()
                        // Kept so the next change of level can cancel it.
                        animators.add(loader)
                    }
                }
            }
            else -> return
        }
    }
}

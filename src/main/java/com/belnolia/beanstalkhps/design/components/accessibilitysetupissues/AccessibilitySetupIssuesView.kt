/*
 * Shows two selectable setup issues, each a checkbox inside a clickable layout, and reports the
 * chosen issue through a callback. A tap on a layout checks its checkbox, and the checked-change
 * listener then maps that checkbox to its SetupIssue and calls the current callback. The callback
 * starts as a no-op and goes back to one in onDestroy, which runs only if the view has been added
 * as an observer of a lifecycle.
 */
package com.belnolia.beanstalkhps.design.components.accessibilitysetupissues

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAccessibilitySetupIssuesBinding
import setupissue.SetupIssue

class AccessibilitySetupIssuesView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), DefaultLifecycleObserver {
    val binding = ViewAccessibilitySetupIssuesBinding.inflate(LayoutInflater.from(context), this, true)
    private val checkBoxes =
        setOf(
            binding.cbRestrictedSetting,
            binding.cbOther,
        )
    private val layouts =
        setOf(
            binding.glRestrictedSetting,
            binding.glOther,
        )
    private val issueByCheckBox =
        mapOf(
            binding.cbRestrictedSetting to SetupIssue.RESTRICTED_SETTING,
            binding.cbOther to SetupIssue.OTHER,
        )
    private val checkBoxByLayout =
        mapOf(
            binding.glRestrictedSetting to binding.cbRestrictedSetting,
            binding.glOther to binding.cbOther,
        )
    /**
     * Runs on every state change, unchecking included, because the new checked value is ignored; a
     * checkbox missing from issueByCheckBox does nothing.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { checkBox, _ ->
            issueByCheckBox[checkBox]?.let { issue -> onSetupIssueSelectedCallback(issue) }
        }
    private val clickListener =
        View.OnClickListener {
            // Setting an already checked box to true does not change its state, so tapping the
            // same row again does not call the callback again.
            checkBoxByLayout[it]?.isChecked = true
        }
    private var onSetupIssueSelectedCallback: (SetupIssue) -> Unit = {}

    init {
        checkBoxes.forEach {
            it.setOnCheckedChangeListener(checkedChangeListener)
        }
        layouts.forEach {
            it.setOnClickListener(clickListener)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Drops the caller's lambda so that checkbox changes after the owner is destroyed no
        // longer reach it.
        onSetupIssueSelectedCallback = {}
    }

    fun setOnSetupIssueSelectedCallback(onSetupIssueSelectedCallback: (SetupIssue) -> Unit) {
        this.onSetupIssueSelectedCallback = onSetupIssueSelectedCallback
    }

    fun setRestrictedSettingDrawable(
        @DrawableRes drawableRes: Int,
    ) {
        with(binding) {
            // post queues the change on the view's message queue, so the image is set after any
            // work already waiting there.
            ivRestrictedSetting.post { ivRestrictedSetting.setImageResource(drawableRes) }
        }
    }
}

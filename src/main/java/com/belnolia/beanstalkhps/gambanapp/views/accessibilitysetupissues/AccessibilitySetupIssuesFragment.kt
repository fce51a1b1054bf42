/*
 * Lets the user pick a setup issue and choose where to go next. The custom issue view reports each
 * selection through a callback, which records it in continueState and enables the continue button
 * only when an issue is chosen. The view model's push result picks the restricted-setting icon
 * once, when the view is created. The continue click then reads continueState to decide where to
 * navigate.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentAccessibilitySetupIssuesBinding
import dagger.hilt.android.AndroidEntryPoint
import messaging.notification.PushResultDenied
import messaging.notification.PushResultGranted
import setupissue.SetupIssue
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty

@AndroidEntryPoint
internal class AccessibilitySetupIssuesFragment : Hilt_AccessibilitySetupIssuesFragment() {

    private val binding by FragmentViewBindingProperty(FragmentAccessibilitySetupIssuesBinding::class.java)
    private val viewModel by viewModels<AccessibilitySetupIssuesViewModel>()
    /**
     * Starts as NONE, so a click before any selection does nothing.
     */
    private var continueState = SetupIssue.NONE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching the issue view as an observer lets it follow the view lifecycle rather than
        // the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(binding.asiView)

        // As issues selected by user
        binding.asiView.setOnSetupIssueSelectedCallback { issue ->
            continueState = issue
            when (issue) {
                // The enabled flag is set inside post, so it is applied later through the button's
                // message queue, not during the callback.
                SetupIssue.NONE -> with(binding.btnContinue) { post { isEnabled = false } }
                else -> with(binding.btnContinue) { post { isEnabled = true } }
            }
        }

        // Update layout based on restricted state (drawable resource ids)
        val iconId = when (viewModel.state) {
            is PushResultDenied -> R.drawable.img_restricted_setting_disallowed
            is PushResultGranted -> R.drawable.img_restricted_setting_allowed
            else -> R.drawable.img_restricted_setting_unknown
        }
        binding.asiView.setRestrictedSettingDrawable(iconId)

        // Continue button was clicked
        binding.btnContinue.setOnClickListener {
            // RESTRICTED_SETTING opens the restricted settings screen, any other chosen issue goes
            // back, and NONE does nothing.
            if (continueState == SetupIssue.RESTRICTED_SETTING) {
                findNavController().navigate(R.id.toRestrictedSettingsFragment)
            } else if (continueState != SetupIssue.NONE) {
                findNavController().navigateUp()
            }
        }
    }
}

/*
 * Runs the accessibility setup step and shares AccessibilitySetupViewModel with the activity, so a
 * flag set by the disclosure dialog is seen here. onViewCreated clears that flag, wires the two
 * buttons and picks an animation from the stored protection status. onResume runs after that and
 * again on each return to the screen, so it sees the flag only after a trip to settings.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentAccessibilitySetupBinding
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import messaging.notification.PushResultGranted
import messaging.notification.PushResultUnknown
import app.protection.DeviceProtectionRepository

class AccessibilitySetupFragment : Hilt_AccessibilitySetupFragment() {
    val binding: FragmentAccessibilitySetupBinding by FragmentViewBindingProperty(FragmentAccessibilitySetupBinding::class.java)
    val viewModel: AccessibilitySetupViewModel by activityViewModels()

    /**
     * Runs again on return from system settings. An enabled service goes back to the setup steps; otherwise the issues
     * dialog opens only after a trip to settings.
     */
    override fun onResume() {
        super.onResume()
        // The cast requires the injected repository to be a DeviceProtectionRepository; any other
        // type throws here.
        if ((viewModel.protectionRepository as DeviceProtectionRepository).isAccessibilityServiceEnabled()) {
            navigateBack()
        } else if (viewModel.returnedFromSettings) {
            navigate(AccessibilitySetupFragmentDirections.actionAccessibilitySetupFragmentToAccessibilitySetupIssuesDialog(), null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared on each new view, so a flag left from earlier doesn't open the issues dialog on
        // the first resume.
        viewModel.returnedFromSettings = false
        binding.btnContinue.setOnClickListener(SetupClickListener(this, 0))
        binding.btnSupport.setOnClickListener(SetupClickListener(this, 1))
        // The animation depends on the current protection status
        binding.animation.setAnimation(
            when (viewModel.protectionStatus) {
                // Granted shows the blocking-done animation, Unknown the top-to-down one, and any
                // other result the down-to-top one.
                PushResultGranted -> R.raw.gb_24_setup_blocking_done
                PushResultUnknown -> R.raw.gb_24_setup_accessibility_top_to_down
                else -> R.raw.gb_24_setup_accessibility_down_to_top
            }
        )
    }
}

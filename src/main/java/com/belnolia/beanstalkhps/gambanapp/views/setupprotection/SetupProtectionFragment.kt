/*
 * Drives the protection setup screen: it renders SetupProtectionState from the view model as
 * numbered step rows, and turns button clicks and view-model events into navigation or system
 * settings screens. Settings screens are opened through activity result launchers after an overlay
 * is dispatched. On every resume the fragment hides that overlay and asks the view model to reload
 * the steps, which pushes a new state back into onSetupProtectionState. Clicks and events share
 * the device admin and VPN flows through requestDeviceAdmin and requestVpn.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import app.action.HideOverlay
import app.action.ShowBatteryOptimizationOverlay
import app.action.ShowVpnOverlay
import app.action.VpnPermissionGranted
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observeEvents
import extensions.observe as observeState
import protectionstep.ProtectionStepState
import views.hide as gone
import extensions.visible
import viewstyle.applyDisabledAppearance
import viewstyle.applyEnabledAppearance
import viewstyle.setActive
import viewstyle.setInactive

@AndroidEntryPoint
class SetupProtectionFragment : Hilt_SetupProtectionFragment() {

    val binding: FragmentSetupProtectionBinding by viewBinding()

    /**
     * The launchers are property initialisers because AndroidX requires registerForActivityResult
     * to be called before the fragment is started. Each wraps a SetupProtectionResultCallback
     * built from this fragment and its own integer.
     */
    val deviceAdminLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SetupProtectionResultCallback(this, 1),
    )

    val vpnLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SetupProtectionResultCallback(this, 2),
    )

    val runInBackgroundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SetupProtectionResultCallback(this, 0))

    val viewModel: SetupProtectionViewModel by viewModels()
    /**
     * Set the first time onResume runs in this instance, so the intro opens at most once per
     * instance.
     */
    var introShown = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        observeState(viewModel.state, ::onSetupProtectionState)
        observeEvents(viewModel.events.flow, ::onSetupProtectionEvent)
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume is how the screen picks up settings changed while another
        // screen was in front. The overlay shown before launching that screen is hidden at the
        // same point.
        viewModel.loadSteps()
        viewModel.overlays.dispatch(HideOverlay)

        if (!introShown) {
            // Set before navigating: returning from the intro resumes this fragment again, and
            // without the flag the intro would open on every return.
            introShown = true

            // Only show intro once, per lifecycle
            val action = ActionOnlyNavDirections(R.id.to_introScreenFragment)
            navigate(action, null)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.btnAccessibility.setOnClickListener {
            val action = ActionOnlyNavDirections(R.id.to_accessibilityFragment)

            navigate(action, null)
        }

        binding.btnDeviceAdmin.setOnClickListener { requestDeviceAdmin() }

        binding.btnVpn.setOnClickListener { requestVpn() }

        // The overlay is dispatched before launching so it is present while the settings screen is
        // open; onResume hides it on return.
        binding.btnBackground.setOnClickListener {
            viewModel.overlays.dispatch(ShowBatteryOptimizationOverlay)
            runInBackgroundLauncher.launch(viewModel.permissions.intentSource.createBatteryOptimizationIntent())
        }

        binding.btnOptimization.setOnClickListener {
            viewModel.overlays.dispatch(ShowBatteryOptimizationOverlay)
            runInBackgroundLauncher.launch(viewModel.permissions.intentSource.createBatteryOptimizationIntent())
        }

        binding.btnPrivateDns.setOnClickListener {
            val action = ActionOnlyNavDirections(R.id.to_privateDnsFragment)

            navigate(action, null)
        }

        // A link click carries its target as an Intent, and its data string becomes the nullable
        // supportCentreUrl argument.
        binding.tvGuide.setOnLinkClickListener { intent ->
            val action = SetupProtectionFragmentDirections.ToInstallationStepsFragment(intent.dataString)
            navigate(action, null)
        }

        binding.btnContinue.setOnClickListener {
            val action = ActionOnlyNavDirections(R.id.to_protectionProvidedFragment)
            navigate(action, null)
        }
    }

    /**
     * Walks ProtectionStep entries in declaration order and maps each one's ButtonState to a row.
     * step counts only rows that are not hidden, so the numbers stay consecutive: if the second
     * entry is Hide, the third entry is labelled 2.
     */
    private fun onSetupProtectionState(state: SetupProtectionState) {
        var step = 1

        for (setupStep in ProtectionStep.values()) {
            val textRes = setupStep.textRes
            val view = setupStep.view(binding)
            val buttonState = setupStep.buttonState(state)

            val stepState = when (buttonState) {
                ButtonState.Hide -> ProtectionStepState.Hidden
                ButtonState.Idle -> ProtectionStepState.Idle
                ButtonState.Ready -> ProtectionStepState.Ready
                ButtonState.Done -> ProtectionStepState.Done
            }

            // Colour and embolden the text up to and including the first ':'
            val color = view.resources.getColor(R.color.step_highlight, null)
            val title = view.resources.getString(textRes)
            val text = SpannableString.valueOf(
                view.resources.getString(R.string.setup_protection_step_text, step, title),
            )
            // indexOf returns -1 when there is no ':', which makes prefixEnd 0 so nothing is
            // highlighted. For text such as "Step 1: X" it is 7, covering "Step 1:".
            val prefixEnd = text.indexOf(':') + 1
            text.setSpan(ForegroundColorSpan(color), 0, prefixEnd, 0)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, prefixEnd, 0)

            val stepBinding = view.binding
            stepBinding.tvBody.text = text

            // Only Ready rows are enabled. Idle and Done rows are both disabled and differ only in
            // their icon.
            when (stepState) {
                ProtectionStepState.Hidden -> view.gone()
                ProtectionStepState.Idle -> {
                    view.visible()
                    stepBinding.root.setInactive()
                    stepBinding.root.applyDisabledAppearance()
                    view.isEnabled = false
                    // INVISIBLE rather than gone keeps the icon's space, so idle rows line up with
                    // rows that show an icon.
                    stepBinding.tvIcon.visibility = View.INVISIBLE
                }
                ProtectionStepState.Ready -> {
                    view.visible()
                    stepBinding.root.setActive()
                    stepBinding.root.applyEnabledAppearance()
                    view.isEnabled = true
                    stepBinding.tvIcon.visible()
                    stepBinding.tvIcon.setImageResource(R.drawable.ic_step_action)
                }
                ProtectionStepState.Done -> {
                    view.visible()
                    stepBinding.root.setInactive()
                    stepBinding.root.applyDisabledAppearance()
                    view.isEnabled = false
                    stepBinding.tvIcon.visible()
                    stepBinding.tvIcon.setImageResource(R.drawable.ic_step_done)
                }
            }

            if (buttonState != ButtonState.Hide) {
                step++
            }
        }

        binding.btnContinue.isEnabled = state.canContinue
    }

    /**
     * Lets the view model start the same flows as the buttons. The accessibility and background
     * branches repeat the click handlers.
     */
    private fun onSetupProtectionEvent(event: SetupProtectionEvent) {
        when (event) {
            SetupProtectionEvent.EnableAccessibility ->
                navigate(ActionOnlyNavDirections(R.id.to_accessibilityFragment), null)

            SetupProtectionEvent.EnableDeviceAdmin -> requestDeviceAdmin()
            SetupProtectionEvent.EnableVpn -> requestVpn()
            SetupProtectionEvent.RunInBackground -> {
                viewModel.overlays.dispatch(ShowBatteryOptimizationOverlay)
                runInBackgroundLauncher.launch(viewModel.permissions.intentSource.createBatteryOptimizationIntent())
            }
        }
    }

    /**
     * The view model is told first, then the device admin intent is launched; its result goes to
     * the callback registered on deviceAdminLauncher.
     */
    fun requestDeviceAdmin() {
        viewModel.onDeviceAdminRequested()
        deviceAdminLauncher.launch(viewModel.permissions.intentSource.createDeviceAdminIntent())
    }

    /**
     * A null intent is handled as permission already granted. No system screen opens and no
     * launcher callback will run, so the overlay gets VpnPermissionGranted and the steps reload at
     * once.
     */
    fun requestVpn() {
        viewModel.overlays.dispatch(ShowVpnOverlay)

        val intent = viewModel.permissions.createVpnPermissionIntent()

        if (intent != null) {
            vpnLauncher.launch(intent)
        } else {
            viewModel.overlays.dispatch(VpnPermissionGranted)
            viewModel.loadSteps()
        }
    }
}

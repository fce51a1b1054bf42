package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.design.components.protection.ProtectionStepView
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The rows of the protection checklist. Declaration order is the on-screen order and the
 * numbering; each step pairs its row of the binding with its field of [SetupProtectionState].
 */
enum class ProtectionStep(
    @StringRes val textRes: Int,
    private val row: PropertyReference1Impl,
    private val status: PropertyReference1Impl,
) {
    Accessibility(R.string.setup_protection_step_accessibility, ProtectionStepBtnAccessibility.INSTANCE, ProtectionStepAccessibility.INSTANCE),
    DeviceAdmin(R.string.setup_protection_step_device_admin, ProtectionStepBtnDeviceAdmin.INSTANCE, ProtectionStepDeviceAdmin.INSTANCE),
    Vpn(R.string.setup_protection_step_vpn, ProtectionStepBtnVpn.INSTANCE, ProtectionStepVpn.INSTANCE),
    RunInBackground(R.string.setup_protection_step_background, ProtectionStepBtnBackground.INSTANCE, ProtectionStepRunInBackground.INSTANCE),
    AllaRix(R.string.setup_protection_step_optimization, ProtectionStepBtnOptimization.INSTANCE, ProtectionStepAllaRix.INSTANCE),
    PrivateDns(R.string.setup_protection_step_private_dns, ProtectionStepBtnPrivateDns.INSTANCE, ProtectionStepPrivateDns.INSTANCE);

    /** The row of this step in the screen's binding. */
    fun view(binding: FragmentSetupProtectionBinding): ProtectionStepView = row.get(binding) as ProtectionStepView

    /** The state of this step's row in [state]. */
    fun buttonState(state: SetupProtectionState): ButtonState = status.get(state) as ButtonState
}

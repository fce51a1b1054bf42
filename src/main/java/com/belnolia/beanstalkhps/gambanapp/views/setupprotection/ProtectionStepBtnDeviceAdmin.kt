/*
 * Exposes the btnDeviceAdmin ProtectionStepView of a FragmentSetupProtectionBinding as a property
 * reference that reads the field from whichever binding it is given.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The owner class, name and signature passed up must describe btnDeviceAdmin exactly.
 */
internal class ProtectionStepBtnDeviceAdmin : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnDeviceAdmin", "getBtnDeviceAdmin()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        val INSTANCE = ProtectionStepBtnDeviceAdmin()
    }

    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnDeviceAdmin
}

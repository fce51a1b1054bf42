/*
 * Exposes the btnVpn ProtectionStepView of a FragmentSetupProtectionBinding as a single shared
 * property reference.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepBtnVpn : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnVpn", "getBtnVpn()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        val INSTANCE = ProtectionStepBtnVpn()
    }

    /**
     * The unchecked cast means only a FragmentSetupProtectionBinding receiver works; any other
     * throws.
     */
    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnVpn
}

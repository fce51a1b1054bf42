/*
 * Exposes the btnPrivateDns ProtectionStepView of a FragmentSetupProtectionBinding as a property
 * reference whose get reads that field.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The signature string names ProtectionStepView as the return type; it must change if the field's
 * type does.
 */
internal class ProtectionStepBtnPrivateDns : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnPrivateDns", "getBtnPrivateDns()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        val INSTANCE = ProtectionStepBtnPrivateDns()
    }

    /**
     * Throws on a null or foreign receiver.
     */
    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnPrivateDns
}

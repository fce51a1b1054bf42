/*
 * Exposes the btnAccessibility ProtectionStepView of a FragmentSetupProtectionBinding as a
 * property reference; get casts its receiver and reads that view.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The name and getter-signature strings describe the binding field and must stay in step with it.
 */
internal class ProtectionStepBtnAccessibility : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnAccessibility", "getBtnAccessibility()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        val INSTANCE = ProtectionStepBtnAccessibility()
    }

    /**
     * Any other receiver type fails the cast.
     */
    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnAccessibility
}

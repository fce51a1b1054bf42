/*
 * Exposes the btnBackground ProtectionStepView of a FragmentSetupProtectionBinding as a property
 * reference, with one instance held in the companion.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepBtnBackground : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnBackground", "getBtnBackground()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        val INSTANCE = ProtectionStepBtnBackground()
    }

    /**
     * The receiver must be the binding itself; anything else, including null, makes the cast
     * throw.
     */
    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnBackground
}

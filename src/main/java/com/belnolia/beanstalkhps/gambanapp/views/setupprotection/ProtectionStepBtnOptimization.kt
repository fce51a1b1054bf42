/*
 * Exposes the btnOptimization ProtectionStepView of a FragmentSetupProtectionBinding as a property
 * reference, shared through one INSTANCE.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentSetupProtectionBinding
import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepBtnOptimization : PropertyReference1Impl(FragmentSetupProtectionBinding::class.java, "btnOptimization", "getBtnOptimization()Lcom/belnolia/beanstalkhps/design/components/protection/ProtectionStepView;", 0) {
    companion object {
        /**
         * Created once, when the companion is initialised, and reused by every caller.
         */
        val INSTANCE = ProtectionStepBtnOptimization()
    }

    /**
     * A null or non-binding receiver makes the cast throw.
     */
    override fun get(receiver: Any?) = (receiver as FragmentSetupProtectionBinding).btnOptimization
}

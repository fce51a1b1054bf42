/*
 * Exposes the runInBackground ButtonState of a SetupProtectionState as a property reference held
 * in one companion INSTANCE.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepRunInBackground : PropertyReference1Impl(SetupProtectionState::class.java, "runInBackground", "getRunInBackground()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepRunInBackground()
    }

    /**
     * Casting fails for a null or non-state receiver.
     */
    override fun get(receiver: Any?) = (receiver as SetupProtectionState).runInBackground
}

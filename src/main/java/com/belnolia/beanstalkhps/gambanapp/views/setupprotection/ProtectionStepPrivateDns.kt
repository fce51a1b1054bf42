/*
 * Exposes the privateDns ButtonState of a SetupProtectionState as a property reference that reads
 * it from any state passed in.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepPrivateDns : PropertyReference1Impl(SetupProtectionState::class.java, "privateDns", "getPrivateDns()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepPrivateDns()
    }

    /**
     * The receiver must be a SetupProtectionState.
     */
    override fun get(receiver: Any?) = (receiver as SetupProtectionState).privateDns
}

/*
 * Exposes the deviceAdmin ButtonState of a SetupProtectionState as a property reference, shared
 * through one INSTANCE.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepDeviceAdmin : PropertyReference1Impl(SetupProtectionState::class.java, "deviceAdmin", "getDeviceAdmin()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepDeviceAdmin()
    }

    /**
     * Throws if handed null or another type.
     */
    override fun get(receiver: Any?) = (receiver as SetupProtectionState).deviceAdmin
}

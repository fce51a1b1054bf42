/*
 * Exposes the vpn ButtonState of a SetupProtectionState as a single shared property reference.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepVpn : PropertyReference1Impl(SetupProtectionState::class.java, "vpn", "getVpn()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepVpn()
    }

    /**
     * Any receiver other than a SetupProtectionState makes this throw.
     */
    override fun get(receiver: Any?) = (receiver as SetupProtectionState).vpn
}

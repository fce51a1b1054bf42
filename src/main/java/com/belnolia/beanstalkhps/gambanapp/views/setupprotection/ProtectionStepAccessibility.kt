/*
 * Exposes the accessibility ButtonState of a SetupProtectionState as a reusable property
 * reference, shared through a single INSTANCE.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

internal class ProtectionStepAccessibility : PropertyReference1Impl(SetupProtectionState::class.java, "accessibility", "getAccessibility()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepAccessibility()
    }

    /**
     * The cast throws if the receiver is null or not a SetupProtectionState.
     */
    override fun get(receiver: Any?) = (receiver as SetupProtectionState).accessibility
}

package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * A rename or type change on allaRix must be copied into both strings.
 */
internal class ProtectionStepAllaRix : PropertyReference1Impl(SetupProtectionState::class.java, "allaRix", "getAllaRix()Lcom/belnolia/beanstalkhps/gambanapp/views/setupprotection/ButtonState;", 0) {
    companion object {
        val INSTANCE = ProtectionStepAllaRix()
    }

    override fun get(receiver: Any?) = (receiver as SetupProtectionState).allaRix
}

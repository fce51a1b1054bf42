package com.belnolia.beanstalkhps.domain.messaging

import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup

/** What the app asks of the running protection (accessibility) service. */
sealed class AccessibilityMessage {
    /** The user asked to be guided through one additional setup step. */
    data class AdditionalSetupRequested(val setup: AdditionalSetup) : AccessibilityMessage()
}

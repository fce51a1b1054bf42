package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetup

import base.BaseViewModel
import app.repository.AppRepositoryImpl
import app.protection.IntentRepositoryImpl
import messaging.notification.PushResult
import messaging.notification.ProtectionRepository

/**
 * Activity-scoped by its users, so the disclosure dialog and the setup fragment share one
 * returnedFromSettings flag.
 */
class AccessibilitySetupViewModel(
    val protectionRepository: ProtectionRepository,
    val configRepository: IntentRepositoryImpl,
    appRepository: AppRepositoryImpl
) : BaseViewModel() {
    /**
     * Read once at construction; later changes in appSource are not reflected here.
     */
    val protectionStatus: PushResult = appRepository.appSource.pushResult
    // Set once the user has been sent to the system accessibility settings
    var returnedFromSettings: Boolean = false
}

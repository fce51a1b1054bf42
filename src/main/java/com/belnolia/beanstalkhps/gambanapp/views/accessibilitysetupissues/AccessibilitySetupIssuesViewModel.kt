/*
 * View model that exposes the push result held by the app repository's source to the setup issues
 * screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import messaging.notification.PushResult
import app.repository.AppRepositoryImpl

@HiltViewModel
class AccessibilitySetupIssuesViewModel @Inject constructor(
    appRepository: AppRepositoryImpl
) : BaseViewModel() {
    /**
     * Read once when the view model is built, so later changes in the source are not picked up
     * here.
     */
    val state: PushResult = appRepository.appSource.pushResult
}

/*
 * View model for the revoked-license dialog; it holds the injected repository but defines no state
 * or operations.
 */
package com.belnolia.beanstalkhps.gambanapp.views.licenserevoked

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.protection.IntentRepositoryImpl

@HiltViewModel
class LicenseRevokedViewModel @Inject constructor(private val dependency: IntentRepositoryImpl) : BaseViewModel() {
}

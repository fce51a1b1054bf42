/*
 * Supplies InjectActivity with the VPN consent step, which is required and tied to the
 * VpnPermissionGranted action.
 */
package com.belnolia.beanstalkhps.accessibility.ui

import android.content.Intent
import app.action.AppAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import permission.InjectActivity

@AndroidEntryPoint
internal class VpnPermissionActivity : InjectActivity() {

    override val screen: AppAction = app.action.VpnPermissionGranted

    override val isOptional = false

    /**
     * VPN consent is missing while VpnService.prepare still returns a consent intent.
     */
    override fun isProtectionMissing(): Boolean = runBlocking {
        intentRepository.createVpnPermissionIntent() != null
    }

    /**
     * Returns null once consent exists, the same case in which isProtectionMissing reports false.
     */
    override fun createIntent(): Intent? = with(intentRepository) {
        createVpnPermissionIntent()
    }
}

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
     * runBlocking holds the calling thread until the suspending VPN check returns.
     */
    override fun isProtectionMissing(): Boolean = runBlocking {
        !protectionRepository.isVpnPermissionGranted()
    }

    override fun createIntent(): Intent = with(intentRepository) {
        // Called on intentRepository itself, not on its intentSource like the other screens.
        createVpnPermissionIntent()
    }
}

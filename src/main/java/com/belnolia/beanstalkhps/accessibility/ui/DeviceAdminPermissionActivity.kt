/*
 * Supplies InjectActivity with the device-admin step, which is optional and has no screen action.
 * Protection counts as missing while device admin is inactive, and runBlocking holds the calling
 * thread until isDeviceAdminActive returns.
 */
package com.belnolia.beanstalkhps.accessibility.ui

import android.content.Intent
import app.action.AppAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import permission.InjectActivity

@AndroidEntryPoint
internal class DeviceAdminPermissionActivity : InjectActivity() {

    override val screen: AppAction? = null
    override val isOptional: Boolean = true

    override fun isProtectionMissing(): Boolean = runBlocking {
        !protectionRepository.isDeviceAdminActive()
    }

    override fun createIntent(): Intent = with(intentRepository) {
        intentSource.createDeviceAdminIntent()
    }
}

package com.belnolia.beanstalkhps.gambanapp.launch

import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller
import org.robolectric.util.ReflectionHelpers

/**
 * The installer's answer to a committed session, which Robolectric sends without a status: as a
 * device answers an app that installs its own update without asking the user, the status
 * receiver gets the session and STATUS_SUCCESS. While a test sets [askUser], it answers as a
 * device that asks the user first: STATUS_PENDING_USER_ACTION with the confirmation screen's intent.
 * Named in robolectric.properties.
 */
@Implements(PackageInstaller.Session::class)
class InstallerSessions : ShadowPackageInstaller.ShadowSession() {
    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        val answer = Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, ReflectionHelpers.getField<Int>(this, "sessionId"))
            .putExtra(PackageInstaller.EXTRA_STATUS,
                if (askUser) PackageInstaller.STATUS_PENDING_USER_ACTION else PackageInstaller.STATUS_SUCCESS)
        if (askUser) answer.putExtra(Intent.EXTRA_INTENT, Intent("android.content.pm.action.CONFIRM_INSTALL"))
        statusReceiver.sendIntent(RuntimeEnvironment.getApplication(), 0, answer, null, null)
    }

    companion object {
        var askUser = false
    }
}

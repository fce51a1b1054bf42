package com.belnolia.beanstalkhps.gambanapp.services

import android.app.Activity
import android.app.Application
import android.app.admin.DeviceAdminReceiver
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.action.AppAction
import app.action.DeviceAdminActivated
import app.action.DeviceAdminRemovalAttempted
import app.action.MessageBus
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The device admin receiver: enabling it tells the protection service; a removal request tells the
 * service of the attempt and answers the system's confirmation dialog with the app's warning.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BelnoliaDeviceAdminTest {

    @Test
    fun enableAndRemovalRequestAreReported() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val admin = ComponentName(app, BelnoliaDeviceAdmin::class.java)

        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        var warning: CharSequence? = null
        val result = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                warning = getResultExtras(true).getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING)
            }
        }
        app.sendOrderedBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED).setComponent(admin),
            null, result, null, Activity.RESULT_OK, null, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        assertEquals(app.getString(R.string.removal_alert_text), warning?.toString())
        val told = shadowOf(app).broadcastIntents.filter { it.action == MessageBus.MESSAGE_ACTION }
            .map { it.getParcelableExtra(MessageBus.EXTRA_DATA, AppAction::class.java) }
        assertEquals(listOf(DeviceAdminActivated, DeviceAdminRemovalAttempted), told)
    }
}

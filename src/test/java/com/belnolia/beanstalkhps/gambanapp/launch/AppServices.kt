package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.gambanapp.RecorderService
import com.belnolia.beanstalkhps.gambanapp.views.troubleshooting.playback.PlaybackService
import com.belnolia.beanstalkhps.vpn.service.BelnoliaVpnService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * Binds the app's own media session service as a device does (Robolectric binds nothing by
 * itself): a MediaController of the troubleshooting screen connects to the PlaybackService.
 */
internal fun bindAppServices() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The intent a MediaController binds a session service with.
    val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, PlaybackService::class.java.name)
    // Sessions are registered process-wide: the previous start's service ends as its process would.
    playback?.destroy()
    val service = Robolectric.buildService(PlaybackService::class.java, intent).create().also { playback = it }.get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
        ComponentName(app, PlaybackService::class.java), service.onBind(intent))
}

private var playback: ServiceController<PlaybackService>? = null

/**
 * What the system does once the user has switched the accessibility service on: it creates the
 * protection service and connects it. The service binds the app's VPN service, bound here as on
 * a device, where unbinding does not call onServiceDisconnected either.
 */
fun connectProtectionService(): RecorderService {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val vpnIntent = Intent(app, BelnoliaVpnService::class.java)
    val vpn = Robolectric.buildService(BelnoliaVpnService::class.java, vpnIntent).create().get()
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(vpnIntent,
        ComponentName(app, BelnoliaVpnService::class.java), vpn.onBind(vpnIntent))
    shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    val service = Robolectric.buildService(RecorderService::class.java).create().get()
    // Protected: called as the framework calls it.
    ProtectionService::class.java.getDeclaredMethod("onServiceConnected").apply { isAccessible = true }.invoke(service)
    return service
}

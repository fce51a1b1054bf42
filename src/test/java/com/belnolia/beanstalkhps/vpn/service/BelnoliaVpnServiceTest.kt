package com.belnolia.beanstalkhps.vpn.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.backend.repository.BackendApiRepository
import app.di.AppComponent
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfig
import com.belnolia.beanstalkhps.domain.model.feature.DeviceConfigDnsServers
import com.belnolia.beanstalkhps.gambanapp.launch.Device
import com.belnolia.beanstalkhps.gambanapp.launch.VpnTunnels
import com.belnolia.beanstalkhps.vpn.ipc.IVpnService
import dagger.hilt.internal.GeneratedComponentManager
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowVpnService
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.util.ReflectionHelpers
import vpn.ipc.VpnState
import vpn.ipc.VpnStateListenerStub

/**
 * The DNS filter: the tunnel the VPN service establishes sends name lookups to the device
 * config's filtering resolvers and routes no traffic; without a device config none is established.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@OptIn(DelicateCoroutinesApi::class)
class BelnoliaVpnServiceTest {

    private fun idleUntil(what: String, states: List<VpnState> = emptyList(), done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: $states" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun tunnelSendsLookupsToTheConfiguredResolvers() {
        Device.prepare()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, BelnoliaVpnService::class.java)
        val vpn = Robolectric.buildService(BelnoliaVpnService::class.java, intent).create().get()
        val binder = IVpnService.asInterface(vpn.onBind(intent)!!)
        val states = CopyOnWriteArrayList<VpnState>()
        binder.register(object : VpnStateListenerStub() {
            override fun onStateChanged(state: VpnState) { states.add(state) }
        })

        // Without the user's consent nothing is established.
        binder.start()
        idleUntil("the consent request", states) { states.last() == VpnState.PermissionRequired }

        // Consent given, but no device config yet: the start fails and no tunnel is established.
        ShadowVpnService.setPrepareResult(null)
        val tunnels = VpnTunnels.established.size
        binder.start()
        idleUntil("the failed start", states) { states.last() == VpnState.Failed }
        assertEquals(tunnels, VpnTunnels.established.size)

        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val features = component.featureRepository.get() as BackendApiRepository
        GlobalScope.launch(Dispatchers.IO) {
            features.userStore.saveDeviceConfig(DeviceConfig("device-1",
                DeviceConfigDnsServers(listOf("192.0.2.53", "192.0.2.54"), listOf("2001:db8::53")), true))
        }
        idleUntil("the stored device config") { features.statusState.value != null }

        binder.start()
        idleUntil("the tunnel", states) { states.last() == VpnState.Up }
        val builder = VpnTunnels.established.drop(tunnels).single()
        val config = ReflectionHelpers.getField<Any>(builder, "mConfig")
        assertEquals(listOf("192.0.2.53", "192.0.2.54", "2001:db8::53").map { java.net.InetAddress.getByName(it).hostAddress },
            ReflectionHelpers.getField<List<String>>(config, "dnsServers"))
        assertEquals(emptyList<Any>(), ReflectionHelpers.getField<List<Any>>(builder, "mRoutes"))

        binder.stop()
        idleUntil("the stop") { states.last() == VpnState.Stopped }
    }
}

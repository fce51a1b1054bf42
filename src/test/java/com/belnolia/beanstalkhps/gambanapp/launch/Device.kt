package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * What a device gives the app and Robolectric's host does not: an Android id, a bound service, the
 * manifest's content providers and a validated network (with NetworkCallbacks and VpnTunnels, the
 * shadows named in robolectric.properties). Called before the application is created (the test
 * classes load it lazily).
 */
object Device {
    fun prepare() {
        // The database's multi-instance invalidation binds Room's own service.
        val service = ComponentName("com.belnolia.beanstalkhps.gambanapp", MultiInstanceInvalidationService::class.java.name)
        val intent = Intent().setComponent(service)
        // Robolectric keeps this setter package-private on the instrumentation's shadow.
        ShadowInstrumentation::class.java.getDeclaredMethod("setComponentNameAndServiceForBindServiceForIntent",
            Intent::class.java, ComponentName::class.java, IBinder::class.java)
            .apply { isAccessible = true }
            .invoke(shadowOf(InstrumentationRegistry.getInstrumentation()), intent, service,
                MultiInstanceInvalidationService().onBind(intent))
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c9a2e7d10b4c8")
        // Android creates the manifest's content providers as the app's process starts.
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
        }
        // The device is on a validated network (NetworkCallbacks tells callbacks registered later).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork
        val capabilities = NetworkCapabilities(connectivity.getNetworkCapabilities(network))
        for (capability in NETWORK) shadowOf(capabilities).addCapability(capability)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        bindAppServices()
    }

    /** What a phone's validated internet connection has. */
    private val NETWORK = intArrayOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)

    /** The page a device's web view shows for the url the app loaded: fetched with the cookies the app set for it. */
    fun webPage(view: WebView): String {
        val url = shadowOf(view).lastLoadedUrl
        val request = HttpRequest.newBuilder(URI(url))
        CookieManager.getInstance().getCookie(url)?.let { request.header("Cookie", it) }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /** Lets the main looper and its clock run until [done] or [seconds] have passed; whether [done]. */
    fun runUntil(seconds: Long = 20, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    /** Runs [block] on the IO dispatcher, as the app's repositories are called, while the main looper runs (up to [seconds]); its result. */
    @OptIn(DelicateCoroutinesApi::class)
    fun <T> call(seconds: Long = 20, block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        check(runUntil(seconds) { job.isCompleted }) { "timed out" }
        return runBlocking { job.await() }
    }
}

package com.belnolia.beanstalkhps.gambanapp.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.facebook.FacebookSdk
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/**
 * What a device gives the app and Robolectric's host does not: an Android id and a bound service.
 * Called before the application is created (the test classes load it lazily).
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
        bindAppServices()
    }

    /** What Facebook's init provider does on a device (its library manifest, which names it, is not merged here). */
    fun startFacebook() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("1")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
    }

    /** The page a device's web view shows for the url the app loaded: fetched with the cookies the app set for it. */
    fun webPage(view: WebView): String {
        val url = shadowOf(view).lastLoadedUrl
        val request = HttpRequest.newBuilder(URI(url))
        CookieManager.getInstance().getCookie(url)?.let { request.header("Cookie", it) }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()
    }

    /** Lets the main looper and its clock run until [done] or [seconds] have passed. */
    fun runUntil(seconds: Long = 20, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}

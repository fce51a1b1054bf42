package app.cookies

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI

/**
 * The backend's sessions are cookies kept by the process-wide cookie handler over the app's Room
 * database, built as app/di/AppComponent.createDatabase builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseCookieHandlerTest {

    private fun database() = Room.databaseBuilder(
        ApplicationProvider.getApplicationContext(), BelnoliaDatabase::class.java, "belnolia.db"
    ).enableMultiInstanceInvalidation()
        .setJournalMode(RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING).build()

    @Test
    fun persistentSessionCookieSurvivesANewHandlerAndStaysWithItsHost() {
        val api = URI("https://api.filterapp.example/v2/clients/login/app")
        DatabaseCookieHandler(database()).put(
            api, mapOf("Set-Cookie" to listOf("user_session=abc123; Max-Age=3600; Path=/; Secure"))
        )

        // A new handler over a new database instance reads what the first one stored.
        val handler = DatabaseCookieHandler(database())
        val sent = handler.get(URI("https://api.filterapp.example/v2/client/profile"), emptyMap())
        val cookie = sent["Cookie"]!!.single()
        assertTrue(cookie, cookie.startsWith("user_session=") && cookie.contains("abc123"))
        assertTrue(handler.get(URI("https://other.example/v2/client/profile"), emptyMap()).isEmpty())
    }

    @Test
    fun sessionCookieWithoutMaxAgeLivesOnlyInThatHandler() {
        val uri = URI("https://api.filterapp.example/v2/logout")
        val handler = DatabaseCookieHandler(database())
        handler.put(uri, mapOf("Set-Cookie" to listOf("device_session=d1; Path=/")))

        assertEquals(1, handler.get(uri, emptyMap())["Cookie"]?.size)
        assertTrue(DatabaseCookieHandler(database()).get(uri, emptyMap()).isEmpty())
    }

    @Test
    fun domainCookieGoesBackToItsSubdomainsAndADeletedSessionCookieIsNotSentAgain() {
        val handler = DatabaseCookieHandler(database())
        handler.put(URI("https://filterapp.example/"),
            mapOf("Set-Cookie" to listOf("site_prefs=p1; Domain=filterapp.example; Max-Age=3600; Path=/")))
        val sent = handler.get(URI("https://api.filterapp.example/v2/client/profile"), emptyMap())["Cookie"].orEmpty()
        assertTrue("$sent", sent.any { it.startsWith("site_prefs=") && "p1" in it })

        val uri = URI("https://api.filterapp.example/v2/logout")
        handler.put(uri, mapOf("Set-Cookie" to listOf("device_session=d1; Path=/")))
        handler.put(uri, mapOf("Set-Cookie" to listOf("device_session=; Max-Age=0; Path=/")))
        assertTrue(handler.get(uri, emptyMap())["Cookie"].orEmpty().none { it.startsWith("device_session=") })
    }
}

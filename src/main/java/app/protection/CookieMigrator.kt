/*
 * Moves cookies from the "CookiePersistence" shared preferences into the DatabaseCookieHandler,
 * then empties those preferences. Each value is decoded with ByteCodec, deserialized as a
 * SerializableCookie, turned back into Set-Cookie text and parsed into an HttpCookie. Entries that
 * fail any step are logged and skipped.
 */
package app.protection

import android.content.Context
import app.codec.ByteCodec
import app.cookies.AppIntents
import app.cookies.DatabaseCookieHandler
import app.logging.Logger
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie
import com.belnolia.beanstalkhps.domain.model.feature.MigrationCookie
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.net.HttpCookie
import java.net.URI

internal class CookieMigrator(
    private val cookieHandler: DatabaseCookieHandler,
    private val contextSource: AppIntents
) {

    fun migrateCookies() {
        val oldCookies = contextSource.context
            .getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
            .all
            .mapNotNull {
                try {
                    // A value that is not a String fails this cast outside runCatching and is
                    // caught below, so it is logged with logFailure rather than logThrowable.
                    val serializedValue = it.value as String
                    runCatching {
                        val serializedCookie = ByteCodec.decode(serializedValue)
                        val deserializedCookie = ObjectInputStream(
                            ByteArrayInputStream(serializedCookie)
                        ).readObject() as SerializableCookie
                        // The key is "<scheme>://<domain><path>|<name>"; the cookie moves over as
                        // its Set-Cookie text.
                        val cookieStr = deserializedCookie.getCookie().toString()
                        val androidNetCookie = HttpCookie.parse(cookieStr).first()
                        MigrationCookie(URI.create(it.key.substringBefore('|')), cookieStr, androidNetCookie)
                    }.onFailure { error -> Logger.logThrowable(4, null, error) }.getOrNull()
                } catch (e: Exception) {
                    Logger.logFailure("Cookies could not be read", e, 4)
                    null
                }
            }

        oldCookies.forEach { cookieHandler.storeCookie(it.uri, it.cookieStr, it.cookie) }

        // Runs even when entries were skipped, so cookies that could not be read are discarded,
        // not retried.
        contextSource.context
            .getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}

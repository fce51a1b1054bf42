/*
 * Looks up a named cookie for the API base URL from the repository's app source, using the cookie
 * handler, and wraps it as a Cookie.
 */
package app.cookies2

import app.cookies.DatabaseCookieHandler
import app.repository.AppRepositoryImpl
import com.belnolia.beanstalkhps.domain.model.feature.Cookie
import java.net.HttpCookie

class SessionCookieProvider internal constructor(
    internal val cookieHandler: DatabaseCookieHandler,
    private val cookieConfig: AppRepositoryImpl
) {

    suspend fun getSessionCookie(name: String): Cookie? {
        val cookieBaseUrl = cookieConfig.appSource.apiBaseUrl
        val httpCookie: HttpCookie? = cookieHandler.findCookie(name, cookieBaseUrl)

        // Absent and expired cookies both yield null, so callers treat them the same way.
        if (httpCookie == null || httpCookie.hasExpired()) {
            return null
        }

        return Cookie(httpCookie.name, httpCookie.toString())
    }

}

/*
 * Builds the cookie list for a request: two fixed cookies are added first, then the session cookie
 * from the session provider when there is one.
 */
package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.Cookie
import app.cookies2.SessionCookieProvider

class CookieProvider(
    private val cookieRepository: SessionCookieProvider,
) {
    suspend fun buildCookies(): MutableList<Cookie> {
        val list = mutableListOf<Cookie>()

        // The value is a fixed, already percent-encoded string.
        val consentCookie = Cookie(
            name = "consent_prefs",
            value = "consent_prefs=%7B%22allowFunctional%22%3Afalse%2C%22allowAnalytical%22%3Afalse%2C%22allowSocial%22%3Afalse%7D"
        )
        list.add(consentCookie)

        val mobileAppCookie = Cookie(
            name = "mobile_app",
            value = "mobile_app=mobile_app"
        )
        list.add(mobileAppCookie)

        val sessionCookie = cookieRepository.getSessionCookie("user_session")
        // If no "user_session" cookie is stored, the list holds only the two fixed cookies.
        if (sessionCookie != null) {
            list.add(sessionCookie)
        }

        return list
    }
}

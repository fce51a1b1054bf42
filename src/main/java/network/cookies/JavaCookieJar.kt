/*
 * Adapts a java.net CookieHandler to OkHttp's CookieJar by converting cookies to and from header
 * strings keyed by the request URI.
 */
package network.cookies

import java.net.CookieHandler
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class JavaCookieJar(
    private val handler: CookieHandler
) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val uri = url.toUri()
        // Header names are ignored; every value is parsed against the URL, and values that fail to
        // parse are dropped.
        return handler.get(uri, emptyMap())
            .entries
            .map { it.value }
            .flatten()
            .mapNotNull { Cookie.parse(url, it) }
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val header = mapOf("Set-Cookie" to cookies.map { it.toString() })
        val uri = url.toUri()
        handler.put(uri, header)
    }
}

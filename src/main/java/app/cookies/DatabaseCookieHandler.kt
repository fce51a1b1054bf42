package app.cookies

import app.logging.Logger2

import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase
import com.belnolia.beanstalkhps.data.db.model.CookieEntity

import java.net.CookieHandler
import java.net.HttpCookie
import java.net.URI
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.runBlocking

/**
 * CookieHandler implementation based on Room persistence.
 *
 * Cookies with a max-age of -1 are kept in memory only and persist for the duration of the application/service's life span.
 * All other cookies are persisted into the database.
 *
 */
internal class DatabaseCookieHandler(private val database: BelnoliaDatabase) : CookieHandler() {
  private val cookieStore = ConcurrentHashMap<String, String>()

  companion object {
    /**
     * Returns true if the cookie with the given key is for the given Uri and false if not.
     */
    private fun isCookieForUri(cookieKey: String, uri: URI): Boolean {
      return try {
        // Create an uri for the base url to the form scheme://host/path.
        val baseUri = URI.create(cookieKey.split(delimiters = charArrayOf('|')).first())
        // Secure cookies are only sent over the https scheme.
        (baseUri.scheme != "https" || uri.scheme == "https")
            // Filter all cookies that do not match the hosts.
            && isDomainForHost(domain = baseUri.authority ?: "", host = uri.host)
            // Filter all cookies that are not on the specific path or a subpath of it.
            && uri.path.startsWith(prefix = baseUri.path, ignoreCase = false)
      } catch (throwable: Throwable) {
        Logger2.e(throwable)
        false
      }
    }

    /**
     * Returns true if the given cookie domain is the given host or one of its parent domains.
     */
    private fun isDomainForHost(domain: String, host: String?): Boolean {
      if (host.isNullOrEmpty()) {
        return false
      }
      // The leading dot is dropped and a dot is required before the suffix, so ".example.com"
      // matches "a.example.com" but not "badexample.com".
      val cookieDomain = domain.removePrefix(".")
      return host.equals(cookieDomain, ignoreCase = true) || host.endsWith(".$cookieDomain", ignoreCase = true)
    }
  }

  private suspend fun loadCookies(uri: URI): ArrayList<HttpCookie> {
    val fetchedCookies = ArrayList<HttpCookie>()
    val expiredCookies = ArrayList<CookieEntity>()
    database.cookieDao().queryAll().forEach {
      // Check if the cookie is for the given uri.
      if (isCookieForUri(cookieKey = it.key, uri = uri)) {
        // Only the first cookie in each stored value is read. Rows that fail to parse are logged
        // and left in the database.
        try {
          // Decode the cookie.
          val cookie = HttpCookie.parse(it.value).first()
          // Check if the cookie has expired already.
          if (cookie.hasExpired()) {
            expiredCookies.add(it)
          } else {
            // Only add non-expired cookies.
            fetchedCookies.add(cookie)
          }
        } catch (throwable: Throwable) {
          Logger2.e(throwable)
        }
      }
    }
    // There is no need to delete the cookies if no expired cookie was found.
    if (expiredCookies.isNotEmpty()) {
      // Deletion waits until the scan finishes, so rows are not removed while the queried list is
      // being walked.
      expiredCookies.forEach {
        database.cookieDao().delete(key = it.key)
      }
    }
    return fetchedCookies
  }

  private fun collectCookies(uri: URI): ArrayList<HttpCookie> {
    val fetchedCookies = ArrayList<HttpCookie>()
    // Iterate over all the cookies stored in memory,
    // Filter all not matching cookies
    // Keep all the others.
    cookieStore.forEach {
      // Check if the cookie is for the given uri.
      if (isCookieForUri(cookieKey = it.key, uri = uri)) {
        try {
          // A cookie header can contain more than one cookie.
          // Let's add them all in our list.
          fetchedCookies.addAll(HttpCookie.parse(it.value))
        } catch (throwable: Throwable) {
          Logger2.e(throwable)
        }
      }
    }
    return fetchedCookies
  }

  /**
   * Exposed method that retrieves a cookie by its name.
   */
  suspend fun findCookie(cookieName: String, url: String): HttpCookie? {
    return try {
      val uri = URI.create(url)
      // Memory is checked first, so a session cookie hides a persisted cookie with the same name.
      val memoryCookies = collectCookies(uri)
      for (cookie in memoryCookies) {
        if (cookie.name == cookieName) {
          return cookie
        }
      }
      val diskCookies = loadCookies(uri)
      for (cookie in diskCookies) {
        if (cookie.name == cookieName) {
          return cookie
        }
      }
      null
    } catch (throwable: Throwable) {
      Logger2.e(throwable)
      null
    }
  }

  fun storeCookie(uri: URI, cookieStr: String, cookie: HttpCookie) {
    Logger2.d("Storing cookie for uri '$uri': $cookie")
    // Rejects cookies whose domain does not cover the responding host.
    if (!cookie.domain.isNullOrBlank() && !isDomainForHost(cookie.domain, uri.host)) {
      Logger2.d("Ignoring cookie for uri '$uri' with domain '${cookie.domain}'.")
      return
    }
    val domain = if (cookie.domain.isNullOrBlank()) {
      uri.host
    } else {
      cookie.domain
    }
    val path = if (cookie.path.isNullOrBlank()) {
      "/"
    } else {
      cookie.path
    }
    // A secure cookie gets an https key, which isCookieForUri then sends only over https. A cookie
    // with the same domain, path and name overwrites the earlier one.
    val uriPath = "${if (cookie.secure) {"https://"} else {"http://"}}${domain}${path}"
    val cookieKey = "${uriPath}|${cookie.name}"
    if (cookie.maxAge == -1L) {
      cookieStore[cookieKey] = cookieStr
    } else {
      cookieStore.remove(cookieKey)
      Logger2.d("Persisting cookie '$cookieStr' with key '$cookieKey'.")
      // Blocks the calling thread until the row is written.
      runBlocking {
        database.cookieDao().insertOrUpdate(entity = CookieEntity(key = cookieKey, value = cookieStr))
      }
    }
  }

  override fun get(uri: URI, requestHeaders: Map<String, List<String>>): Map<String, List<String>> {
    // CookieHandler is synchronous, so database reads block here. Returns an empty map when no
    // cookie matches.
    return runBlocking(EmptyCoroutineContext) {
      // Retrieve the cookies by making sure to read all of them from disk
      val cookies = ArrayList<String>()
      // First, collect all valid cookies in memory.
      val memoryCookies = collectCookies(uri = uri)
      for (memCookie in memoryCookies) {
        cookies.add(element = memCookie.toString())
      }

      // Then fetch all cookies from disk (this is suspending operation).
      val diskCookies = loadCookies(uri = uri)

      for (diskCookie in diskCookies) {
        cookies.add(element = diskCookie.toString())
      }
      val cookieHeaders = HashMap<String, List<String>>()
      if (cookies.isNotEmpty()) {
        Logger2.d("Collected cookies for '$uri': ${cookies}")
        // If there are any valid cookies, place them in the header
        cookieHeaders["Cookie"] = cookies
      }
      Logger2.d("Cookie headers: ${cookieHeaders}")
      cookieHeaders
    }
  }

  override fun put(uri: URI, responseHeaders: Map<String, List<String>>) {
    var cookieHeaders: List<String>? = null
    // Use the first header whose name matches case-insensitively.
    for (entry in responseHeaders.entries) {
      // A null key is skipped before comparing. Only the first matching entry's values are used.
      if (entry.key != null && entry.key.equals("Set-Cookie", true)) {
        cookieHeaders = entry.value
        break
      }
    }
    cookieHeaders?.forEach {
      try {
        val cookies = HttpCookie.parse(it)
        // Header values that parse to several cookies are skipped; a failing value is logged
        // without stopping the rest.
        if (cookies.size == 1) {
          storeCookie(uri, it, cookies.first())
        }
      } catch (throwable: Throwable) {
        Logger2.e(throwable)
      }
    }
  }
}

/*
 * Connects an HTTP connection for the URL, and a non-HTTP URL fails the cast.
 */
package app.download

import java.net.HttpURLConnection
import java.net.URL

class OpenConnectionCoroutine(
    private val url: URL
) {
    suspend fun open(): HttpURLConnection {
        return (url.openConnection() as HttpURLConnection)
            .apply(HttpURLConnection::connect)
    }
}

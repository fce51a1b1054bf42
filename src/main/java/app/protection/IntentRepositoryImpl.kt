/*
 * Builds Android Intents from the context of its AppIntents: VPN consent, a text share chooser and
 * a URL view.
 */
package app.protection

import session.EmailSession
import android.content.Intent
import android.net.Uri
import android.net.VpnService
import app.cookies.AppIntents

data class IntentRepositoryImpl(val intentSource: AppIntents) : EmailSession {
    /**
     * Null when VPN permission is already granted; otherwise start the returned Intent for user
     * consent.
     */
    fun createVpnPermissionIntent(): Intent? = VpnService.prepare(intentSource.context)

    fun createShareIntent(text: String): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain"),
            null
        )

    fun createViewIntent(url: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url))

}

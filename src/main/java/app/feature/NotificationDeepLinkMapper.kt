package app.feature

import app.logging.Logger2
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import java.net.URI
import java.net.URISyntaxException

/**
 * Reads the deep link of a notification, `<scheme>://<host>[/<args>]`: the host names the screen.
 */
class NotificationDeepLinkMapper(private val notification: NotificationData) {

    fun parse(): NotificationDeepLink {
        val rawLink = notification.link
        if (rawLink == null) {
            Logger2.report("Notification deep link is missing.")
            return NotificationDeepLinkParseError
        }
        val uri = try {
            URI(rawLink)
        } catch (e: URISyntaxException) {
            Logger2.report("Failed to parse notification deep link", e)
            return NotificationDeepLinkParseError
        }
        // A wrong scheme is only reported; the link is still routed by its host.
        if (uri.scheme != SCHEME) {
            Logger2.report("Notification deep link has unexpected scheme: ${uri.scheme}")
        }
        return when (uri.host) {
            "progress" -> NotificationDashboardLink
            "resources" -> LinksAndResourcesLink
            "badges" -> BadgesLink
            "blog" -> NotificationPostLink
            "perks" -> PerksLink
            "self-exclusion" -> SelfExclusionLink
            else -> UnsupportedDirectionsLink(rawLink)
        }
    }

    companion object {
        const val SCHEME = "exampleapp"
    }
}

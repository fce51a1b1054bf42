package app.cache

import A3.q_2
import Z4.f_2
import android.text.Layout
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.getOr
import deeplink.BadgesDestination
import deeplink.BlogDestination
import deeplink.DefaultDestination
import deeplink.NotificationDestination
import deeplink.PerksDestination
import deeplink.ProgressDestination
import deeplink.ResourcesDestination
import deeplink.SelfExclusionDestination
import deeplink.UnknownDestination
import app.reflect.F_2
import errors.ResponseException
import g8.M_2
import io.sentry.android.replay.util.e_2
import io.sentry.protocol.j_2
import io.sentry.protocol.s_2
import io.sentry.protocol.y_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URI
import java.util.EnumMap
import java.util.concurrent.CountDownLatch
import logging.Logger
import n7.u
import p7.l_2
import p7.r_2
import app.protection.DeviceProtectionRepository
import messaging.notification.FeatureRepository
import messaging.notification.ProtectionRepository
import s6.n_2

/**
 * The notification deep-link role that R8 had merged into LayoutAdapter (built with a
 * NotificationData), moved here unchanged. MainActivity maps notification links with
 * app.feature.NotificationDeepLinkMapper, which holds this role; this copy waits on the deeplink.*
 * destination objects.
 */
class NotificationDestinationResolver(@JvmField val delegate: Any?) {

    /**
     * Never throws an Exception. A missing link or any parse failure gives DefaultDestination.
     */
    fun resolveNotificationDestination(): NotificationDestination {
        val rawLink = (delegate as NotificationData).link
        try {
            if (rawLink == null) {
                Logger.report("Notification deep link is missing.")
                return DefaultDestination
            }

            val uri = URI(rawLink)
            val scheme = uri.scheme
            val host = uri.host
            val uriPath = uri.path
            // For example, a path of "/a,b" gives ["a", "b"], and a link with no path gives a
            // single empty argument.
            val args = uriPath.trimStart('/').split(",")

            // A wrong scheme is only reported, and the link is still routed by its host.
            if (scheme != "exampleapp") {
                Logger.report("Notification deep link has unexpected scheme: $scheme")
            }

            // A null host throws here and is caught below. An empty host is only reported and ends
            // as UnknownDestination.
            if (host!!.isEmpty()) {
                Logger.report("Notification deep link has no host.")
            }

            uri.toString()
            args.toString()

            return when (host) {
                "progress" -> ProgressDestination
                "resources" -> ResourcesDestination
                "badges" -> BadgesDestination(args)
                "blog" -> BlogDestination(args)
                "perks" -> PerksDestination(args)
                "self-exclusion" -> SelfExclusionDestination(args)
                else -> {
                    Logger.log(6, "Unknown notification deep link directions: $rawLink", null)
                    UnknownDestination(rawLink)
                }
            }
        } catch (throwable: Exception) {
            Logger.report("Failed to parse notification deep link", throwable)
            return DefaultDestination
        }
    }
}

package app.feature

/**
 * Where a push notification's link leads inside the app; the main screen navigates there.
 */
sealed interface NotificationDeepLink

/** The dashboard (host "progress"). */
object NotificationDashboardLink : NotificationDeepLink

/** The badges screen (host "badges"). */
object BadgesLink : NotificationDeepLink

/** A news post of the dashboard feed (host "blog"). */
object NotificationPostLink : NotificationDeepLink

/** The links and resources screen (host "resources"). */
object LinksAndResourcesLink : NotificationDeepLink

/** The perks screen (host "perks"). */
object PerksLink : NotificationDeepLink

/** The self-exclusion screen (host "self-exclusion"). */
object SelfExclusionLink : NotificationDeepLink

/** A link whose host names no screen of this app; [directions] is the link as received. */
data class UnsupportedDirectionsLink(val directions: String) : NotificationDeepLink

/** The notification had no link, or its link is no valid URI. */
object NotificationDeepLinkParseError : NotificationDeepLink

package app.feature

/*
 * Result and link kinds of the feature use cases in this package.
 */

/** A dashboard section a notification link can open (BadgeList, DashboardPostList). */
sealed interface DashboardSection

/** An item a notification link can carry (IntentLink, TagList). */
sealed interface DashboardItem

/** A feature screen a notification link can open with highlighted entries (Perks, SelfExclusion). */
sealed interface FeatureState

/** Outcome of looking up the subscription plans with their store prices. */
sealed interface PlanLookupOutcome

/** The ways the plan lookup fails. */
sealed interface PlanLookupResult : PlanLookupOutcome {
    object NetworkError : PlanLookupResult
    object Unknown : PlanLookupResult

    /** The store (Play Billing) could not give the plans' details. */
    object Unavailable : PlanLookupResult
}

/** Failure of the update check (latest vanilla version): no network, or any other failure. */
enum class VanillaVersionErrors { Unavailable, RequestFailed }

enum class ProfileErrorKind { Network, Unknown }

enum class FeatureStatusErrorKind { Network, Unknown }

enum class SelfExclusionError { INVALID_LAYER, NETWORK_ERROR, UNKNOWN_ERROR }

/** The user details (or the device config) needed for the step are not stored yet. */
sealed interface UserDetailsError {
    object Missing : UserDetailsError
}

package app.devicesetup

/** What the start-up still has to show before the dashboard, decided from the profile. */
enum class TourCheckResult {
    ToursAvailable,
    Unavailable,
    ConsentDenied,
    NoUpdate,
    NoGambling,
    NotificationsDisabled,
    NoTourTimes,
}

/** FcmTokenWorkScheduler's outcomes. */
object TokenSubmitScheduled

object NotificationPermissionDenied

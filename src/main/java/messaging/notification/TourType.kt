package messaging.notification

/**
 * The new-feature tours a returning user can be offered; each one belongs to a release after which
 * a user who last toured earlier has not seen that feature yet.
 */
enum class TourType {
    Perks,
    Badges
}

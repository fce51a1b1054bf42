package messaging.notification

/**
 * The steps of the app tour, in the order they are shown: the toolbar menu first, then the six
 * bottom-navigation tabs from left to right.
 */
enum class TourStep {
    Menu,
    Dashboard,
    Progress,
    Badges,
    SelfExclusion,
    LinksAndResources,
    Perks
}

/*
 * Dashboard section wrapping highlighted badge strings; toString labels it Badges.
 */
package app.feature

data class BadgeList(
    val highlightBadges: List<String>,
) : DashboardSection {
    override fun toString(): String = "Badges(highlightBadges=$highlightBadges)"
}

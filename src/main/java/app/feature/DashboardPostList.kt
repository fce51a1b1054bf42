/*
 * Dashboard section wrapping highlighted post strings; toString labels it Dashboard.
 */
package app.feature

data class DashboardPostList(
    val highlightPosts: List<String>,
) : DashboardSection {
    override fun toString(): String = "Dashboard(highlightPosts=$highlightPosts)"
}

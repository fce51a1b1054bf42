/*
 * Dashboard item wrapping a list of tag strings; toString labels it Tags.
 */
package app.feature

data class TagList(
    val tags: List<String>,
) : DashboardItem {
    override fun toString(): String = "Tags(tags=$tags)"
}

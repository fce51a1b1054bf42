package app.feature

import com.belnolia.beanstalkhps.domain.model.feature.LinkAndSupport

/**
 * Orders links for the Links & resources list. kind 0: title A to Z, 1: oldest first,
 * 2: title Z to A, 3: newest first.
 */
class LinkSortComparator(private val kind: Int) : Comparator<LinkAndSupport> {
    override fun compare(a: LinkAndSupport, b: LinkAndSupport): Int = when (kind) {
        0 -> a.title.compareTo(b.title, ignoreCase = true)
        1 -> a.dateAdded.compareTo(b.dateAdded)
        2 -> b.title.compareTo(a.title, ignoreCase = true)
        3 -> b.dateAdded.compareTo(a.dateAdded)
        else -> throw IllegalArgumentException("Unknown link order $kind")
    }
}

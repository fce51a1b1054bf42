package feature

import com.belnolia.beanstalkhps.domain.model.feature.Perk

/**
 * Orders perks for the Perks list. kind 4: title A to Z, 5: oldest first, 6: title Z to A,
 * 7: newest first.
 */
class PerkComparator(private val kind: Int) : Comparator<Perk> {
    override fun compare(a: Perk, b: Perk): Int = when (kind) {
        4 -> a.title.compareTo(b.title, ignoreCase = true)
        5 -> a.dateAdded.compareTo(b.dateAdded)
        6 -> b.title.compareTo(a.title, ignoreCase = true)
        7 -> b.dateAdded.compareTo(a.dateAdded)
        else -> throw IllegalArgumentException("Unknown perk order $kind")
    }
}

/*
 * Feature state that carries the list of perk strings to highlight.
 */
package app.feature

data class Perks(
    val highlightPerks: List<String>
) : FeatureState

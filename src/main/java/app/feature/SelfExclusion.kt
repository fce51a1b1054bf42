/*
 * Feature state that carries the list of item strings to highlight.
 */
package app.feature

data class SelfExclusion(
    val highlightItems: List<String>
) : FeatureState

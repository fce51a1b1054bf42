package matching

import java.text.Normalizer

/**
 * Loose comparison of a localised label with the text an accessibility node shows: case, accents,
 * punctuation and runs of white space are ignored, and the label matches when the node's text holds
 * it whole (a settings screen may add words around a label, but a shorter text is not taken for it).
 */
object TextMatcher {
    private val MARKS = Regex("\\p{Mn}+")
    private val NOT_WORD = Regex("[^\\p{L}\\p{N}]+")

    fun normalize(text: CharSequence): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace(MARKS, "")
            .replace(NOT_WORD, " ")
            .trim()
            .lowercase()

    fun matches(label: String, text: CharSequence): Boolean {
        val a = normalize(label)
        val b = normalize(text)
        if (a.isEmpty() || b.isEmpty()) return false
        return b.contains(a)
    }
}

/*
 * Keeps header pairs in one flat array, with each name at an even slot and its value in the slot
 * after it; every lookup, rendering and iteration reaches a pair at index times two. Names match
 * case-insensitively: get returns the last match, and values returns every match in order.
 * newBuilder copies the array into a Builder for edits. Equality and hashing compare array
 * contents, so the same pairs in the same order are equal.
 */
package app.headers

import app.http.Builder
import app.internal.Redactor
import java.util.Collections

internal class Headers2(
    private val namesAndValues: Array<String>,
) : Iterable<Pair<String, String>> {

    operator fun get(name: String): String? {
        // Walks backward from the last name, so a repeated name yields its latest value; with six
        // entries the loop checks indexes 4, 2 and then 0.
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues.get(i), ignoreCase = true)) {
                return namesAndValues.get(i + 1)
            }
        }
        return null
    }

    fun values(name: String): List<String> {
        // The list is made only on the first match, so a name with no match returns emptyList()
        // and allocates nothing.
        var result: MutableList<String>? = null
        for (i in 0 until size()) {
            if (name.equals(nameAt(i), ignoreCase = true)) {
                if (result == null) result = ArrayList(2)
                result.add(valueAt(i))
            }
        }
        return if (result != null)
            Collections.unmodifiableList(result)
        else
            emptyList()
    }

    fun size(): Int {
        // Integer division gives the pair count, so six entries make three pairs.
        return namesAndValues.size / 2
    }

    fun nameAt(index: Int): String {
        return namesAndValues.get(index * 2)
    }

    fun valueAt(index: Int): String {
        return namesAndValues.get(index * 2 + 1)
    }

    fun newBuilder(): Builder {
        val result = Builder()
        result.namesAndValues.addAll(namesAndValues)
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is Headers2 && namesAndValues.contentEquals(other.namesAndValues)
    }

    override fun hashCode(): Int {
        return namesAndValues.contentHashCode()
    }

    override fun toString(): String {
        return buildString {
            for (i in 0 until size()) {
                val name = nameAt(i)
                val value = valueAt(i)
                append(name)
                append(": ")
                // Values whose names Redactor flags as sensitive are printed as a mask, so the
                // text output does not show them.
                append(if (Redactor.isSensitive(name)) "██" else value)
                append("\n")
            }
        }
    }

    override fun iterator(): Iterator<Pair<String, String>> {
        // The pairs are copied into an array when iterator() is called, and the iterator walks
        // that copy.
        return Array(size()) { i -> Pair(nameAt(i), valueAt(i)) }.iterator()
    }
}

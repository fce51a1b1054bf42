/*
 * Holds a version as an int array and exposes its first three numbers as major, minor and patch,
 * using -1 when a number is missing. The remaining numbers become rest. Equality and hashing use
 * these derived fields and require exactly the same subclass. Comparison is offered only through
 * isAtLeast.
 */
package app.metadata.version

/**
 * Version given as numbers: major, minor, patch and any further ones.
 */
public abstract class BinaryVersion(public vararg val numbers: Int) {

    /**
     * getOrElse gives -1 for missing positions; for example, numbers (1, 4) give patch -1.
     */
    public val major: Int = numbers.getOrElse(0) { -1 }

    public val minor: Int = numbers.getOrElse(1) { -1 }

    public val patch: Int = numbers.getOrElse(2) { -1 }

    public val rest: List<Int> =
        if (numbers.size > 3)
            /**
             * More than 1024 numbers are rejected at construction. rest is an independent copy,
             * not a view of the array.
             */
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            } else {
                numbers.asList().subList(3, numbers.size).toList()
            }
        else emptyList()

    /**
     * Returns `true` if this version is at least as high as the expected version.
     */
    public fun isAtLeast(expectedMajor: Int, expectedMinor: Int, expectedPatch: Int): Boolean {
        // Compares major, then minor, then patch, ignoring rest. For example, 1.4.0 against 1.3.9
        // is decided as true at the minor step.
        if (major > expectedMajor) return true
        if (major < expectedMajor) return false
        if (minor > expectedMinor) return true
        if (minor < expectedMinor) return false

        return patch >= expectedPatch
    }

    final override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        // The exact class must match, so two different subclasses holding the same numbers are
        // unequal.
        if (javaClass != other.javaClass) {
            return false
        }
        if ((other is BinaryVersion) && (major == other.major) && (minor == other.minor) && (patch == other.patch)) {
            if ((rest == other.rest)) {
                return true
            }
        }
        return false
    }

    final override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor + major
        result = 31 * result + patch + result
        result += 31 * result + rest.hashCode()
        return result
    }

    final override fun toString(): String {
        val versionNumbers = ArrayList<Int>()
        // Stops at the first -1, so (1, -1, 3) prints "1". An empty array or a leading -1 prints
        // "unknown".
        for (number in numbers) {
            if (number == -1) {
                break
            }
            versionNumbers.add(number)
        }
        if (versionNumbers.isEmpty()) {
            return "unknown"
        }
        return versionNumbers.joinToString(".")
    }

}

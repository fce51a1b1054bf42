/*
 * Holds a lower and an upper value of one type, with value equality, hashing and a readable
 * string. The out variance lets bounds of a subtype stand where a supertype's bounds are expected.
 */
package approximation

class ApproximationBounds<out T>(
    val lower: T,
    val upper: T
) {
    override fun equals(other: Any?): Boolean =
        (this === other) ||
                ((other is ApproximationBounds<*>) &&
                        (lower == other.lower) &&
                        (upper == other.upper))

    override fun hashCode(): Int {
        // Null bounds hash as 0, so bounds with hashes 1 and 2 give 31*1+2 = 33.
        var result: Int = lower?.hashCode() ?: 0

        result = 31 * result + (upper?.hashCode() ?: 0)

        return result
    }

    /**
     * Produces, for example, ApproximationBounds(lower=A, upper=B).
     */
    override fun toString(): String =
        StringBuilder()
            .append("ApproximationBounds")
            .append('(')
            .append("lower=")
            .append(lower)
            .append(',')
            .append(' ')
            .append("upper=")
            .append(upper)
            .append(')')
            .toString()
}

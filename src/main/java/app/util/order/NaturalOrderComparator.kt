/*
 * Compares values by their own compareTo, ascending for order 0 and descending for any other order
 * by swapping the arguments.
 */
package app.util.order

class NaturalOrderComparator(private val order: Int) : Comparator<Comparable<Any?>> {

	override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
		return when (order) {
			0 -> a.compareTo(b)
			else -> b.compareTo(a)
		}
	}

	/**
	 * Returns the shared opposite instance, e.g. ASCENDING.reversed() is DESCENDING.
	 */
	override fun reversed(): Comparator<Comparable<Any?>> {
		return when (order) {
			0 -> DESCENDING
			else -> ASCENDING
		}
	}

	companion object {
		val ASCENDING: Comparator<Comparable<Any?>> = NaturalOrderComparator(0)
		val DESCENDING: Comparator<Comparable<Any?>> = NaturalOrderComparator(1)
	}
}

/*
 * A function object that does nothing; instance is one shared copy.
 */
package app.overlay

class UnitSupplier : () -> Unit {
    override operator fun invoke() {
        // No-op
    }

    companion object {
        @JvmField
        val instance = UnitSupplier()
    }
}

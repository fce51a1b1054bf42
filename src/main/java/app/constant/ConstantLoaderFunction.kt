package app.constant

import kotlin.jvm.internal.Lambda

/**
 * Looks up a value in a [ConstantStore] by key: mode 0 reads [ConstantStore.constants],
 * any other mode reads [ConstantStore.defaults].
 */
class ConstantLoaderFunction(
    arity: Int,
    val mode: Int
) : Function2<ConstantStore, MemberKey, Any?>, Lambda<Any?>(arity) {
    override fun invoke(p1: ConstantStore, p2: MemberKey): Any? = when (mode) {
        0 -> p1.constants[p2]
        else -> p1.defaults[p2]
    }

    companion object {
        @JvmField
        val fromConstants = ConstantLoaderFunction(
            arity = 2,
            mode = 0
        )

        /**
         * Arity 2 matches the two parameters of invoke.
         */
        @JvmField
        val fromDefaults = ConstantLoaderFunction(2, 1)
    }
}

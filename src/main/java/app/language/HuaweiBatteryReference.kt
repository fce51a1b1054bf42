package app.language

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to LocalizedStrings.huaweiBattery; the name and JVM getter signature must
 * match that property.
 */
object HuaweiBatteryReference : PropertyReference1Impl(
    LocalizedStrings::class.java,
    "huaweiBattery",
    "getHuaweiBattery()[Ljava/lang/String;",
    0,
) {
    const val INDEX: Int = 0

    /**
     * Throws ClassCastException if the receiver is not a LocalizedStrings.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as LocalizedStrings).huaweiBattery
    }
}

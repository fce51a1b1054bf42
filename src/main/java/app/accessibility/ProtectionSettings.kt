package app.accessibility

/** Limits for reading an event's window: the node walk stops at [lowerBound] nodes. */
object ProtectionSettings {
    /** With optimize on, only the nodes of the event's own window are read. */
    @JvmField
    var optimize: Boolean = true

    @JvmField
    var lowerBound: Int = 500
}

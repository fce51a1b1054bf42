/*
 * Names a notification channel. Its string form, for example gban_system for SYSTEM, is the
 * platform channel id.
 */
package app.notification

data class ChannelId(val name: String) {
    override fun toString(): String {
        return "gban_$name"
    }
    companion object {
        @JvmField
        val SYSTEM = ChannelId("system")
        @JvmField
        val AUTO_UPDATE = ChannelId("autoupdate")
    }
}

package app.protection2

/** A pause of the protection's blockers until [pausedUntil] (epoch ms); null means no pause. */
class ProtectionPause {
    @Volatile
    var pausedUntil: Long? = null

    fun isActive(): Boolean {
        val until = pausedUntil ?: return false
        return System.currentTimeMillis() < until
    }
}

package countdown

/**
 * How long the user still has to wait before an action that is rate-limited (resending the
 * verification email) may be repeated.
 */
interface CooldownSource {

    /** Whole seconds left of the cooldown; 0 when the action may be repeated now. */
    suspend fun getCooldownTime(): Int
}

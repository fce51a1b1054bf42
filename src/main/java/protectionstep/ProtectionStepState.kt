package protectionstep

/** How one row of the protection checklist is drawn. */
enum class ProtectionStepState {
    /** Not shown (and not numbered). */
    Hidden,
    /** Waiting for an earlier step: shown disabled, without an icon. */
    Idle,
    /** The next step to take: enabled, with the action icon. */
    Ready,
    /** Already in place: disabled, with the done icon. */
    Done,
}

package badge

/** Whether a badge has been earned: drawn with the default, unlocked or unspecified drawable state. */
enum class BadgeState {
    Locked,
    Unlocked,
    Unspecified,
}

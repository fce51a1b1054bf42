package setupissue

/**
 * The setup problems a user can report on the accessibility-setup-issues screen; NONE until the
 * user picks one. Callers route by ordinal, so the order stays NONE, RESTRICTED_SETTING, OTHER.
 */
enum class SetupIssue {
    NONE,
    RESTRICTED_SETTING,
    OTHER,
}

package setupissue

/** The setup problems a user can report on the accessibility-setup-issues screen. */
enum class SetupIssue {
    RESTRICTED_SETTING,
    OTHER,
}

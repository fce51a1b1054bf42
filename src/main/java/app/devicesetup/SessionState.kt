package app.devicesetup

/** What the start-up learns about the user's session: signed in (LoggedInState) or one of [SessionStates]. */
sealed interface SessionState

enum class SessionStates : SessionState {
    /** The backend no longer accepts the session: it was ended locally. */
    LoggedOut,

    /** No session and no purchase that signs the user in. */
    NotLoggedIn,

    /** The session couldn't be checked (no network) and nothing is cached. */
    Unknown,
}

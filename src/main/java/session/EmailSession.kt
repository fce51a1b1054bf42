package session

/**
 * The verify-email screen's way to the user's email app: the intents that open apps outside the
 * program. The screen opens the email app itself; this type names the collaborator it is built
 * with.
 */
interface EmailSession

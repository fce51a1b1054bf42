package login

/**
 * Told by MainActivity when a Google sign-in ends without an account; [cancelled] is true only
 * when the user backed out of the sign-in screen.
 */
interface SignInResultHandler {
    fun onSignInFailed(cancelled: Boolean)
}

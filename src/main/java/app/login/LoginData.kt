/*
 * Carries one sign-in's ID token, names and email, all non-null.
 */
package app.login

data class LoginData(
    val token: String,
    val firstName: String,
    val lastName: String,
    val email: String
)

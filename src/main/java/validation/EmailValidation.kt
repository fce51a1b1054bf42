package validation

import android.util.Patterns

/**
 * The app's one email check: true when [email] matches the platform's email address
 * pattern.
 */
fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

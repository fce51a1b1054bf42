package requests

/**
 * Request codes of the activities the app starts for a result (MainActivity.onActivityResult).
 */
enum class ActivityRequestCode(val code: Int) {
    GoogleSignIn(9001),
}

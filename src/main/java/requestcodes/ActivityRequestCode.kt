package requestcodes

/**
 * Request codes of the activities the app starts for a result; [code] is what
 * startActivityForResult is given and onActivityResult compares against.
 */
enum class ActivityRequestCode(val code: Int) {
    GoogleSignIn(9001),
}

package app.login

/**
 * The Facebook sign-in helper under the name the fragment injector uses; the sign-in itself is
 * [LoginManager.logIn] over the Facebook SDK's LoginManager.
 */
class FacebookLoginHelper : LoginManager()

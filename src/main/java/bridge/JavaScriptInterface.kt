package bridge

import android.webkit.JavascriptInterface

/**
 * The object a web page in the app's web view reaches as its script bridge: the page calls
 * [finish] once the flow it shows is done, and the screen hosting the page handles [onFinish].
 * The web view calls it on its own thread, not the main one.
 */
class JavaScriptInterface(private val onFinish: () -> Unit) {

    @JavascriptInterface
    fun finish() {
        onFinish()
    }
}

package util

import android.util.Log
import androidx.fragment.app.Fragment
import app.logging.Logger2

/**
 * Records the screens' button taps in the app log, which also keeps them as Sentry breadcrumbs
 * for a later error report.
 */
object LazyFactory {

    fun trackLoginClick(fragment: Fragment) {
        Logger2.log(Log.INFO, "Login tapped on ${fragment.javaClass.simpleName}")
    }
}

package util

import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.fragment.app.Fragment

/**
 * Helpers the screens' click listeners call before they submit a form or leave the screen.
 */
object FragmentUtils {

    /** Closes the soft keyboard if it is open for this fragment's window. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        view.context.getSystemService<InputMethodManager>()
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

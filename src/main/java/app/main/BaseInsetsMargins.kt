/*
 * Captures a view's top and bottom margins once, so insets listeners can restore them later, and
 * adds a helper that reads system bar and display cutout insets, optionally with the keyboard.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

internal abstract class BaseInsetsMargins(viewToGetMarginsFrom: View) {

    @JvmField
    internal val topMargin: Int = (viewToGetMarginsFrom.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    @JvmField
    internal val bottomMargin: Int = (viewToGetMarginsFrom.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    internal companion object {

        @JvmStatic
        internal fun WindowInsetsCompat.getInsetsOf(includeIme: Boolean): Insets = getInsets(
            when (includeIme) {
                true -> WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime()
                false -> WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            }
        )
    }
}

package app.overlay

import android.content.Context
import android.graphics.Color

/**
 * The block overlay while protection is enabled: while an action prevention runs it covers the
 * blocked app and swallows the touches meant for it.
 */
class OverlayViewEnabled(context: Context) : FloatingOverlayView(context) {
    init {
        setBackgroundColor(Color.WHITE)
        isClickable = true
    }
}

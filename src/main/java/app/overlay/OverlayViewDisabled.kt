package app.overlay

import android.content.Context
import android.graphics.Color

/**
 * The overlay while protection is disabled: a coloured cover whose tap (set by the service)
 * returns the user to the app.
 */
class OverlayViewDisabled(context: Context) : FloatingOverlayView(context) {
    /** Call on the UI thread; throws IllegalArgumentException for an unparseable colour. */
    fun setColor(color: OverlayColor) {
        setBackgroundColor(Color.parseColor(color.backgroundColor))
    }
}

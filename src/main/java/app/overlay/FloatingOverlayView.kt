package app.overlay

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * A view the accessibility service lays over every app through the window manager. It is added
 * once, hidden, and shown or hidden as protection needs.
 */
abstract class FloatingOverlayView(context: Context) : FrameLayout(context) {

    val windowManager: WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /** Accessibility overlay covering the screen; it takes no focus, so keys reach the app below. */
    open val startingLayoutParams: WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT,
    )

    init {
        visibility = View.GONE
    }

    /** Shows the overlay; safe from any thread. */
    fun show() {
        Handler(context.mainLooper).post { visibility = View.VISIBLE }
    }

    /** Hides the overlay; safe from any thread. */
    fun hide() {
        Handler(context.mainLooper).post { visibility = View.GONE }
    }
}

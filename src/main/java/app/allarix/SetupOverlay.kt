package app.allarix

import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.belnolia.beanstalkhps.domain.model.protection.AdditionalSetup
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewInfoOverlayBinding
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The hint shown at the top of the screen while the user completes an additional setup step
 * (device admin, VPN, battery optimisations, private DNS): an animation, the step's text and a
 * close button. At most one is shown; [lock] guards adding and removing it.
 */
class SetupOverlay(private val context: Context) {
    val lock = ReentrantLock()

    private var overlay: View? = null

    private val windowManager: WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Shows the hint for the setup, replacing one already shown. */
    fun show(setup: AdditionalSetup) {
        mainHandler.post {
            lock.withLock {
                removeOverlay()
                addOverlay(setup)
            }
        }
    }

    /** The app asked for the hint of this setup. */
    fun applySetup(setup: AdditionalSetup) = show(setup)

    /** Takes the hint away. */
    fun reset() {
        mainHandler.post { lock.withLock { removeOverlay() } }
    }

    /** Removes the hint; the caller holds [lock]. */
    fun removeOverlay() {
        val view = overlay ?: return
        overlay = null
        try {
            windowManager.removeView(view)
        } catch (_: Throwable) {
            // the view was no longer attached
        }
    }

    private fun addOverlay(setup: AdditionalSetup) {
        val root = FrameLayout(context)
        val binding = ViewInfoOverlayBinding.inflate(LayoutInflater.from(context), root, true)
        root.alpha = 0.9f
        binding.animation.setAnimation(R.raw.lottie_setup_overlay)
        binding.animation.playAnimation()
        binding.tvInfo.setText(
            when (setup) {
                AdditionalSetup.DeviceAdmin -> R.string.overlay_setup_device_admin
                AdditionalSetup.VPN -> R.string.overlay_setup_vpn
                AdditionalSetup.BatteryOptimizations -> R.string.overlay_setup_battery_optimizations
                AdditionalSetup.PrivateDns -> R.string.overlay_setup_private_dns
            }
        )
        binding.btnClose.visibility = View.VISIBLE
        binding.btnClose.setOnClickListener { lock.withLock { removeOverlay() } }
        // An accessibility overlay across the top of the screen that takes no focus.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
            PixelFormat.TRANSLUCENT,
        )
        params.gravity = Gravity.TOP
        try {
            windowManager.addView(root, params)
            overlay = root
        } catch (_: Throwable) {
            // no overlay without the accessibility window token
        }
    }
}

package extensions

import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.belnolia.beanstalkhps.gambanapp.R

/** Elevation taken from a dimension resource. */
fun View.setElevation(@DimenRes dimenRes: Int) {
    elevation = resources.getDimension(dimenRes)
}

/** VISIBLE when [visible], otherwise GONE. */
fun View.showOrHide(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Makes the view visible. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** True on tablet-sized screens (the isTablet resource of the current configuration). */
val View.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

val Fragment.isTablet: Boolean
    get() = resources.getBoolean(R.bool.isTablet)

/** True when the user turned animations off (animator duration scale 0 in the system settings). */
fun Fragment.isAnimationDisabled(): Boolean =
    Settings.Global.getFloat(requireContext().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f

/** Starts [animation] once [root] has been laid out, so the animation plays at its final size. */
fun Fragment.playAnimation(root: View, animation: LottieAnimationView) {
    root.post { animation.playAnimation() }
}

/** Closes the soft keyboard if it is open for [fragment]'s window. */
fun hideKeyboard(fragment: Fragment) {
    val view = fragment.view ?: return
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

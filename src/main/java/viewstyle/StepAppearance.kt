package viewstyle

import android.view.View
import com.belnolia.beanstalkhps.design.components.layout.BelnoliaLayout
import shape.ShapeColor

/** Alpha of a row that cannot be tapped (waiting or done). */
private const val DISABLED_ALPHA = 0.5f

/** Full opacity: the row can be tapped. */
fun View.applyEnabledAppearance() {
    alpha = 1f
}

/** Faded: the row cannot be tapped. */
fun View.applyDisabledAppearance() {
    alpha = DISABLED_ALPHA
}

/** Outlines the frame in orange (its activated stroke), marking the step to take next. */
fun BelnoliaLayout.setActive() {
    applyStyle(null, ShapeColor.Orange, null)
    isActivated = true
}

/** Back to the default light-blue outline. */
fun BelnoliaLayout.setInactive() {
    isActivated = false
}

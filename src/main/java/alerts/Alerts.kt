package alerts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.belnolia.beanstalkhps.design.components.alert.AlertQueueView
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * How an alert banner looks: [backgroundRes] is its background (a drawable or colour resource),
 * [tintColorRes] the colour of its close icon.
 */
enum class AlertStyle(@DrawableRes val backgroundRes: Int, @ColorRes val tintColorRes: Int) {
    Success(R.color.alert_success_background, R.color.alert_success_tint),
    Info(R.color.alert_info_background, R.color.alert_info_tint),
    Warning(R.color.alert_warning_background, R.color.alert_warning_tint),
    Error(R.color.alert_error_background, R.color.alert_error_tint),
}

/** One alert to show: its style and its text. */
data class AlertItem(val style: AlertStyle, val message: String)

/** Receives alerts to show; [index] is the alert's position in the sender's sequence. */
interface AlertListener {
    fun showAlert(alert: AlertItem, index: Int)
}

/**
 * Hands alerts on to the banner [view], which shows them one at a time in arrival order. Alerts
 * that arrive while no banner is attached are dropped.
 */
class AlertHandler : AlertListener {
    var view: AlertQueueView? = null

    override fun showAlert(alert: AlertItem, index: Int) {
        view?.enqueueAlert(alert.style, alert.message)
    }
}

/** A banner row: content laid out horizontally and centred vertically. */
abstract class BaseAlertView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.space_small)
        setPadding(padding, padding, padding, padding)
    }
}

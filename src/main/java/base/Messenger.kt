package base

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import message.MessageType

/**
 * Shows short messages over the activity's content view, so a message stays visible while the
 * screen that sent it closes (a dialog dismissing itself, a fragment navigating on).
 */
class Messenger(private val activity: Activity) {

    fun show(type: MessageType, @StringRes message: Int) {
        show(type, activity.getString(message))
    }

    fun show(type: MessageType, message: CharSequence) {
        val root = activity.findViewById<View>(android.R.id.content) ?: return
        val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG)
        if (type == MessageType.Error) {
            val typed = android.util.TypedValue()
            if (activity.theme.resolveAttribute(MaterialR.attr.colorError, typed, true)) {
                snackbar.setBackgroundTint(typed.data)
            }
        }
        snackbar.show()
    }
}

package base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belnolia.beanstalkhps.gambanapp.R
import message.MessageType

/**
 * Base of the app's dialogs: the same navigation and message helpers as [BaseFragment].
 */
abstract class BaseDialogFragment : DialogFragment() {

    fun navigate(directions: NavDirections, navOptions: NavOptions? = null) {
        Navigation.navigate(this, directions, navOptions)
    }

    fun navigate(@IdRes resAction: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        Navigation.navigate(this, resAction, args, navOptions)
    }

    /** Closes this dialog through the NavController, back to the destination below it. */
    fun navigateBack() {
        findNavController().navigateUp()
    }

    fun messenger(): Messenger = Messenger(requireActivity())

    fun showMessage(type: MessageType, @StringRes message: Int) {
        messenger().show(type, message)
    }

    fun showGenericError() {
        messenger().show(MessageType.Error, R.string.error_generic)
    }

    fun showNoInternetError() {
        messenger().show(MessageType.Error, R.string.error_general_retry_message)
    }
}

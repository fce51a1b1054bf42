package base

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.di.WebViewFragmentDirections
import com.belnolia.beanstalkhps.domain.model.web.DestinationType
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.R
import message.MessageType

/**
 * Base of the app's screens: navigation through the host's NavController, the in-app web view,
 * and the messages shown for failed requests.
 */
abstract class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Navigates with [directions]. A second tap that arrives after the first navigation has
     * already left this screen is ignored instead of failing on a missing action.
     */
    fun navigate(directions: NavDirections, navOptions: NavOptions? = null) {
        Navigation.navigate(this, directions, navOptions)
    }

    fun navigate(@IdRes resAction: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
        Navigation.navigate(this, resAction, args, navOptions)
    }

    /** Opens [destination] of the web site in the app's web view. */
    fun openWebDestination(destination: WebDestination, navOptions: NavOptions? = null) {
        navigate(WebViewFragmentDirections(DestinationType.Web(destination)), navOptions)
    }

    /** Opens an arbitrary [url] in the app's web view. */
    fun openUrl(url: String, navOptions: NavOptions? = null) {
        navigate(WebViewFragmentDirections(DestinationType.Url(url)), navOptions)
    }

    /** Leaves this screen, back to the previous destination. */
    fun navigateBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Hands over to the loading screen, which decides where the app goes next. */
    fun navigateToLoading() {
        navigate(ActionOnlyNavDirections(R.id.action_global_loadingFragment))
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

package base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

/**
 * Navigation shared by [BaseFragment] and [BaseDialogFragment].
 */
internal object Navigation {

    fun navigate(fragment: Fragment, directions: NavDirections, navOptions: NavOptions?) {
        val controller = fragment.findNavController()
        if (canNavigate(controller, directions.actionId)) {
            controller.navigate(directions, navOptions)
        }
    }

    fun navigate(fragment: Fragment, resAction: Int, args: Bundle?, navOptions: NavOptions?) {
        val controller = fragment.findNavController()
        if (canNavigate(controller, resAction)) {
            controller.navigate(resAction, args, navOptions)
        }
    }

    /**
     * True when [id] is an action reachable from the current destination (its own or a global
     * one) or a destination of the graph. A second tap that arrives after the first navigation
     * already left the screen finds neither and is ignored instead of throwing.
     */
    private fun canNavigate(controller: NavController, id: Int): Boolean {
        val current = controller.currentDestination ?: return false
        return current.getAction(id) != null || controller.graph.findNode(id) != null
    }
}

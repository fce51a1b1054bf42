/*
 * Sends clicks from many screens through one listener class. The constructor pairs a target object
 * with an integer code, and onClick casts the target to the type that code expects and calls one
 * action on it. Code and target must agree, since a mismatched pair makes the cast throw
 * ClassCastException only when the view is tapped. Any code not matched, such as 29 or -1, falls
 * to the last branch and treats the target as a GamblingInfoFragment.
 */
package app.ui.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.accessibility.NodeFilter
import app.logging.Logger2
import app.net2.findNode
import app.protection2.ProtectionService
import app.ui.dialog.ConfirmationDialog
import app.ui.input.ClearableTextInput
import app.ui.input.ListHead
import app.ui.input.Retryable
import app.ui.reload.Reloadable
import app.ui.view.dismiss
import com.belnolia.beanstalkhps.design.components.accessibilitysetupissues.AccessibilitySetupIssuesView
import com.belnolia.beanstalkhps.design.components.alert.AlertQueueView
import com.belnolia.beanstalkhps.design.components.alert.NoInternetAlertView
import com.belnolia.beanstalkhps.design.components.error.ErrorView
import com.belnolia.beanstalkhps.design.components.overlay.info.InfoOverlayView
import com.belnolia.beanstalkhps.design.components.password.ShowPasswordTipsToggleButton
import com.belnolia.beanstalkhps.design.components.progress.MissingPersonalisationView
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.views.accessibilitysetupissues.AccessibilitySetupIssuesFragment
import com.belnolia.beanstalkhps.gambanapp.views.ad.AdsFragment
import com.belnolia.beanstalkhps.gambanapp.views.contactsupport.ContactSupportDialog
import com.belnolia.beanstalkhps.gambanapp.views.emailnotverified.EmailNotVerifiedDialog
import com.belnolia.beanstalkhps.gambanapp.views.gambled.GambledFragment
import com.belnolia.beanstalkhps.gambanapp.views.gamblinginfo.GamblingInfoFragment
import com.belnolia.beanstalkhps.gambanapp.views.licenserevoked.LicenseRevokedDialog
import com.belnolia.beanstalkhps.gambanapp.views.newupdate.NewUpdateFragment
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionDetailDialog
import com.belnolia.beanstalkhps.gambanapp.views.selfexclusion.SelfExclusionFragment
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.AllBlockedFragment
import com.belnolia.beanstalkhps.gambanapp.views.setupresult.SomeBlockedFragment
import com.belnolia.beanstalkhps.gambanapp.views.subscriptionconfirmation.SubscriptionConfirmationFragment
import com.belnolia.beanstalkhps.gambanapp.views.unavailable.BelnoliaUnavailableDialog
import com.belnolia.beanstalkhps.gambanapp.views.unavailable.GooglePlayUnavailableDialog
import com.google.android.material.datepicker.o_2

/**
 * contact is typed Any so one class can serve every screen; what picks both the cast and the
 * action.
 */
class ButtonClickListener(private val contact: Any,
                          private val what: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (what) {
            0 -> (contact as AllBlockedFragment).onContinue()
            1 -> (contact as SomeBlockedFragment).onContinue()
            // Navigation uses the controller found from the tapped view, so the view must sit
            // inside a navigation host.
            2 -> Navigation.findNavController(view).navigate(contact as NavDirections)
            3 -> (contact as ConfirmationDialog).cancel()
            4 -> {
                // Each clickable row toggles the check box it is mapped to
                val checkBox = (contact as AccessibilitySetupIssuesView).checkBoxes[view] as CheckBox?
                checkBox?.toggle()
            }
            5 -> {
                val clearable = contact as ClearableTextInput
                val editText = clearable.editText
                // With no edit text, neither the text is cleared nor onCleared called.
                if (editText != null) {
                    editText.text?.clear()
                    clearable.onCleared()
                }
            }
            6 -> (contact as Retryable).retry()
            7 -> {
                val input = contact as ListHead
                val pass = input.textView
                if (pass != null) {
                    // The cursor end is read before the transformation is swapped and put back
                    // afterwards; a negative value, meaning no cursor, is not restored.
                    val selection = pass.selectionEnd
                    // Masked text becomes plain, and anything else, including no transformation at
                    // all, becomes masked, so each tap flips the state.
                    if (pass.transformationMethod is PasswordTransformationMethod) {
                        pass.transformationMethod = null
                    } else {
                        pass.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        pass.setSelection(selection)
                    }
                    // Called last, so it sees the new masking and the restored cursor.
                    input.updateState()
                }
            }
            8 -> {
                val fragment = (contact as AccessibilitySetupIssuesFragment)
                // Only the second and third continue states lead somewhere
                when (fragment.continueState.ordinal) {
                    1 -> {
                        // Each navigation in this listener builds directions from a fixed action
                        // id with no arguments and passes null as the second argument.
                        fragment.navigate(ActionOnlyNavDirections(2131362712), null)
                    }
                    2 -> {
                        fragment.navigate(ActionOnlyNavDirections(2131361884), null)
                    }
                    else ->  { }
                }
            }
            9 -> 
                (contact as ContactSupportDialog).webNavigator.open(WebDestination.TechnicalSupport, null)
            10 -> {
                val dialog = contact as LicenseRevokedDialog
                // If startActivity throws, finish is skipped and the current activity stays open;
                // the error is only logged at level 4.
                try {
                    dialog.startActivity(dialog.viewModel.dependency.navigator.createIntent())
                    dialog.requireActivity().finish()
                } catch (err: Throwable) {
                    Logger2.log(4, null, err)
                }
            }
            11 -> 
                (contact as NewUpdateFragment).navigate(ActionOnlyNavDirections(2131362683), null)
            12 -> 
                (contact as SelfExclusionDetailDialog).dismiss()
            13 -> 
                (contact as SelfExclusionFragment).navigate(ActionOnlyNavDirections(2131362691), null)
            14 -> 
                (contact as SubscriptionConfirmationFragment).onDone()
            15 -> {
                val dialog = contact as BelnoliaUnavailableDialog
                // Codes 15 and 16 navigate with the same action id, but only 15 also dismisses its
                // dialog.
                dialog.navigate(ActionOnlyNavDirections(2131361868), null)
                dialog.dismiss()
            }
            16 -> 
                (contact as GooglePlayUnavailableDialog).navigate(ActionOnlyNavDirections(2131361868), null)
            17 -> {
                (contact as o_2).c()
                throw NullPointerException()
            }
            18 -> 
                (contact as AlertQueueView).slideOutUp()
            19 -> {
                val alertView = contact as NoInternetAlertView
                // The dismissal callback runs before the view is dismissed.
                alertView.onDismiss()
                alertView.dismiss()
            }
            20 -> 
                (contact as ErrorView).dismiss()
            21 -> (contact as Reloadable).reload()
            22 -> {
                val accessibilityService = contact as ProtectionService
                // The root of the active window can be null, in which case only a message is
                // printed.
                val node = accessibilityService.rootInActiveWindow
                if (node == null) {
                    println("[DevTraverse] Root node is null")
                } else {
                    println("[DevTraverse] Root node = $node")
                    println("[DevTraverse] Package = ${node.packageName}")
                    // Prints the root node and its package, then passes the node to findNode with
                    // NodeFilter.
                    node.findNode(NodeFilter)
                }
            }
            23 -> 
                (contact as InfoOverlayView).cancel()
            24 -> 
                (contact as AdsFragment).navigate(ActionOnlyNavDirections(2131362704), null)
            25 -> {
                val button = contact as ShowPasswordTipsToggleButton
                // The flag is flipped, the button redrawn, and the callback given the new value;
                // for example, false becomes true and onToggle receives true. A null onToggle is
                // skipped.
                val showTips = button.showTips
                showTips.set(!showTips.get())
                button.refreshState()
                button.onToggle?.invoke(showTips.get())
            }
            26 -> 
                (contact as EmailNotVerifiedDialog).dismiss()
            // Nothing happens when no personalise callback is set.
            27 -> (contact as MissingPersonalisationView).onPersonalise?.invoke()
            28 -> 
                (contact as GambledFragment).navigate(ActionOnlyNavDirections(2131362711), null)
            else -> 
                (contact as GamblingInfoFragment).onDone()
        }
    }
}

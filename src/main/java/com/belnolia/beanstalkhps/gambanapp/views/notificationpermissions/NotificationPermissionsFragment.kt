/*
 * Asks the user whether the app may post notifications and acts on the answer. Button clicks go to
 * listeners that hold this fragment. The view model publishes a NotificationPermissionsState, and
 * the observer registered in onCreate turns each state into an action. Request launches the system
 * permission prompt, whose result goes to NotificationPermissionsResultCallback. Granted and
 * Declined leave for the loading screen. The launcher is registered as a field so that it exists
 * before the fragment is created, as the Activity Result API requires.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNotificationPermissionsBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import logging.Logger

@AndroidEntryPoint
class NotificationPermissionsFragment : Hilt_NotificationPermissionsFragment() {
    private val binding by FragmentViewBindingProperty(FragmentNotificationPermissionsBinding::class.java)
    val viewModel: NotificationPermissionsViewModel by viewModels()

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionsResultCallback(this),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.state, ::onNotificationPermissionsState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Agree passes 1 and decline passes 0 to the same listener type. That argument is all that
        // tells the two buttons apart.
        binding.btnNotificationPermissionsAgree.setOnClickListener(
            NotificationPermissionsClickListener(this, 1),
        )
        binding.btnNotificationPermissionsDecline.setOnClickListener(
            NotificationPermissionsClickListener(this, 0),
        )

        // Back sends the task to the background instead of leaving this screen. The callback is
        // tied to this view's lifecycle, so a recreated view does not add a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().moveTaskToBack(true)
        }
    }

    private fun onNotificationPermissionsState(state: NotificationPermissionsState) {
        when (state) {
            // Idle does nothing, so the screen stays as it is.
            NotificationPermissionsState.Idle -> return

            // Granted and declined both go back to the loading screen, which decides what follows
            // now that the prompt has been answered.
            NotificationPermissionsState.Granted,
            NotificationPermissionsState.Declined,
            -> {
                navigateToLoading()
            }
            NotificationPermissionsState.Request -> {
                // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU). Below that, the state is
                // logged as an error and the flow still moves on to loading, so the user does not
                // stay on this screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    Logger.log(
                        level = Log.ERROR,
                        message = "Entered permission request state but not on TIRAMISU or above!",
                    )
                    navigateToLoading()
                }
            }
        }
    }
}

/*
 * Receives the outcome of the notification permission request from the Activity Result API and
 * records it as either onGranted plus Granted state, or onDecline plus Declined state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import state.StateHolder;

import androidx.activity.result.ActivityResultCallback;

public final class NotificationPermissionsResultCallback implements ActivityResultCallback<Boolean> {

    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionsResultCallback(NotificationPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean isGranted) {
        // Unboxing here throws NullPointerException if the result is null.
        boolean bool = isGranted;
        // The view model is fetched before branching, so both outcomes act on the same instance;
        // in each branch the handler call comes before the state change.
        NotificationPermissionsViewModel viewModel = fragment.getViewModel();
        if (bool) {
            NotificationPermissionsViewModel notificationPermissionsViewModel = viewModel;
            notificationPermissionsViewModel.onGranted();
            StateHolder<NotificationPermissionsState> stateHolder = notificationPermissionsViewModel.getStateHolder();
            stateHolder.setState(NotificationPermissionsState.Granted.INSTANCE);
        } else if (!bool) {
            NotificationPermissionsViewModel notificationPermissionsViewModel2 = viewModel;
            notificationPermissionsViewModel2.onDecline();
            StateHolder<NotificationPermissionsState> stateHolder = notificationPermissionsViewModel2.getStateHolder();
            stateHolder.setState(NotificationPermissionsState.Declined.INSTANCE);
        }

    }
}

package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import F4.CallDispatcher;

import L5.LazyValue;

import androidx.activity.result.ActivityResultCallback;

import app.reflect.PropertyDescriptor;

/**
 * Handles the result of the permission request, which arrives as a Boolean.
 */
public final class NotificationPermissionsResultCallback implements ActivityResultCallback {

    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionsResultCallback(NotificationPermissionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object isGranted) {
        // A null result would throw NullPointerException on unboxing.
        boolean bool = (Boolean) isGranted;
        PropertyDescriptor[] properties = NotificationPermissionsFragment.delegatedProperties;
        LazyValue viewModel = fragment.viewModel;
        if (bool) {
            // A grant launches the view model's onGranted work and then moves the state to
            // Granted.
            NotificationPermissionsViewModel notificationPermissionsViewModel = (NotificationPermissionsViewModel) viewModel.getValue();
            notificationPermissionsViewModel.getClass();
            NotificationPermissionsViewModel$onGranted$1 onGranted = new NotificationPermissionsViewModel$onGranted$1(notificationPermissionsViewModel,
                    null);
            CallDispatcher stateHolder = notificationPermissionsViewModel.stateHolder;
            stateHolder.launch(onGranted);
            stateHolder.setState(NotificationPermissionsState.Granted.INSTANCE);
        } else if (!bool) {
            // A denial runs the same steps as the decline button in
            // NotificationPermissionsClickListener.
            NotificationPermissionsViewModel notificationPermissionsViewModel2 = (NotificationPermissionsViewModel) viewModel.getValue();
            notificationPermissionsViewModel2.getClass();
            NotificationPermissionsViewModel$onDecline$1 onDecline = new NotificationPermissionsViewModel$onDecline$1(notificationPermissionsViewModel2,
                    null);
            CallDispatcher stateHolder = notificationPermissionsViewModel2.stateHolder;
            stateHolder.launch(onDecline);
            stateHolder.setState(NotificationPermissionsState.Declined.INSTANCE);
        }

    }
}

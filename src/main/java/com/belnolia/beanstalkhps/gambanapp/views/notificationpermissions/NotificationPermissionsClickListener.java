package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import F4.CallDispatcher;

import android.view.View;

import app.reflect.PropertyDescriptor;

/**
 * One listener class serves both buttons, and the action value picks the branch.
 */
public final class NotificationPermissionsClickListener implements View.OnClickListener {

    // 0 declines the permission, any other value requests it
    public final int action;
    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionsClickListener(NotificationPermissionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v){
        NotificationPermissionsFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    PropertyDescriptor[] properties = NotificationPermissionsFragment.delegatedProperties;
                    NotificationPermissionsViewModel notificationPermissionsViewModel = (NotificationPermissionsViewModel) fragment.viewModel.getValue();
                    notificationPermissionsViewModel.getClass();
                    // These are the same two steps as the denial path in
                    // NotificationPermissionsResultCallback, so keep them matched.
                    NotificationPermissionsViewModel$onDecline$1 onDecline = new NotificationPermissionsViewModel$onDecline$1(notificationPermissionsViewModel,
                            null);
                    CallDispatcher stateHolder = notificationPermissionsViewModel.stateHolder;
                    stateHolder.launch(onDecline);
                    stateHolder.setState(NotificationPermissionsState.Declined.INSTANCE);
                    return;
                }
            default:
                {
                    PropertyDescriptor[] properties = NotificationPermissionsFragment.delegatedProperties;
                    NotificationPermissionsViewModel notificationPermissionsViewModel = (NotificationPermissionsViewModel) fragment.viewModel.getValue();
                    // Requesting only moves the state to Request, and no view model work is
                    // launched here.
                    notificationPermissionsViewModel.stateHolder.setState(NotificationPermissionsState.Request.INSTANCE);
                    return;
                }
        }
    }
}

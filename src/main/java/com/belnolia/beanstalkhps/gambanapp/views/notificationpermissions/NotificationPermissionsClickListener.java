/*
 * Click handler for the notification-permissions screen that turns a tap into a view-model state
 * change. The action code given at construction picks the branch.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions;

import state.StateHolder;

import android.view.View;

public final class NotificationPermissionsClickListener implements View.OnClickListener {

    // 0 declines the permission, any other value requests it
    public final int action;
    /**
     * The fragment is read on each click, so the view model is fetched at click time rather than
     * captured here.
     */
    public final NotificationPermissionsFragment fragment;

    public NotificationPermissionsClickListener(NotificationPermissionsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v){
        NotificationPermissionsFragment fragment = this.fragment;
        // Action 0 notifies the view model through onDecline before publishing Declined. Every
        // other code, for example 1, makes no such call and only publishes Request.
        switch (action) {
            case 0:
                {
                    NotificationPermissionsViewModel notificationPermissionsViewModel = fragment.getViewModel();
                    notificationPermissionsViewModel.onDecline();
                    StateHolder<NotificationPermissionsState> stateHolder = notificationPermissionsViewModel.getStateHolder();
                    stateHolder.setState(NotificationPermissionsState.Declined.INSTANCE);
                    return;
                }
            default:
                {
                    NotificationPermissionsViewModel notificationPermissionsViewModel = fragment.getViewModel();
                    notificationPermissionsViewModel.getStateHolder().setState(NotificationPermissionsState.Request.INSTANCE);
                    return;
                }
        }
    }
}

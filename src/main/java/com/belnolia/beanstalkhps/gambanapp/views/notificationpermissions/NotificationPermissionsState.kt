/*
 * Four singleton states the permissions screen reacts to. Because the interface is sealed, a when
 * over them needs no else branch.
 */
package com.belnolia.beanstalkhps.gambanapp.views.notificationpermissions

sealed interface NotificationPermissionsState {
    data object Idle : NotificationPermissionsState
    data object Granted : NotificationPermissionsState
    data object Declined : NotificationPermissionsState
    data object Request : NotificationPermissionsState
}

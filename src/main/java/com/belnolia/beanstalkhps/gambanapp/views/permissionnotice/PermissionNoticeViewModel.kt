/*
 * A BaseViewModel for the permission notice, built from an AppRepository.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice

import base.BaseViewModel
import messaging.notification.AppRepository

class PermissionNoticeViewModel(
    dependency: AppRepository,
) : BaseViewModel() {

}

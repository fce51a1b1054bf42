package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice

import base.BaseViewModel
import repository.AppRepository

/**
 * Without val, dependency is a constructor parameter only, not a property.
 */
class PermissionNoticeViewModel(
    dependency: AppRepository,
) : BaseViewModel() {

}

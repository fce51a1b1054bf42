/*
 * Declares no navigation actions from the permission notice dialog, and it cannot be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice

class PermissionNoticeDialogDirections private constructor() {
    public companion object
}

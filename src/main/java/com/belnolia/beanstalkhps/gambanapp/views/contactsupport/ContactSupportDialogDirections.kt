/*
 * Holds no navigation actions for this dialog, and its private constructor prevents creating
 * instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.contactsupport

class ContactSupportDialogDirections private constructor() {
    companion object
}

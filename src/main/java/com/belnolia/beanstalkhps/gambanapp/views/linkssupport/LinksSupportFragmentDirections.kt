/*
 * Declares a holder that cannot be instantiated and whose companion defines no navigation actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

public class LinksSupportFragmentDirections private constructor() {

    public companion object {
    }
}

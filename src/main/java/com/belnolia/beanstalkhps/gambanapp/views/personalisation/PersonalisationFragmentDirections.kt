/*
 * Declares no navigation actions from the personalisation screen, and it cannot be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.personalisation

public class PersonalisationFragmentDirections private constructor() {
    public companion object
}

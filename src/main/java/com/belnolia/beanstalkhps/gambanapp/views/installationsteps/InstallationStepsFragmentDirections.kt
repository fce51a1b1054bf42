/*
 * Holds no navigation actions; the private constructor prevents creating instances.
 */
package com.belnolia.beanstalkhps.gambanapp.views.installationsteps

class InstallationStepsFragmentDirections private constructor() {
    companion object
}

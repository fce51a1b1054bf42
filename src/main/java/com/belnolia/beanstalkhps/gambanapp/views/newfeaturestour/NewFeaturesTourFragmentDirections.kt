/*
 * This holds no navigation actions, only a private constructor and an empty companion object.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newfeaturestour

class NewFeaturesTourFragmentDirections private constructor() {
    public companion object
}

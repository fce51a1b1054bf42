/*
 * Defines no navigation actions: the private constructor blocks instances, and the companion
 * object is empty.
 */
package com.belnolia.beanstalkhps.gambanapp.views.layeredselfexclusioninfo

internal class LayeredSelfExclusionInfoFragmentDirections private constructor() {
    companion object
}

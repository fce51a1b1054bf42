/*
 * The private constructor and empty companion leave this with no instances and no actions.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gambled

class GambledFragmentDirections private constructor() {
    companion object
}

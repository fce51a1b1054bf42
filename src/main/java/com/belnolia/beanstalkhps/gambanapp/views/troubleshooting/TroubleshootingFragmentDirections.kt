/*
 * Empty holder with a private constructor and an empty companion.
 */
package com.belnolia.beanstalkhps.gambanapp.views.troubleshooting

class TroubleshootingFragmentDirections private constructor() {
    companion object
}

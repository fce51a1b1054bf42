/*
 * Holds no navigation actions; the private constructor blocks instances, leaving only an empty
 * companion.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

class TechnicalSupportFragmentDirections private constructor() {
    companion object
}

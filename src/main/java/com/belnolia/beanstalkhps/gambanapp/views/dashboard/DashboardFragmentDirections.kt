/*
 * The private constructor and empty companion mean no navigation actions are defined here, and the
 * class cannot be instantiated.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

class DashboardFragmentDirections private constructor() {
    companion object
}

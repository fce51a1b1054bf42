/*
 * The class has no properties, so instances carry no data and differ only by identity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

class DashboardState

/*
 * An empty type carried as the data of the tour screen's Content state.
 */
package com.belnolia.beanstalkhps.gambanapp.views.taketour

class TakeTourState

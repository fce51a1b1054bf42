/*
 * Holds no data; the hobby view model starts its state holder with one.
 */
package com.belnolia.beanstalkhps.gambanapp.views.hobby

class HobbyState

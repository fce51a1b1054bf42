/*
 * Empty UI state for the register screen, holding no data.
 */
package com.belnolia.beanstalkhps.gambanapp.views.register

class RegisterState

/*
 * Carries no data; it only fills the data slot of UiState.Content.
 */
package com.belnolia.beanstalkhps.gambanapp.views.resetprogress

class ResetProgressState

package com.belnolia.beanstalkhps.gambanapp.views.dashboard

/**
 * Where the new-features tour screen was opened from: the start-up check that found new tours,
 * or the menu. An enum, so the navigation argument is stored in the bundle as a Serializable.
 */
enum class TourStartPoint {
    Loading,
    Menu
}

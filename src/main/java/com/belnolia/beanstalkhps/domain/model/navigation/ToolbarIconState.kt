/*
 * Three toolbar icon states: visible and idle, visible and active, or hidden.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

enum class ToolbarIconState {
    VisibleIdle,
    VisibleActive,
    Hidden,
}

package com.belnolia.beanstalkhps.gambanapp.views.badges

/**
 * Whether the badge shown in the badge dialog is earned; passed as the dialog's "status" argument.
 */
enum class BadgeStatus {
    Locked,
    Unlocked,
}

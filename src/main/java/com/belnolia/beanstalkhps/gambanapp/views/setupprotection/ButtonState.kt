/*
 * Four states for a setup-protection button, from hidden through done.
 */
package com.belnolia.beanstalkhps.gambanapp.views.setupprotection

enum class ButtonState {
    Hide,
    Idle,

    Ready,
    Done,
}

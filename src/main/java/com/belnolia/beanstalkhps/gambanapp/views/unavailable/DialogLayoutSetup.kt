package com.belnolia.beanstalkhps.gambanapp.views.unavailable

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.belnolia.beanstalkhps.design.components.layout.DialogLayout

/**
 * The dialog's box is laid out as if there were no status bar: it keeps no room for it.
 */
internal fun DialogLayout.applyNoStatusBar() {
    fitsSystemWindows = false
}

/**
 * The window's system insets (status and navigation bars) are consumed here, so neither the box
 * nor its children pad themselves for them.
 */
internal fun DialogLayout.disableSystemInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, _ -> WindowInsetsCompat.CONSUMED }
}

/** The full set-up of an "unavailable" dialog's box: its shape, no status bar, no insets. */
internal fun DialogLayout.setup() {
    init()
    applyNoStatusBar()
    disableSystemInsets()
}

/*
 * One-off actions that carry an Intent, either for sharing or for opening a browser.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.content.Intent

sealed interface LinksSupportEvent {
    data class Share(val intent: Intent) : LinksSupportEvent
    data class LaunchBrowser(val intent: Intent) : LinksSupportEvent
}

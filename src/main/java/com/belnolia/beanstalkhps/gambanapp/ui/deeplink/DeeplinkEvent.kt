package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import androidx.annotation.StringRes
import com.belnolia.beanstalkhps.gambanapp.R

/**
 * Outcome of a shared referral text, shown by DeeplinkActivity as an alert with this title and
 * message.
 */
sealed class DeeplinkEvent(@StringRes val title: Int, @StringRes val message: Int)

/** The referral was read and stored. */
object EnuActivated : DeeplinkEvent(R.string.deeplink_success_title, R.string.deeplink_success_text)

/** The shared text carries no referral this app can read. */
object EnuInvalid : DeeplinkEvent(R.string.deeplink_wrong_app_title, R.string.deeplink_wrong_app_text)

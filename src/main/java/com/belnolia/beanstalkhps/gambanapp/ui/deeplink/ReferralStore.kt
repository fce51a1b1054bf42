package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps the referral that the user last shared into the app; a new one replaces the old.
 */
class ReferralStore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    suspend fun clearLinks() {
        withContext(Dispatchers.IO) { preferences.edit().remove(KEY_REFERENCE).commit() }
    }

    suspend fun saveLinks(reference: Reference) {
        withContext(Dispatchers.IO) { preferences.edit().putString(KEY_REFERENCE, reference.value).commit() }
    }

    private companion object {
        const val PREFERENCES = "referral"
        const val KEY_REFERENCE = "reference"
    }
}

/*
 * Looks for a referral line in shared text. If one is found, it replaces the stored links with it
 * and emits EnuActivated; blank or unparseable text emits EnuInvalid.
 */
package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import state.EventChannel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeeplinkViewModel @Inject constructor(val repository: ReferralStore) : BaseViewModel() {

  val events = EventChannel<DeeplinkEvent>(6)

  /**
   * handleDeeplink from onCreate
   */
  fun handleDeeplink(text: String?) {
    viewModelScope.launch {
      if (!text.isNullOrBlank()) {
        val ref = runCatching {
          // Example: "Hi\nref: abc\nVia: x" gives "ref: abc", with the prefix kept. A missing
          // "\nVia:" or "ref: " makes indexOf return -1, substring throws, and runCatching yields
          // null.
          val txt = text.substring(text.indexOf('\n') + 1, text.indexOf("\nVia:"))
          Reference(txt.substring(txt.indexOf("ref: ")).substringBefore('\n'))
        }.getOrNull()
        if (ref != null) {
          repository.clearLinks()
          repository.saveLinks(ref)
          events.send(EnuActivated)
          return@launch
        }
      }
      events.send(EnuInvalid)
    }
  }
}

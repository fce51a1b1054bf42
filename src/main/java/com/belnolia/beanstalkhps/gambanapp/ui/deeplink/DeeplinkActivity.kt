package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.net2.FlowObserver
import com.belnolia.beanstalkhps.gambanapp.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow

/**
 *  App launch handling. User opens the app via DeepLink
 */
@AndroidEntryPoint
class DeeplinkActivity : AppCompatActivity() {

  private val viewModel: DeeplinkViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A touch outside the window finishes the activity.
    setFinishOnTouchOutside(true)
    @Suppress("UNCHECKED_CAST")
    FlowObserver.collect(this, viewModel.debugMetaHolder.f as Flow<DeeplinkEvent>, ::onDeeplinkEvent)
    val txt = intent.getStringExtra(Intent.EXTRA_TEXT)
    viewModel.handleDeeplink(txt)
  }

  private fun onDeeplinkEvent(event: DeeplinkEvent) {
    showAlert(event.title, event.message)
  }

  /**
   * Not cancelable: only the OK button dismisses the alert, and it also finishes the activity.
   */
  fun showAlert(@StringRes title: Int, @StringRes msg: Int) {
    AlertDialog.Builder(this, R.style.AlertDialogStyle)
      .setCancelable(false)
      .setTitle(title)
      .setMessage(msg)
      .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
      .create()
      .show()
  }
}

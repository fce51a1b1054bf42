/*
 * Receives text shared into the app through the launching intent, passes it to DeeplinkViewModel
 * and shows each resulting event as an alert whose OK button closes the activity. The activity
 * implements Hilt's component manager itself, and the view-model factory built from it lets
 * viewModels() create the injected view model.
 */
package com.belnolia.beanstalkhps.gambanapp.ui.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import extensions.observeEvents
import com.belnolia.beanstalkhps.gambanapp.R
import dagger.hilt.android.AndroidEntryPoint

/**
 *  App launch handling. User opens the app via DeepLink
 */
@AndroidEntryPoint
class DeeplinkActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

  // The activity component of the app's component builds the view model (ScreenProvider).
  private val componentManager by lazy { ActivityComponentManager(this) }

  override fun generatedComponent(): Any = componentManager.generatedComponent()

  /**
   * Wraps the default factory with Hilt's, so view models with injected constructors, such as
   * DeeplinkViewModel, can be built.
   */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

  private val viewModel: DeeplinkViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setFinishOnTouchOutside(true)
    observeEvents(viewModel.events.flow, ::onDeeplinkEvent)
    // Null when the intent carries no text; the view model reports that case as invalid.
    val txt = intent.getStringExtra(Intent.EXTRA_TEXT)
    viewModel.handleDeeplink(txt)
  }

  private fun onDeeplinkEvent(event: DeeplinkEvent) {
    showAlert(event.title, event.message)
  }

  fun showAlert(@StringRes title: Int, @StringRes msg: Int) {
    // Not cancelable, so only OK dismisses it, and OK also finishes the activity.
    AlertDialog.Builder(this, R.style.AlertDialogStyle)
      .setCancelable(false)
      .setTitle(title)
      .setMessage(msg)
      .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
      .create()
      .show()
  }
}

/*
 * Drives the self-exclusion screen. startFlow requests the layers and then collects the observed
 * layer stream into the state holder, keeping the selection in step with each new list. UI actions
 * select a layer, set a layer's completion through the completer, or open a layer's page. Failures
 * become one-shot events on the event channel or mark the current selection invalid.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.toResultOr
import app.repository.AppRepositoryImpl
import app.feature.SelfExclusionError
import app.feature.SelfExclusionLayerCompleter
import feature.SelfExclusionLayersSource
import feature.observeSelfExclusionLayers
import state.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import state.StateHolder
import messaging.notification.FeatureRepository
import app.integration.AppServiceAdapter

public class SelfExclusionViewModel(
  private val featureRepository: FeatureRepository,
  private val appRepository: AppRepositoryImpl,
  private val selfExclusionLayerCompleter: SelfExclusionLayerCompleter,
  private val layersSource: SelfExclusionLayersSource,
  private val appService: AppServiceAdapter,
) : BaseViewModel() {
  public val event: EventChannel<SelfExclusionEvent> = EventChannel(6)

  private val store = StateHolder(viewModelScope, SelfExclusionState())

  public val state = store.state

  // Already completed until startFlow launches the layer collector
  var job: Job = Job()
    .apply { complete() }

  public fun startFlow() {
    // The request runs in its own coroutine and its return value is discarded. Within this class,
    // layers reach the state only through the observed source.
    viewModelScope.launch { featureRepository.getSelfExclusionLayers() }
    job = viewModelScope.launch {
      layersSource.observeSelfExclusionLayers().collectLatest(::onLayersUpdate)
    }
  }

  public fun selectLayer(layer: SelfExclusionLayer) {
    // Choosing a layer also clears any invalid flag left by a stale selection or a rejected
    // completion.
    store.update { state -> state.copy(selected = layer, selectedIsInvalid = false) }
  }

  // Keeps the current selection if it is still in the list, otherwise flags it as invalid;
  // with no selection the first layer is selected.
  private fun onLayersUpdate(update: List<SelfExclusionLayer>) {
    // Example: with layer id 3 selected, an update with ids [1,3] gives Ok with the fresh copy of
    // layer 3, and the state is rebuilt, which clears the invalid flag. An update with ids [1,2]
    // gives Err, so the list is replaced but the old selection stays and is flagged. With no
    // selection and an empty update, the result is Ok(null) and nothing is selected.
    store.update { oldState ->
      when (val validSelection = oldState.selected?.let { layer ->
        update.firstOrNull { it.id == layer.id }.toResultOr { }
      } ?: Ok(update.firstOrNull())) {
        is Ok -> SelfExclusionState(layers = update, selected = validSelection.value)
        is Err -> oldState.copy(layers = update, selectedIsInvalid = true)
      }
    }
  }

  public fun updateCompletion(layer: SelfExclusionLayer, completed: Boolean) {
    viewModelScope.launch {
      val result = selfExclusionLayerCompleter.completeSelfExclusionLayer(
            layer.id,
            completed,
          )
      // On success this method leaves the state untouched. Here the layers change only through
      // onLayersUpdate.
      if (result is Err) {
        when (result.error) {
          SelfExclusionError.UNKNOWN_ERROR -> event.send(SelfExclusionEvent.Generic)

          SelfExclusionError.NETWORK_ERROR -> event.send(SelfExclusionEvent.NoInternet)

          // The flag goes on whatever is selected now. Because the call is asynchronous, that may
          // not be the layer that was passed in.
          SelfExclusionError.INVALID_LAYER -> store.update { oldState -> oldState.copy(selectedIsInvalid = true) }
        }
      }
    }
  }

  /** The detail pane's "more info": the layer's page opens in the browser. */
  public fun layerMoreInfo(url: String) {
    // The event carries a ready ACTION_VIEW intent, so the receiver only has to start it.
    event.send(SelfExclusionEvent.LaunchBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
  }

  /**
   * Both wrappers return at once, before the completer answers.
   */
  public fun markAsComplete(layer: SelfExclusionLayer) {
    updateCompletion(layer, true)
  }

  public fun markAsIncomplete(layer: SelfExclusionLayer) {
    updateCompletion(layer, false)
  }
}

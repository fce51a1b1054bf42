/*
 * Keeps one self-exclusion layer's detail state in step with the layer source, and sends
 * completion requests for that layer. startFlow triggers a refresh, then collects layer lists and
 * matches the shown layer by id. trackedLayer must be set before the first list arrives. A failed
 * completion becomes either a one-off event or the invalid flag.
 */
package com.belnolia.beanstalkhps.gambanapp.views.selfexclusion

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.belnolia.beanstalkhps.domain.model.feature.SelfExclusionLayer
import com.github.michaelbull.result.Err
import app.feature.SelfExclusionError
import feature.SelfExclusionLayersSource
import app.feature.SelfExclusionLayerCompleter
import app.integration.AppServiceAdapter
import state.EventChannel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import messaging.notification.FeatureRepository
import state.StateHolder

internal class SelfExclusionDetailViewModel(
  private val featureRepository: FeatureRepository,
  private val selfExclusionRepository: SelfExclusionLayerCompleter,
  private val layerSource: SelfExclusionLayersSource,
  private val appServiceAdapter: AppServiceAdapter,
) : BaseViewModel() {
  private val stateHolder = StateHolder(viewModelScope, SelfExclusionDetailState())

  val state: StateFlow<SelfExclusionDetailState> = stateHolder.state

  val events = EventChannel<SelfExclusionEvent>(6)

  /**
   * Read only while the state has no layer, to find the first match; reading it before it is set
   * throws.
   */
  lateinit var trackedLayer: SelfExclusionLayer

  /**
   * Starts already completed, so job holds a finished Job rather than null until startFlow
   * replaces it.
   */
  var job: Job = Job().apply { complete() }

  /**
   * Refreshes the self-exclusion layers and starts observing them.
   */
  fun startFlow() {
    // The refresh runs in its own coroutine, so the collection below does not wait for it.
    viewModelScope.launch {
      featureRepository.getSelfExclusionLayers()
    }
    job = viewModelScope.launch {
      layerSource.layers.collectLatest(::onLayersUpdate)
    }
  }

  /**
   * Updates the layer completion state and handles the result.
   *
   * @param layer The layer to update.
   * @param completed Whether the layer is completed.
   */
  fun updateCompletion(
    layer: SelfExclusionLayer,
    completed: Boolean,
  ) {
    viewModelScope.launch {
      when (val result = selfExclusionRepository.completeSelfExclusionLayer(layer.id, completed)) {
        is Err -> {
          when(result.error) {
            SelfExclusionError.UNKNOWN_ERROR -> {
              events.send(SelfExclusionEvent.Generic)
            }
            SelfExclusionError.NETWORK_ERROR -> {
              events.send(SelfExclusionEvent.NoInternet)
            }
            // An invalid layer is flagged in the state instead of sending an event.
            SelfExclusionError.INVALID_LAYER -> {
              stateHolder.update { oldState ->
                oldState.copy(layerIsInvalid = true)
              }
            }
          }
        }
        else -> Unit
      }
    }
  }

  /**
   * Finds the shown layer by id in each new list, using trackedLayer's id until a layer has been
   * set. Example: while showing id 3, a list without 3 sets layerIsInvalid but keeps the old
   * layer. A later list that contains 3 replaces the layer and clears the flag.
   */
  private fun onLayersUpdate(layers: List<SelfExclusionLayer>) {
    stateHolder.update { oldState ->
      if (oldState.layer == null) {
        layers.find { it.id == trackedLayer.id }.let {
          if (it == null) {
            oldState.copy(layerIsInvalid = true)
          } else {
            oldState.copy(layer = it, layerIsInvalid = false)
          }
        }
      } else {
        layers.find { it.id == oldState.layer.id }.let {
          if (it == null) {
            oldState.copy(layerIsInvalid = true)
          } else {
            oldState.copy(layer = it, layerIsInvalid = false)
          }
        }
      }
    }
  }

  /** "More info": the layer's page opens in the browser. */
  fun layerMoreInfo(url: String) {
    // The intent is only sent as an event; nothing is started here.
    events.send(SelfExclusionEvent.LaunchBrowser(Intent(Intent.ACTION_VIEW, Uri.parse(url))))
  }

  fun markAsComplete(layer: SelfExclusionLayer) {
    updateCompletion(layer, true)
  }

  fun markAsIncomplete(layer: SelfExclusionLayer) {
    updateCompletion(layer, false)
  }
}

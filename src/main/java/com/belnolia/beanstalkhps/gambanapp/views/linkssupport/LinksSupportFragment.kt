/*
 * Shows a list of link and support resources and turns item taps into intents through the view
 * model that the activity owns. Each state emission replaces all of the adapter's items and
 * updates the filter and sort badge numbers, and each event is passed to startActivity. onResume
 * attaches the adapter and starts the flow with the navigation config. onPause detaches the
 * adapter and cancels and clears viewModel.job.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentLinksSupportBinding
import app.recycler.EdgeSpacingItemDecoration
import extensions.observe
import extensions.observeEvents
import extensions.isTablet

class LinksSupportFragment : Hilt_LinksSupportFragment() {

  val binding by FragmentViewBindingProperty(FragmentLinksSupportBinding::class.java)
  /**
   * Scoped to the activity, so LinksSupportSortDialog, which also uses activityViewModels, gets
   * this same instance.
   */
  val viewModel by activityViewModels<LinksSupportViewModel>()
  private val args by navArgs<LinksSupportFragmentArgs>()
  /**
   * Created with the fragment rather than the view, so it keeps its items across view re-creation.
   */
  private val adapter = LinksSupportAdapter()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    observe(viewModel.state) { state ->
      adapter.items.run {
        clear()
        addAll(state.resources)
      }
      adapter.notifyDataSetChanged()
      binding.blFilter.setNumber(state.filterCount)
      binding.blSort.setNumber(state.sortCount)
    }

    observeEvents(viewModel.events.flow) { event ->
      when (event) {
        is LinksSupportEvent.LaunchBrowser -> startActivity(event.intent)
        is LinksSupportEvent.Share -> startActivity(event.intent)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    binding.linksSupportList.adapter = adapter
    // Runs on every resume, so coming back from a dialog starts the flow again with the same
    // navigation config.
    viewModel.startFlow(args.config)
  }

  override fun onPause() {
    super.onPause()
    // The list holds no adapter while paused, and onResume sets it again.
    binding.linksSupportList.adapter = null
    // Stop collecting resources while the screen is not visible
    viewModel.job?.cancel()
    viewModel.job = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.root.setOnRefreshListener(LinksSupportRefreshListener(this))

    adapter.onMoreClickListener = { item ->
      val browser = LinksSupportEvent.LaunchBrowser(viewModel.intentFactory.createViewIntent(item.url))
      viewModel.events.send(browser)
    }

    adapter.onShareClickListener = { item ->
      val share = LinksSupportEvent.Share(viewModel.intentFactory.createShareIntent(item.url))
      viewModel.events.send(share)
    }

    // Both buttons use the same listener type, and the integer is the only thing that tells them
    // apart.
    binding.btnFilter.setOnClickListener(LinksSupportNavListener(this, 0))
    binding.btnSort.setOnClickListener(LinksSupportNavListener(this, 1))

    with (binding.linksSupportList) {
      // Tablets show a two-column grid, phones a spaced single column
      layoutManager = when {
        isTablet -> GridLayoutManager(requireContext(), 2)

        else -> {
          // Only the single-column layout gets the edge spacing, and the two-column grid has no
          // decoration.
          addItemDecoration(EdgeSpacingItemDecoration(requireContext(), 14))
          LinearLayoutManager(requireContext())
        }
      }
    }
  }
}

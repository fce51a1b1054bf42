/*
 * Shows a paged list of items behind a skeleton placeholder list, and can set up a guided tour
 * when the fragment is first created. The view model supplies UI state, one-off events and paged
 * items. Read and share taps go from the adapter into the view model's event channel, and the
 * collector here starts the intents those events carry. Adapters are attached in onResume and
 * detached in onPause, and a load-state listener swaps the skeleton for the real list once paging
 * settles.
 */
package com.belnolia.beanstalkhps.gambanapp.views.dashboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.TransitionManager
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentDashboardBinding
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import app.main.TourGuide
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.recycler.EdgeSpacingItemDecoration
import app.recycler.GridSpacingItemDecoration
import extensions.isTablet
import extensions.observe
import extensions.observeEvents
import kotlinx.coroutines.launch
import app.main.current
import views.hide
import views.show

@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment() {
    private val binding: FragmentDashboardBinding by viewBinding()

    private val viewModel: DashboardViewModel by viewModels()

    private val args: DashboardFragmentArgs by navArgs()

    private val adapter = DashboardAdapter()

    private val skeletonAdapter = SkeletonAdapter()

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.uiState) {
            (it as? DashboardState)?.let(::updateState)
        }

        observeEvents(viewModel.events.flow) { event ->
            when (event) {
                is DashboardEvent.LaunchBrowser -> {
                    startActivity(event.intent)
                }

                is DashboardEvent.Share -> {
                    startActivity(event.intent)
                }
            }
        }

        // Started from onCreate, so loading runs once per fragment instance rather than on each
        // view recreation.
        viewModel.viewModelScope.launch {
            viewModel.loadDashboard()
        }

        // Checking savedInstanceState means the tour is only set up on first creation, not again
        // after a restore.
        if (savedInstanceState == null && args.startTour) {
            val state = mainViewModel.tourStepsState.current
            // A full tour uses every step, otherwise only the remaining ones. Steps are sorted by
            // ordinal, so remaining steps with ordinals 3 and 1 start the session at the ordinal-1
            // step.
            val steps = if (args.performFullTour) {
                state.allSteps
            } else {
                state.remainingSteps.toList()
            }
            var session: TourGuide? = null
            if (steps.isNotEmpty()) {
                val sortedSteps = steps.sortedBy { it.ordinal }
                session = TourGuide(sortedSteps)
                session.current = sortedSteps.first()
            }
            // An empty step list leaves any existing tourGuide in place, but
            // updateSelection(false) still runs.
            if (session != null) {
                mainViewModel.tourGuide = session
            }
            mainViewModel.updateSelection(false)
        }
    }

    private fun updateState(state: DashboardState) = Unit

    /**
     * Paired with onResume. The adapters are fields, so the same instances and their data are
     * reattached.
     */
    override fun onPause() {
        super.onPause()
        binding.tvDashboard.adapter = null
        binding.tvSkeleton.adapter = null
    }

    override fun onResume() {
        super.onResume()

        binding.tvDashboard.adapter = adapter
        binding.tvSkeleton.adapter = skeletonAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each tap becomes an event carrying an intent, which the collector in onCreate passes to
        // startActivity.
        adapter.onReadArticleListener = { item ->
            viewModel.events.send(
                DashboardEvent.LaunchBrowser(viewModel.intentFactory.createViewIntent(item.url))
            )
        }

        adapter.onShareArticleListener = { item ->
            viewModel.events.send(
                DashboardEvent.Share(viewModel.intentFactory.createShareIntent(item.url))
            )
        }

        adapter.addLoadStateListener(this::onNewLoadState)

        // Swipe-to-refresh reloads the paging data through the adapter.
        binding.root.setOnRefreshListener { adapter.refresh() }

        // Observation follows the view lifecycle, while submitData gets the fragment lifecycle.
        viewModel.pagedItems.observe(viewLifecycleOwner) { data ->
            adapter.submitData(lifecycle, data)
        }

        // This is a factory rather than one instance because each RecyclerView needs its own
        // LayoutManager. Tablets get a two-column staggered grid.
        val layoutManagerProvider: () -> RecyclerView.LayoutManager = when {
            isTablet -> {
                {
                    StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
                }
            }

            else -> {
                {
                    LinearLayoutManager(requireContext())
                }
            }
        }

        val decoration = when {
            isTablet -> {
                GridSpacingItemDecoration(requireContext())
            }

            else -> {
                EdgeSpacingItemDecoration(requireContext(), 4)
            }
        }

        binding.tvDashboard.layoutManager = layoutManagerProvider()
        binding.tvSkeleton.layoutManager = layoutManagerProvider()

        // The same spacing goes on both lists so the skeleton lines up with the real list.
        binding.tvDashboard.addItemDecoration(decoration)
        binding.tvSkeleton.addItemDecoration(decoration)
    }

    private fun onNewLoadState(loadStates: CombinedLoadStates) {
        // Settled means all six states, combined and source, are NotLoading. A refresh that is
        // still Loading or in Error keeps the skeleton showing.
        val allSettled = isSettled(loadStates.append)
            .and(isSettled(loadStates.prepend))
            .and(isSettled(loadStates.refresh))
            .and(isSettled(loadStates.source.append))
            .and(isSettled(loadStates.source.prepend))
            .and(isSettled(loadStates.source.refresh))

        when {
            allSettled -> {
                // Removing the listener means the swap happens only on the first settled state.
                // The delayed transition animates the visibility change.
                adapter.removeLoadStateListener(this::onNewLoadState)
                TransitionManager.beginDelayedTransition(binding.root)
                binding.tvSkeleton.hide()
                binding.tvDashboard.show()
            }
        }
    }

    /**
     * Errors count as unsettled, the same as loading.
     */
    private fun isSettled(loadState: LoadState): Boolean {
        return when (loadState) {
            is LoadState.Error -> {
                false
            }

            is LoadState.Loading -> {
                false
            }

            is LoadState.NotLoading -> {
                true
            }
        }
    }
}

/*
 * Hosts the badges screen: a grid of badges, a header of earned and total counts, a
 * pull-to-refresh root and a warning for icons that fail to load. The view model's stateFlow is
 * observed from onCreate. Each state updates the header and submits its list to the adapter. The
 * flow is started in onResume and its job cancelled in onPause, tying updates to the resumed
 * state. A badge click navigates to a dialog carrying the badge and a status.
 */
package com.belnolia.beanstalkhps.gambanapp.views.badges

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.design.layoutmanager.AutoFitGridLayoutManager
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentBadgesBinding
import dagger.hilt.android.AndroidEntryPoint
import views.show
import extensions.observe
import app.recycler.TopSpacingItemDecoration
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding

@AndroidEntryPoint
class BadgesFragment : Hilt_BadgesFragment() {

  val viewModel: BadgesViewModel by viewModels()
  val binding by viewBinding<FragmentBadgesBinding>()
  private val adapter: BadgesAdapter = BadgesAdapter()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Registered with the view lifecycle so the adapter clears its callbacks when this view is
    // destroyed.
    viewLifecycleOwner.lifecycle.addObserver(adapter)
    // The header shows 0 and 0 until the first state arrives.
    showEarnedBadges(0, 0)

    binding.root.setOnRefreshListener(BadgesRefreshListener(this))

    adapter.onBadgeClicked = { badge ->
      val status = if (badge.unlockedOn != null) BadgeStatus.Unlocked else BadgeStatus.Locked
      navigate(BadgesFragmentDirections.toBadgesDialog(badge = badge, status = status), null)
    }

    // Can run once per failing icon; each run shows the same warning and sets the same texts
    // again.
    adapter.onBadgeIconFailedLoading = {
      binding.wvBadgeIconsFailedLoading.run {
        show()
        // The warning's own title and body views, looked up inside the warning.
        findViewById<TextView>(R.id.tvTitle).setText(R.string.problem_loading_badge_icons)
        findViewById<TextView>(R.id.tvBody).text =
            binding.root.context.getString(
                R.string.badges_not_loading, binding.root.context.getString(R.string.contact_us))
      }
    }

    binding.rvBadges.adapter = adapter
    binding.rvBadges.layoutManager = AutoFitGridLayoutManager(requireContext())
    binding.rvBadges.addItemDecoration(TopSpacingItemDecoration(requireContext()))
  }

  private fun showEarnedBadges(earned: Int, total: Int) {
    // For example, 3 earned of 10 fills badges_title with "3" and "10".
    binding.tvEarnedBadges.setHtmlTextFromSequence(requireContext().getString(R.string.badges_title,
        earned.toString(),
        total.toString()))
  }

  private fun onBadgesState(state: BadgesState) {
    showEarnedBadges(state.earned, state.total)
    adapter.submitList(state.badges)
  }

  override fun onPause() {
    super.onPause()
    viewModel.job.cancel()
  }

  override fun onResume() {
    super.onResume()
    viewModel.startFlow()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    observe(viewModel.stateFlow, ::onBadgesState)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter is a field that lives as long as the fragment, so it is detached here, and a
    // recreated view attaches it again.
    binding.rvBadges.adapter = null
  }
}

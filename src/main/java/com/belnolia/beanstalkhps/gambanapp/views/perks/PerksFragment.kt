package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.EdgeSpacingItemDecoration
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentPerksBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.isTablet
import extensions.observe
import extensions.observeEvents

/**
 * The perks list: filtered and sorted through the dialogs, refreshed by pulling down; a perk's
 * "more" opens its page, its promo code is copied on tap.
 */
@AndroidEntryPoint
class PerksFragment : Hilt_PerksFragment() {

    val binding by FragmentViewBindingProperty(FragmentPerksBinding::class.java)

    /** Shared with the filter and sort dialogs. */
    val viewModel by activityViewModels<PerksViewModel>()
    private val args by navArgs<PerksFragmentArgs>()
    private val adapter = PerksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each state replaces the whole list.
        observe(viewModel.state) { state ->
            adapter.perks.run {
                clear()
                addAll(state.resources)
            }
            adapter.notifyDataSetChanged()
            binding.blFilter.setNumber(state.filterCount)
            binding.blSort.setNumber(state.sortCount)
        }

        observeEvents(viewModel.events.flow) { event ->
            when (event) {
                is PerksEvent.LaunchBrowser -> startActivity(event.intent)
                is PerksEvent.Share -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.perksList.adapter = adapter
        // Collection stops on pause and starts again here.
        viewModel.startFlow(args.config)
    }

    override fun onPause() {
        super.onPause()
        binding.perksList.adapter = null
        viewModel.flowJob?.cancel()
        viewModel.flowJob = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnRefreshListener(PerksRefreshListener(this))

        adapter.onMoreClickListener = { perk ->
            perk.url?.let { url ->
                viewModel.events.send(PerksEvent.LaunchBrowser(viewModel.preferences.createViewIntent(url)))
            }
        }
        adapter.onCopyPromoCodeListener = { code ->
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
        }

        binding.btnFilter.setOnClickListener(PerksClickListener(this, 0))
        binding.btnSort.setOnClickListener(PerksClickListener(this, 1))

        with(binding.perksList) {
            // Tablets show a two-column grid, phones a spaced single column.
            layoutManager = if (isTablet) {
                GridLayoutManager(requireContext(), 2)
            } else {
                addItemDecoration(EdgeSpacingItemDecoration(requireContext(), 14))
                LinearLayoutManager(requireContext())
            }
        }
    }
}

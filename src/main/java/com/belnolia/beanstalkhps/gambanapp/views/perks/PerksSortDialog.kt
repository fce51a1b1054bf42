/*
 * Sort dialog for the perks screen: it inflates its binding, wires its three buttons to
 * SortDialogClickListener, and checks the radio button that matches the view model's current
 * sorting.
 */
package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.domain.model.search.Sorting
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogPerksSortBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PerksSortDialog : Hilt_PerksSortDialog() {
    /**
     * activityViewModels scopes this to the host activity, so the dialog changes the same
     * PerksViewModel that the perks screen reads.
     */
    val viewModelLazy by activityViewModels<PerksViewModel>()
    lateinit var binding: DialogPerksSortBinding

    /**
     * Lazy because it reads binding, which is only set in onCreateView; touching it earlier
     * throws.
     */
    val viewSortingMap by lazy {
        mapOf(
            binding.ptAlphabeticallyAscending to Sorting.AlphabeticallyAscending,
            binding.ptAlphabeticallyDescending to Sorting.AlphabeticallyDescending,
            binding.ptNewestFirst to Sorting.NewestFirst,
            binding.ptOldestFirst to Sorting.OldestFirst
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPerksSortBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setOnClickListener(SortDialogClickListener(this@PerksSortDialog, SortDialogClickListener.CLOSE))
            btnSort.setOnClickListener(SortDialogClickListener(this@PerksSortDialog, SortDialogClickListener.SORT))
            btnRemove.setOnClickListener(SortDialogClickListener(this@PerksSortDialog, SortDialogClickListener.REMOVE))
        }

        // With no sorting set, no radio button is checked, so the group starts empty.
        val sorting = viewModelLazy.sorting ?: return
        // Reverse lookup from Sorting to its radio button; first throws if a sorting has no entry
        // in the map.
        val radio = viewSortingMap.entries.first { it.value == sorting }.key
        radio.isChecked = true
    }
}

package com.belnolia.beanstalkhps.gambanapp.views.perks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.recycler.EdgeSpacingItemDecoration
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogPerksFilterBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lets the user pick the tags that the perks list is filtered by.
 */
@AndroidEntryPoint
class PerksFilterDialog : Hilt_PerksFilterDialog() {

    private lateinit var binding: DialogPerksFilterBinding

    /** The activity's view model, so the choice reaches the list behind this dialog. */
    val viewModel by activityViewModels<PerksViewModel>()

    /** Lives as long as the dialog; onPause detaches it from the list. */
    val adapter = FilterAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPerksFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        binding.rvFilters.adapter = null
    }

    override fun onResume() {
        super.onResume()
        binding.rvFilters.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setOnClickListener(FilterDialogClickListener(this@PerksFilterDialog, FilterDialogClickListener.CLOSE))
            btnApply.setOnClickListener(FilterDialogClickListener(this@PerksFilterDialog, FilterDialogClickListener.APPLY))
            btnClear.setOnClickListener(FilterDialogClickListener(this@PerksFilterDialog, FilterDialogClickListener.REMOVE))

            rvFilters.layoutManager = LinearLayoutManager(requireContext())
            rvFilters.addItemDecoration(EdgeSpacingItemDecoration(requireContext(), 10))
        }
        // Replaced, not added to, so a recreated view does not show the rows twice.
        adapter.filters.clear()
        adapter.filters.addAll(viewModel.filters)
        adapter.notifyDataSetChanged()
    }
}

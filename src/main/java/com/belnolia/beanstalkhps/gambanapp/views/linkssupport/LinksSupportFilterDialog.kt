/*
 * Shows the filters of the activity-scoped LinksSupportViewModel in a dialog with close, apply and
 * clear buttons. When the view is created, the view model's filters are copied into a
 * FilterAdapter. The adapter is attached to the list only between onResume and onPause.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogLinksSupportFilterBinding
import dagger.hilt.android.AndroidEntryPoint
import app.recycler.EdgeSpacingItemDecoration

@AndroidEntryPoint
class LinksSupportFilterDialog : Hilt_LinksSupportFilterDialog() {

    private lateinit var binding: DialogLinksSupportFilterBinding
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val viewModel by activityViewModels<LinksSupportViewModel>()

    val filterAdapter = FilterAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLinksSupportFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is a field that outlives each view, so it is detached here and attached again in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.apply {
            rvFilters.adapter = null
        }
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            rvFilters.adapter = filterAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnClose.setOnClickListener(FilterDialogClickListener(this@LinksSupportFilterDialog, 0))
            btnApply.setOnClickListener(FilterDialogClickListener(this@LinksSupportFilterDialog, 1))
            btnClear.setOnClickListener(FilterDialogClickListener(this@LinksSupportFilterDialog, 2))

            rvFilters.layoutManager = LinearLayoutManager(requireContext())
            rvFilters.addItemDecoration(
                EdgeSpacingItemDecoration(requireContext(), 10)
            )
        }

        // toList makes a new list but keeps the same Filter objects. Ticking a checkbox therefore
        // changes selected on the view model's own filters at once, before any button is pressed.
        val filters = viewModel.filters.toList()
        filterAdapter.filters.clear()
        filterAdapter.filters.addAll(filters)
        filterAdapter.notifyDataSetChanged()
    }
}

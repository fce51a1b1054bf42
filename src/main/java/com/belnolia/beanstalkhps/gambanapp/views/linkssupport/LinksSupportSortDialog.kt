/*
 * Sort dialog that shares LinksSupportViewModel with its activity and checks the option for the
 * view model's current sorting. onCreateView must inflate the binding before the lazy map is first
 * read, because the map reads the binding's views. The close, sort and remove buttons use one
 * listener class, told apart by an integer.
 */
package com.belnolia.beanstalkhps.gambanapp.views.linkssupport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.domain.model.search.Sorting
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogLinksSupportSortBinding

class LinksSupportSortDialog : Hilt_LinksSupportSortDialog() {

  lateinit var binding: DialogLinksSupportSortBinding
  val viewModel by activityViewModels<LinksSupportViewModel>()
  /**
   * Each view maps to one Sorting value, so a lookup by value finds the view to check.
   */
  val viewSortingMap by lazy {
    mapOf(
      binding.ptAlphabeticallyAscending to Sorting.AlphabeticallyAscending,
      binding.ptAlphabeticallyDescending to Sorting.AlphabeticallyDescending,
      binding.ptNewestFirst to Sorting.NewestFirst,
      binding.ptOldestFirst to Sorting.OldestFirst
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DialogLinksSupportSortBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnClose.setOnClickListener(SortDialogClickListener(this, 0))
    binding.btnSort.setOnClickListener(SortDialogClickListener(this, 1))
    binding.btnRemove.setOnClickListener(SortDialogClickListener(this, 2))

    // Check the radio button of the currently selected sorting
    val sorting = viewModel.sorting ?: return
    // first throws NoSuchElementException if the current sorting has no entry in the map. A null
    // sorting returns above and checks nothing.
    viewSortingMap.entries.first { (_, value) -> value == sorting }.key.isChecked = true
  }
}

/*
 * Dialog where the user picks a country from the list that CountrySelectorViewModel supplies.
 * onCreate subscribes to state: it converts the codes to Country objects, sorts them and reloads
 * the adapter with the selected row. It also subscribes to one-off events for errors and a
 * successful update, then asks the view model to load. The adapter is attached in onResume and
 * detached in onPause. The close and select buttons get CountrySelectorClickListener with 1 and 0.
 */
package com.belnolia.beanstalkhps.gambanapp.views.countryselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogCountrySelectorBinding
import dagger.hilt.android.AndroidEntryPoint
import message.MessageType
import extensions.observeEvents
import extensions.observe
import androidx.core.view.isVisible

@AndroidEntryPoint
class CountrySelectorDialog : Hilt_CountrySelectorDialog() {
    val viewModel: CountrySelectorViewModel by viewModels()
    val adapter = CountriesAdapter()

    lateinit var binding: DialogCountrySelectorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null states are skipped.
        observe(viewModel.stateFlow) {
            it?.let { state ->
                adapter.let { adapter ->
                    val clientCountry = requireContext().let { context ->
                        state.countries.map { Country.fromCode(context, it) }.sorted()
                    }
                    // indexOfFirst gives -1 when no code matches. With sorted codes [XX, FR, DE]
                    // and "DE" selected, the result is 2.
                    val selectedCountryIndex = clientCountry.indexOfFirst { country -> country.code == state.selectedCountry }

                    // -1 becomes null, so no row is checked.
                    adapter.selectedPosition = if (selectedCountryIndex < 0) null else selectedCountryIndex
                    adapter.countries.clear()
                    adapter.countries.addAll(clientCountry)
                    // The whole list is replaced, so every row is rebound.
                    adapter.notifyDataSetChanged()

                    // Select stays enabled once any state has arrived.
                    binding.btnSelect.isEnabled = true
                }
            }
        }

        observeEvents(viewModel.events.flow) {
            // The error view is made visible for every event, including CountryUpdated.
            binding.error.isVisible = true

            when (it) {
                CountrySelectorEvent.ErrorGeneric -> binding.error.showDefaultError()
                CountrySelectorEvent.ErrorNoInternet -> binding.error.showRetryError()
                CountrySelectorEvent.CountryUpdated -> {
                    messenger().show(MessageType.Success, R.string.changes_saved)
                    dismiss()
                }
            }
        }

        // Loading is requested after both observers are registered.
        viewModel.loadCountries()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCountrySelectorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // The adapter instance and its data stay in the fragment; only the RecyclerView's link to
        // them is dropped until onResume.
        binding.rvCountries.adapter = null
    }

    override fun onResume() {
        super.onResume()

        binding.rvCountries.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnClose.setOnClickListener(CountrySelectorClickListener(this, 1))
        binding.btnSelect.setOnClickListener(CountrySelectorClickListener(this, 0))
        binding.rvCountries.layoutManager = LinearLayoutManager(requireContext())
    }
}

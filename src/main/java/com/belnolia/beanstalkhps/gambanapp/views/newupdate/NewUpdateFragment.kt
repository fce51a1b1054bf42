/*
 * Shows the newest available version and lets the user move on to downloading it. The view model
 * is fetched and its state subscribed to in onCreate, while the click listener is set in
 * onViewCreated. onNewUpdateEvent writes into the binding, so it needs the view to exist when a
 * state arrives.
 */
package com.belnolia.beanstalkhps.gambanapp.views.newupdate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import extensions.observe
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentNewUpdateBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NewUpdateFragment : Hilt_NewUpdateFragment() {

    /**
     * Reading .value in onCreate creates the view model on first use, which is when its version
     * check starts.
     */
    val viewModelLazy = viewModels<NewUpdateViewModel>()

    private val bindingDelegate =
        FragmentViewBindingProperty(FragmentNewUpdateBinding::class.java)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModelLazy.value.stateFlow, ::onNewUpdateEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Download goes on to the download-update dialog, which fetches and installs the update.
        binding.btnDownload.setOnClickListener {
            navigate(ActionOnlyNavDirections(R.id.toDownloadUpdateDialog), null)
        }
    }

    private fun onNewUpdateEvent(state: NewUpdateState) {
        // A null version, as in the initial state, leaves the header as the layout has it. A
        // version such as "1.4.0" is passed as the format argument of new_update_header.
        state.version?.let { version ->
            binding.tvVersion.text = resources.getString(R.string.new_update_header, version)
        }
    }
}

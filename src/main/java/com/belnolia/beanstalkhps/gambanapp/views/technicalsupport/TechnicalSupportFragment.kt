/*
 * Shows the device's support identifier and sends the user to support web pages. onCreate
 * subscribes to the view model's state and events, then asks it to load the identifier. State
 * updates fill in the identifier and show or hide its rows. Events open the contact or ticket
 * page. The clipboard button copies whatever text the identifier view currently holds.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.content.getSystemService
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentTechnicalSupportBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.view.isVisible
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import extensions.observe
import extensions.observeEvents

@AndroidEntryPoint
class TechnicalSupportFragment : Hilt_TechnicalSupportFragment() {
    val binding: FragmentTechnicalSupportBinding by viewBinding()
    val viewModel: TechnicalSupportViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.state, ::onTechnicalSupportState)
        observeEvents(viewModel.eventChannel.flow, ::onTechnicalSupportEvent)

        // This call is in onCreate, not onViewCreated, so it runs once per fragment instance
        // rather than each time the view is rebuilt.
        viewModel.loadSupportIdentifier()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This button always opens the support centre; the other one lets the view model choose
        // between contact and ticket.
        binding.btnSupportCentre.setOnClickListener { openWebDestination(WebDestination.Support, null) }
        binding.btnContactSupport.setOnClickListener { viewModel.contactSupport() }
        binding.technicalSupportClipboard.setOnClickListener {
            val identifier =
                binding.technicalSupportIdentifier.text.toString()
            // If getSystemService returns null, nothing is copied and no error is shown; the
            // copied text comes from the view, not from the state.
            requireContext().getSystemService<ClipboardManager>()?.run {
                this.setPrimaryClip(ClipData.newPlainText("Device ID", identifier))
            }
        }
    }

    private fun onTechnicalSupportState(state: TechnicalSupportState) {
        // A null identifier leaves the old text in place; the visibility step below hides the rows
        // instead.
        state.identifier?.also {
            binding.technicalSupportIdentifier.text = it
        }
        // An identifier such as "abc" shows both rows, and null hides both, so the label and its
        // panel always change together.
        val isVisible = state.identifier != null
        binding.tvSupportIdentifier.isVisible = isVisible
        binding.plSupportIdentifier.isVisible = isVisible
    }

    /**
     * Because the when covers a sealed interface, adding a new event type requires a branch here.
     */
    private fun onTechnicalSupportEvent(event: TechnicalSupportEvent) {
        when (event) {
            TechnicalSupportEvent.NavContact -> openWebDestination(WebDestination.Contact, null)
            TechnicalSupportEvent.NavTicket -> openWebDestination(WebDestination.Ticket, null)
        }
    }
}

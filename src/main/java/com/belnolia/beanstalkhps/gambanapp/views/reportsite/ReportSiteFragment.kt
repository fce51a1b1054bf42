/*
 * Lets the user type a site and report it. Each text edit goes to the view model, which decides
 * whether the report button is enabled, and a tap sends the current text. State updates toggle the
 * button. One-off events either show an error or clear the field and open the success screen.
 * Observers are registered in onCreate, while listeners are attached in onViewCreated, once the
 * bound views exist.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportsite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentReportSiteBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.core.widget.doAfterTextChanged
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding
import extensions.isAnimationDisabled
import extensions.observe
import extensions.observeEvents
import extensions.playAnimation

@AndroidEntryPoint
class ReportSiteFragment : Hilt_ReportSiteFragment() {

    val binding by viewBinding<FragmentReportSiteBinding>()

    val viewModel: ReportSiteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.state) { onReportSiteState(it) }
        observeEvents(viewModel.event.flow) { onReportSiteEvent(it) }
    }

    private fun onReportSiteState(state: ReportSiteState) {
        binding.btnReport.isEnabled = state.canReport
    }

    private fun onReportSiteEvent(event: ReportSiteEvent) {
        when (event) {
            ReportSiteEvent.ErrorGeneric -> showGenericError()
            ReportSiteEvent.ErrorNoInternet -> showNoInternetError()
            ReportSiteEvent.SiteReportSuccess -> {
                // Clearing the field fires the text watcher, so the view model receives a blank
                // site and disables the button again.
                binding.itSite.setText("")
                navigate(ReportSiteFragmentDirections.actionReportSiteFragmentToSiteReportedSuccessFragment(), null)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            itSite.doAfterTextChanged { viewModel.onSiteChanged(it.toString()) }

            // The text is read at tap time rather than taken from state, which only holds whether
            // reporting is allowed.
            btnReport.setOnClickListener { viewModel.reportSite(itSite.text.toString()) }
            tvReportApp.setOnClickListener {
                navigate(ReportSiteFragmentDirections.actionReportSiteFragmentToReportAppFragment(), null)
            }

            // The animation view only exists in some layout variants
            if (!isAnimationDisabled()) {
                // The animation reference is nullable, so nothing plays for layouts without it,
                // even when animations are enabled.
                animation?.let { playAnimation(root, it) }
            }
        }
    }
}

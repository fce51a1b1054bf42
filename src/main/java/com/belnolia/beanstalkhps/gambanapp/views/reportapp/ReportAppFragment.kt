/*
 * Lets the user type an app name and report it through ReportAppViewModel. State updates switch
 * the report button on or off, while text edits and clicks go to the view model. Events from the
 * view model either clear the field and go home, or show an error.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportapp

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentReportAppBinding

import dagger.hilt.android.AndroidEntryPoint

import androidx.core.widget.doAfterTextChanged

import extensions.isAnimationDisabled
import extensions.observe
import extensions.observeEvents
import extensions.playAnimation

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding

@AndroidEntryPoint
internal class ReportAppFragment : Hilt_ReportAppFragment() {

  val binding by viewBinding<FragmentReportAppBinding>()

  val viewModel by viewModels<ReportAppViewModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The button stays disabled until an update says the text is not blank, because canReport
    // starts as false.
    observe(viewModel.state) { state -> binding.btnReport.isEnabled = state.canReport }
    observeEvents(viewModel.events.flow) { nextEvent ->
      when (nextEvent) {
        ReportAppEvent.AppReportSuccess -> {
          // Clearing the field also fires the text listener, so the view model gets an empty
          // string and sets canReport back to false.
          binding.itApp.setText("")
          navigate(ReportAppFragmentDirections.actionReportAppFragmentToHomeFragment(), null)
        }
        ReportAppEvent.ErrorNoInternet -> showNoInternetError()
        ReportAppEvent.ErrorGeneric -> showGenericError()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.itApp.doAfterTextChanged { text ->
      viewModel.onAppChanged(text.toString())
    }

    // The text is read when the button is clicked, so the current field content is reported.
    binding.btnReport.setOnClickListener { viewModel.reportApp(binding.itApp.text.toString()) }

    binding.tvReportSite.setOnClickListener {
      navigate(ReportAppFragmentDirections.actionReportAppFragmentToReportSiteFragment(), null)
    }

    // The animation view is only present in some layouts
    val animation = binding.animation
    if (!isAnimationDisabled() && animation != null) {
      playAnimation(binding.root, animation)
    }
  }
}

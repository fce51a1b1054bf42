/*
 * Shows a menu screen with two buttons that lead to separate report screens, one for apps and one
 * for sites, using the actions built by ReportFragmentDirections.
 */
package com.belnolia.beanstalkhps.gambanapp.views.report

import android.os.Bundle
import android.view.View

import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentReportBinding

import dagger.hilt.android.AndroidEntryPoint

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.viewBinding

@AndroidEntryPoint
internal class ReportFragment : Hilt_ReportFragment() {

    private val binding by viewBinding<FragmentReportBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click passes a direction with no arguments, so no data goes to the next screen.
        binding.btnReportApp.setOnClickListener {
            navigate(ReportFragmentDirections.actionReportFragmentToReportAppFragment())
        }
        binding.btnReportSite.setOnClickListener {
            navigate(ReportFragmentDirections.actionReportFragmentToReportSiteFragment())
        }
    }
}

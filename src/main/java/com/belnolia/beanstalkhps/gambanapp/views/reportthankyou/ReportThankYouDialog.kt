/*
 * Shows a static dialog whose only behaviour is closing: onCreateView inflates the view from a
 * generated binding, and onViewCreated wires both close controls to dismiss.
 */
package com.belnolia.beanstalkhps.gambanapp.views.reportthankyou

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogReportThankYouBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportThankYouDialog : Hilt_ReportThankYouDialog() {
    /**
     * Assigned in onCreateView, so it must not be read before that call has returned.
     */
    lateinit var binding: DialogReportThankYouBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogReportThankYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnClose.setOnClickListener { dismiss() }
    }
}

/*
 * Shows a notice dialog that taps outside cannot close; the binding is inflated in onCreateView,
 * so it must exist before onViewCreated attaches the button's dismiss listener.
 */
package com.belnolia.beanstalkhps.gambanapp.views.permissionnotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogPermissionNoticeBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PermissionNoticeDialog : Hilt_PermissionNoticeDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnUnderstood.setOnClickListener { dismiss() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If no dialog exists yet, the safe call skips this setting.
        dialog?.setCanceledOnTouchOutside(false)
        binding = DialogPermissionNoticeBinding.inflate(inflater, container, false)
        return binding.root
    }

    lateinit var binding: DialogPermissionNoticeBinding
}

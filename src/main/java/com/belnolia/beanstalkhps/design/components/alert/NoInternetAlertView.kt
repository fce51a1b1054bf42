/*
 * Shows a no-internet alert with the Success background. Its close button only calls onDismiss,
 * which does nothing by default, so hiding the view depends on the code that sets onDismiss.
 */
package com.belnolia.beanstalkhps.design.components.alert

import alerts.AlertStyle
import alerts.BaseAlertView
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.belnolia.beanstalkhps.gambanapp.databinding.ViewAlertNoInternetBinding

class NoInternetAlertView(
    context: Context,
    attrs: AttributeSet?,
) : BaseAlertView(context, attrs) {
    var onDismiss: () -> Unit = {}

    init {
        val binding = ViewAlertNoInternetBinding.inflate(LayoutInflater.from(context), this)
        binding.ivClose.setOnClickListener {
            onDismiss()
        }
        setBackgroundResource(AlertStyle.Success.backgroundRes)
    }
}

/*
 * Routes taps on the technical support screen by an integer action code. Depending on the code, it
 * asks the fragment's view model to start contact, opens the support web destination, or copies
 * the identifier text shown in the fragment's binding to the system clipboard.
 */
package com.belnolia.beanstalkhps.gambanapp.views.technicalsupport

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.view.View
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.R
import logging.Logger
import message.MessageType

class TechnicalSupportClickListener(
    @JvmField val fragment: TechnicalSupportFragment,
    @JvmField val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // 0: contact support, 1: open the support page, otherwise: copy the identifiers
        when (action) {
            0 -> {
                fragment.viewModel.contactSupport()
            }
            1 -> {
                fragment.openWebDestination(
                    WebDestination.Support,
                    null
                )
            }
            else -> {
                val context = fragment.requireContext()
                val text = fragment.binding.technicalSupportIdentifier.text.toString()
                // Any exception from looking up the clipboard service, casting it or setting the
                // clip is logged and becomes false, so no success message follows a failed copy.
                val success = try {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Acme Details", text))
                    true
                } catch (e: Exception) {
                    Logger.error("Error copying Ids to Clipboard", e)
                    false
                }
                // Android 13 and later show their own system confirmation when content is copied,
                // so the in-app success message only appears on older versions.
                if (success && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    fragment.messenger().show(
                        MessageType.Success,
                        R.string.technical_support_copy_toast
                    )
                }
            }
        }
    }
}

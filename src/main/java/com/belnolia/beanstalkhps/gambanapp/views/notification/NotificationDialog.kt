package com.belnolia.beanstalkhps.gambanapp.views.notification

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.feature.NotificationDeepLinkMapper
import app.main.NotificationReceived
import com.belnolia.beanstalkhps.domain.repository.NotificationData
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogNotificationBinding
import com.belnolia.beanstalkhps.gambanapp.ui.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import messaging.notification.NotificationDisplay

@AndroidEntryPoint
class NotificationDialog : Hilt_NotificationDialog() {

    private lateinit var binding: DialogNotificationBinding
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Set by the main screen before the dialog shows, or restored from saved state. When it is
     * null, the title, body and CTA keep their layout defaults.
     */
    var notificationData: NotificationData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNotificationBinding.inflate(inflater, container, false)

        // Restore before the view is returned so that onViewCreated can bind the restored data.
        // Existing data is never overwritten.
        savedInstanceState?.let { bundle ->
            if (notificationData == null) {
                notificationData = bundle.getParcelable(NOTIFICATION_KEY)
            }
        }
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This may store null, and a later restore then leaves the field null.
        outState.putParcelable(NOTIFICATION_KEY, notificationData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        notificationData?.let { data ->
            binding.apply {
                notificationTitle.text = data.title
                notificationBody.text = data.body
                btnCta.text = data.ctaText
                // The CTA needs both a label and a link to act. Without both it is hidden.
                if (data.ctaText == null || data.link == null) { // Hide CTA if either is null
                    btnCta.visibility = View.GONE
                }
            }
        }

        binding.btnCta.setOnClickListener {
            // With a null link the click only dismisses the dialog. A link of the app's own scheme
            // goes to the main screen, which opens the screen it names without showing it again.
            val data = notificationData
            data?.link?.let { link ->
                if (Uri.parse(link).scheme == NotificationDeepLinkMapper.SCHEME) {
                    mainViewModel.eventChannel.send(NotificationReceived(NotificationDisplay(data, false)))
                } else try {
                    ContextCompat.startActivity(
                        requireContext(), Intent(Intent.ACTION_VIEW, Uri.parse(link)), null
                    )
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles the link; the dialog is still dismissed below.
                }
            }
            dismiss()
        }
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val defaultIndex = 0
        private const val NOTIFICATION_KEY = "notificationData"
    }
}

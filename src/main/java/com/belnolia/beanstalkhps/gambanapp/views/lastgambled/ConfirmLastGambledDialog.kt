/*
 * Dialog that shows the last-gambled date from the shared view model as a long, locale-formatted
 * date and offers Back and Continue buttons. The view model is scoped to the activity, so it
 * shares its calendar with the date picker screen in the same activity.
 */
package com.belnolia.beanstalkhps.gambanapp.views.lastgambled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.DialogConfirmLastGambledBinding
import java.text.DateFormat
import java.util.Calendar
import logging.writeLog
import org.joda.time.DateTime

class ConfirmLastGambledDialog : Hilt_ConfirmLastGambledDialog() {
    val viewModel: LastGambledViewModel by activityViewModels()
    private lateinit var binding: DialogConfirmLastGambledBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmLastGambledBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val calendar = viewModel.calendar
        // Formats the chosen date as a long local date, or shows nothing if it cannot be converted
        binding.tvDate.text = try {
            // Rebuilds the calendar fields as a Joda date-time in the default zone; a time that
            // falls in a daylight-saving gap of that zone makes the constructor throw, which the
            // catch handles.
            val localDateTime = DateTime(
                calendar[Calendar.YEAR],
                (calendar[Calendar.MONTH] + 1).coerceIn(1, 12),
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                calendar[Calendar.SECOND],
                calendar[Calendar.MILLISECOND]
            ).toLocalDateTime()
            DateFormat.getDateInstance(DateFormat.LONG).format(localDateTime.toDate())
        } catch (e: Throwable) {
            writeLog(4, "[CalendarExtensions] [toSimpleLocalDateString] Unable to convert to simple local date string", e)
            null
        }
        // Code 0 is Back and 1 is Continue, both passed to the same listener type.
        binding.btnBack.setOnClickListener(ConfirmLastGambledClickListener(this, 0))
        binding.btnContinue.setOnClickListener(ConfirmLastGambledClickListener(this, 1))
    }
}

/*
 * Renders the progress screen from the view model's state: each emitted ProgressState fills the
 * counter numbers, then shows or hides the saved-time, saved-money and milestone views depending
 * on whether the matching field is null, and rebinds the share button. View model events are
 * routed to the error handlers. Collection is started by startFlow in onResume and its job
 * cancelled in onPause, so the view model's flow runs only while the screen is resumed. Listeners
 * set in onViewCreated forward pull-to-refresh and the navigation taps.
 */
package com.belnolia.beanstalkhps.gambanapp.views.progress

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentProgressBinding
import dagger.hilt.android.AndroidEntryPoint
import views.hide
import views.setVisible
import views.show
import com.belnolia.beanstalkhps.design.components.text.number.LabeledNumberView
import com.belnolia.beanstalkhps.gambanapp.R
import extensions.observeEvents
import extensions.observe

@AndroidEntryPoint
class ProgressFragment : Hilt_ProgressFragment() {

    private val binding by FragmentViewBindingProperty(FragmentProgressBinding::class.java)
    private val viewModel by viewModels<ProgressViewModel>()

    // resolves the unit label shown next to a counter number
    fun getUnitLabel(number: CounterNumber): String {
        // Maps each CounterNumber case to its unit string resource, e.g. a Minutes value picks
        // progress_unit_minutes.
        val unitRes = when (number) {
            is CounterNumber.Seconds -> R.string.progress_unit_seconds
            is CounterNumber.Minutes -> R.string.progress_unit_minutes
            is CounterNumber.Hours -> R.string.progress_unit_hours
            is CounterNumber.Days -> R.string.progress_unit_days
            is CounterNumber.Months -> R.string.progress_unit_months
            is CounterNumber.Years -> R.string.progress_unit_years
        }
        // Fragment.getString reads from the attached context, so this throws if called while the
        // fragment is detached.
        return getString(unitRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every emission rewrites every view, so each view is set from the newest state only; the
        // hide branches below make a view shown for an earlier state disappear once its field
        // turns null.
        observe(viewModel.stateFlow) { progressState ->

            binding.progressNumberFirst.setNumberAndLabel(
                progressState.counterFirstNumber.number,
                getUnitLabel(progressState.counterFirstNumber)
            )
            // second number is optional
            progressState.counterSecondNumber?.let {
                binding.progressNumberSecond.setNumberAndLabel(
                    it.number,
                    getUnitLabel(it)
                )
                binding.progressNumberSecond.show()
            } ?: binding.progressNumberSecond.hide()

            // show time saved
            progressState.timeSaved?.let {
                // The number view is looked up by id inside the timeSaved container, which is
                // shown or hidden as a whole.
                binding.timeSaved.findViewById<LabeledNumberView>(R.id.tv_saved_time).setNumberAndLabel(it.number, getUnitLabel(it))
                binding.timeSaved.show()
            } ?: binding.timeSaved.hide()



            // show money saved
            progressState.moneySaved?.let {
                binding.moneySaved.setState(it)
                binding.moneySaved.show()
            } ?: binding.moneySaved.hide()


            // show appropriate time milestone
            progressState.timeMilestone?.let {
                // SPANNABLE buffer type keeps the milestone text as a Spannable so its styling can
                // be changed later without replacing the text.
                binding.timeMilestone.setText(it, TextView.BufferType.SPANNABLE)
                binding.timeMilestone.show()
            } ?: binding.timeMilestone.hide()

            // show appropriate money milestone
            progressState.moneyMilestone?.let {
                binding.moneyMilestone.setText(it, TextView.BufferType.SPANNABLE)
                binding.moneyMilestone.show()
            } ?: binding.moneyMilestone.hide()

            // show missing personalisation if needed
            binding.missingPersonalisation.setVisible(progressState.showMissingPersonalisation)

            // Sharing needs something to share: visible when at least one of time or money saved
            // is present, e.g. time saved alone still shows it.
            binding.progressShare.setVisible(
                progressState.moneySaved != null
                    || progressState.timeSaved != null
            )

            // whenever a state observation happens, reinitialise the progress share function with the new values
            binding.progressShare.setOnClickListener {
                // Builds the share text from whichever parts exist, e.g. timeSaved Hours("5") and
                // moneySaved "20" give "5 <hours label> - 20"; with only one part there is no
                // separator.
                val parts = listOfNotNull(
                    progressState.timeSaved?.let { "${it.number} ${getUnitLabel(it)}" },
                    progressState.moneySaved
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, parts.joinToString(" - "))
                // A null title gives the chooser no custom heading.
                startActivity(Intent.createChooser(shareIntent, null))
            }
        }


        // observe events
        observeEvents(viewModel.events.flow, ::onProgressEvent)
    }

    private fun onProgressEvent(event: ProgressEvent) {
        when (event) {
            ProgressEvent.ErrorGeneric -> {
                showGenericError()
            }
            ProgressEvent.ErrorNoInternet -> {
                showNoInternetError()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // stop collecting while the screen is not visible
        viewModel.flowJob?.cancel()
        // Cleared after cancelling so no stale job reference remains until onResume calls
        // startFlow again.
        viewModel.flowJob = null
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: collection restarts each time the screen returns to the foreground.
        viewModel.startFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pulling the root down to refresh forwards to viewModel.refresh(). The spinner is hidden
        // right after, without waiting for the refresh to finish.
        binding.root.setOnRefreshListener {
            viewModel.refresh()
            binding.root.isRefreshing = false
        }

        // Tapping personalise in the missing-personalisation view opens the personalisation
        // screen.
        binding.missingPersonalisation.onPersonalise = {
            (navigate(ProgressFragmentDirections.actionProgressToPersonalisation(), null))
        }

        binding.progressGambled.setOnClickListener {
            (navigate(ProgressFragmentDirections.actionProgressToInputGambled(), null))
        }
        binding.progressMoreInfo.setOnClickListener {
            (navigate(ProgressFragmentDirections.actionProgressToAddAndSplit(), null))
        }
    }
}

/*
 * Shows a personalisation screen whose title and text depend on the required isNewUser navigation
 * argument. The continue button navigates to the time-and-spend destination. New users see the
 * intro title and body text, and everyone else sees the finished title and subtitle.
 */
package com.belnolia.beanstalkhps.gambanapp.views.personalisation

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentPersonalisationBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PersonalisationFragment : Hilt_PersonalisationFragment() {

    private val args by navArgs<PersonalisationFragmentArgs>()
    private val binding by FragmentViewBindingProperty(FragmentPersonalisationBinding::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Continue goes on to the next onboarding step, the time and spend questions.
        binding.btnContinue.setOnClickListener { navigate(TIME_AND_SPEND_DESTINATION) }

        // The finished title is the default and only the new-user branch replaces it, so setText
        // runs once with the chosen id. Each branch only makes its own view visible and leaves the
        // other view unchanged.
        var titleText = R.string.personalisation_finished_title
        if (args.isNewUser) {
            binding.tvBody.visibility = View.VISIBLE
            titleText = R.string.personalisation_intro_title
        } else {
            binding.tvSubtitle.visibility = View.VISIBLE
        }

        binding.tvTitle.setText(titleText)
    }

    private companion object {
        /** The time and spend destination of the navigation graph. */
        const val TIME_AND_SPEND_DESTINATION = R.id.timeAndSpendFragment
    }
}

/*
 * Screen with a text whose links open through startActivity, and a reset button that navigates to
 * the reset-progress dialog by its action id.
 */
package com.belnolia.beanstalkhps.gambanapp.views.gambled

import android.os.Bundle
import android.view.View
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import androidx.navigation.ActionOnlyNavDirections
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentGambledBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GambledFragment : Hilt_GambledFragment() {

    private val binding by FragmentViewBindingProperty(FragmentGambledBinding::class.java)

    /**
     * Listeners are set after super.onViewCreated, once the view that the binding reads from
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped link opens in whichever app handles it; reset goes on to the reset dialog.
        binding.tvSpeakProfessional.setOnLinkClickListener { intent -> startActivity(intent) }
        binding.gambledReset.setOnClickListener { navigate(ActionOnlyNavDirections(R.id.toResetProgressDialog), null) }
    }

}

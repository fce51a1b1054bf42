/*
 * Shows the restricted-settings setup as a swipeable pager of steps, with a caption that follows
 * the selected page. When the view is created, it stamps the view model's permission status onto
 * every step, sets the first caption, wires the buttons, and then attaches the adapter and page
 * callback. Opening app settings tells the view model, whose new state reveals the continue
 * button. Continue navigates to shield setup and removes this screen from the back stack.
 */
package com.belnolia.beanstalkhps.gambanapp.views.restrictedsettings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.navOptions
import androidx.viewpager2.widget.ViewPager2
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentRestrictedSettingsBinding
import dagger.hilt.android.AndroidEntryPoint
import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import extensions.observe
import viewutils.setVisibleOrGone

@AndroidEntryPoint
class RestrictedSettingsFragment : Hilt_RestrictedSettingsFragment() {
    private val binding: FragmentRestrictedSettingsBinding by FragmentViewBindingProperty(
        FragmentRestrictedSettingsBinding::class.java,
    )
    private val viewModel: RestrictedSettingsViewModel by viewModels()
    private val bannerAdapter = RestrictedSettingsBannerAdapter()
    private lateinit var pager: ViewPager2
    private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    /**
     * Same list as the one handed to the adapter, so a pager position indexes it directly.
     */
    private lateinit var restrictedSettingsSteps: ArrayList<RestrictedSettingsStep>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        observe(viewModel.state, ::onRestrictedSettingsState)
    }

    private fun onRestrictedSettingsState(state: RestrictedSettingsState) {
        binding.btnContinue.setVisibleOrGone(state.continueButtonVisible)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Enum entries are shared singletons, so assigning permissionStatus here changes it for
        // every user of those entries, not just this screen.
        restrictedSettingsSteps =
            RestrictedSettingsStep.entries.map {
                it.apply { permissionStatus = viewModel.permissionStatus }
            } as ArrayList<RestrictedSettingsStep>

        onPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                // Each newly selected page refreshes the caption from its step.
                override fun onPageSelected(position: Int) =
                    mapAndAssignStep(restrictedSettingsSteps[position])
            }

        // Set the initial text for the first step.
        restrictedSettingsSteps.getOrNull(0)?.let { mapAndAssignStep(it) }

        with(binding) {
            btnSupport.setOnClickListener { navigateToSupport() }
            btnOpenApplicationSettings.setOnClickListener {
                openApplicationSettings()
            }
            btnContinue.setOnClickListener { navigateToShieldSetup() }
        }

        initializeBannerViewPager()
    }

    private fun mapAndAssignStep(step: RestrictedSettingsStep) {
        val tvStepText = binding.tvStepText
        // Deferred through the view's message queue, so the text is applied after the current
        // layout or page-change pass finishes.
        tvStepText.post {
            tvStepText.text = requireContext().getText(step.stepText.getStringResId())
        }
    }

    private fun initializeBannerViewPager() {
        pager =
            binding.bvpRestrictedSettingsSteps

        // The adapter and callback are set before the adapter takes the page list.
        pager.adapter = bannerAdapter
        pager.registerOnPageChangeCallback(onPageChangeCallback)
        bannerAdapter.submit(restrictedSettingsSteps)
    }

    private fun openApplicationSettings() {
        val intent =
            Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        // Reported only after the intent has been started; the resulting state makes the continue
        // button visible.
        viewModel.onApplicationSettingsOpened()
    }

    private fun navigateToShieldSetup() {
        navigate(
            ActionOnlyNavDirections(R.id.action_restrictedSettingsFragment_to_shieldSetupFragment),
            navOptions {
                // The inclusive pop removes this screen too, so going back from shield setup does
                // not return here.
                popUpTo(R.id.restrictedSettingsFragment) {
                    inclusive = true
                }
            },
        )
    }

    private fun navigateToSupport() {
        openWebDestination(WebDestination.Support)
    }
}

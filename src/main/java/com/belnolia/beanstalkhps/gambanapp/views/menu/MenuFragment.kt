/*
 * Renders the app menu as a vertical list with a legal footer and turns taps on its entries into
 * navigation, web pages, a logout or an external activity. In onCreate the fragment subscribes to
 * the view model's state and one-off events, then calls loadMenu. Each state sets the footer's
 * visibility and replaces the list in the adapter. For each view, onViewCreated installs the click
 * handler, layout manager and divider. The adapter outlives views and is attached to the list on
 * resume and detached on stop. A logout reaches the screen only as a NavLoading event, which sends
 * the user to the loading screen.
 */
package com.belnolia.beanstalkhps.gambanapp.views.menu

import com.belnolia.beanstalkhps.gambanapp.arch.viewbinding.FragmentViewBindingProperty
import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.web.WebDestination
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.FragmentMenuBinding
import dagger.hilt.android.AndroidEntryPoint
import extensions.observe
import extensions.observeEvents
import kotlinx.coroutines.flow.SharedFlow
import app.di.DashboardDirections
import views.setVisible

/**
 * Presentation layer for the app menu.
 *
 * Data flows through [viewModel] and is displayed in [adapter].
 */
@AndroidEntryPoint
class MenuFragment : Hilt_MenuFragment() {

    private val binding by FragmentViewBindingProperty(FragmentMenuBinding::class.java)
    private val viewModel by viewModels<MenuViewModel>()

    /**
     * Created once per fragment instance, so the adapter and its list survive the view being
     * destroyed and recreated; each new view reattaches this same adapter instead of building a
     * new one.
     */
    private val adapter = MenuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe(viewModel.stateFlow, ::onMenuState)
        observeEvents(viewModel.eventChannel.flow, ::onMenuEvent)
        viewModel.loadMenu()
    }

    private fun onMenuState(state: MenuState) {
        // MenuState defaults this to true, so the footer shows until a state says otherwise.
        binding.llLegalFooter.setVisible(state.showLegalFooter)
        adapter.submitList(state.items)
    }

    private fun onMenuEvent(event: MenuEvent) {
        // Only NavLoading, which the view model sends after a logout, leads anywhere; any other
        // event is ignored.
        when (event) {
            MenuEvent.NavLoading -> navigate(
                MenuFragmentDirections.actionShowLoading(),
                null
            )
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // Attached each time the fragment resumes and cleared in onStop, so the list view holds
        // the adapter only between those callbacks.
        binding.rvMenuItems.adapter = adapter
    }

    override fun onStop() {
        super.onStop()
        binding.rvMenuItems.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on every new view lifecycle, since the same adapter instance serves each view
        // the fragment creates.
        viewLifecycleOwner.lifecycle.addObserver(adapter)
        binding.tvEula.setOnLinkClickListener { openWebDestination(WebDestination.EULA, null) }
        binding.tvPrivacyPolicy.setOnLinkClickListener { openWebDestination(WebDestination.Privacy, null) }
        // popUpTo with inclusive true removes the menu itself from the back stack whenever these
        // options are passed, so Back from the target screen does not return to it; location
        // select, EULA and privacy are opened without them and keep the menu underneath.
        adapter.onMenuItemClickListener = { menuItem ->
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.menu_fragment, true)
                .build()
            when (val item = menuItem.item) {
                MenuItem.CreateAccount -> navigate(
                    directions = MenuFragmentDirections.actionShowSignup(),
                    navOptions = navOptions
                )
                MenuItem.Login -> navigate(
                    directions = MenuFragmentDirections.actionShowLogin(),
                    navOptions = navOptions
                )
                is MenuItem.Location -> navigate(MenuFragmentDirections.actionShowLocationSelect(), null)
                MenuItem.Profile -> navigate(
                    directions = MenuFragmentDirections.actionShowProfileInfo(),
                    navOptions = navOptions
                )
                // No navigation happens here: the view model logs out and then sends NavLoading,
                // which onMenuEvent handles.
                MenuItem.Logout -> viewModel.logout()
                MenuItem.Report -> navigate(
                    directions = MenuFragmentDirections.actionShowReport(),
                    navOptions = navOptions
                )
                MenuItem.Troubleshooting -> navigate(
                    directions = MenuFragmentDirections.actionShowTroubleshooting(),
                    navOptions = navOptions
                )
                MenuItem.TechnicalSupport -> navigate(
                    directions = MenuFragmentDirections.actionShowTechnicalSupport(),
                    navOptions = navOptions
                )
                MenuItem.TakeTour -> navigate(
                    directions = DashboardDirections(
                        /* startTour = */ true,
                        /* performFullTour = */ true
                    ),
                    navOptions = navOptions
                )
                MenuItem.MyDevices -> openWebDestination(WebDestination.Devices, navOptions)
                MenuItem.RequestFeature -> navigate(
                    directions = MenuFragmentDirections.actionShowRequestFeature(),
                    navOptions = navOptions
                )
                MenuItem.FeedbackReview -> navigate(
                    directions = MenuFragmentDirections.actionShowFeedbackReview(),
                    navOptions = navOptions
                )
                MenuItem.Account -> openWebDestination(WebDestination.Account, navOptions)
                is MenuItem.ManageSubscription -> try {
                    // The intent comes from the item itself; if no installed activity can handle
                    // it, the exception is caught and a generic error is shown instead of the
                    // fragment crashing.
                    startActivity(item.intent)
                } catch (ex: ActivityNotFoundException) {
                    showGenericError()
                }
                else -> Unit
            }
        }
        // Set once per view in onViewCreated, so each new RecyclerView gets exactly one divider
        // decoration.
        binding.rvMenuItems.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMenuItems.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
    }
}

/*
 * Hosts the navigation graph and links MainViewModel to the screen's views: toolbar, bottom
 * navigation, alert and no-internet banners, loading layout and the guided tour. The view model's
 * uiState flows through MainStateCollector into onMainState, and its event channel flows into
 * onMainEvent, which navigates, drives the tour or handles notifications. Each NavController
 * destination change goes back the other way: onDestinationChanged writes the destination and menu
 * item into the view model's navigation state, then starts or cancels its primaryScope and
 * secondaryScope jobs. onActivityResult relays sign-in results to the Google, Facebook and Twitter
 * helpers. onCreate must set the content view before anything looks up the nav host or the
 * binding.
 */
package com.belnolia.beanstalkhps.gambanapp.ui.main

import alerts.AlertHandler
import alerts.AlertItem
import alerts.AlertListener

import com.google.android.gms.common.api.ApiException

import extensions.observeEvents

import listeners.NavLayoutListener

import logging.logError

import app.login.GoogleLoginHelper
import app.login.LoginManager
import login.SignInResultHandler
import app.login.TwitterLoginHelper

import mainscreen.BaseMainActivity
import app.main.MainWindowInsetsListener
import app.main.NavBarItemsProvider
import app.di.DashboardDirections
import app.di.LinksSupportDirections
import app.di.PerksDirections
import app.feature.BadgesLink
import app.feature.LinksAndResourcesLink
import app.feature.NotificationDashboardLink
import app.feature.NotificationDeepLinkMapper
import app.feature.NotificationDeepLinkParseError
import app.feature.NotificationPostLink
import app.feature.PerksLink
import app.feature.SelfExclusionLink
import app.feature.UnsupportedDirectionsLink
import app.main.MainAction
import app.main.NoTour
import app.main.NotificationReceived
import com.belnolia.beanstalkhps.gambanapp.views.notification.NotificationDialog
import messaging.notification.TourStep
import app.main.MainScreenEvent
import app.main.MainState
import app.main.MainViewModelAction
import app.main.Tour
import app.main.handleNotificationIntent
import mainscreen.PrimaryScopeTask
import app.main.ScaffoldStateCollector
import mainscreen.SecondaryScopeTask

import navstate.NavigationState

import requests.ActivityRequestCode

import state.LoadingStateListener
import state.MainStateCollector
import state.StateListener

import com.google.android.gms.tasks.RuntimeExecutionException

import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthException
import com.twitter.sdk.android.core.TwitterAuthToken
import com.twitter.sdk.android.core.TwitterSession

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.children
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.appcompat.view.menu.MenuItemImpl

import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.domain.model.navigation.NavBarState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarIconState
import com.belnolia.beanstalkhps.domain.model.navigation.ToolbarState
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ActivityMainBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes

import io.sentry.android.core.SentryLogcatAdapter

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Acts as the NavController destination listener, as the StateListener for loading state and as
 * the AlertListener for banner alerts, so the collectors and the nav controller call back into
 * this activity directly.
 */
class MainActivity : BaseMainActivity(), NavController.OnDestinationChangedListener,
    StateListener, AlertListener {

    lateinit var binding: ActivityMainBinding
    /**
     * These three helpers are read in onActivityResult. Reading one while it is still unset throws
     * UninitializedPropertyAccessException, so they must be assigned before any activity result
     * arrives.
     */
    lateinit var googleLogin: GoogleLoginHelper
    lateinit var facebookLogin: LoginManager
    lateinit var twitterLogin: TwitterLoginHelper

    /**
     * Gets its loading layout and a back callback in onCreate. onEnabled and onDisabled from the
     * StateListener are forwarded to it.
     */
    val loadingStateListener = LoadingStateListener()
    /**
     * Has nothing to draw into until onCreate assigns the banner view, so showAlert must not run
     * before that.
     */
    val alertHandler = AlertHandler()

    override fun showAlert(alert: AlertItem, index: Int) {
        alertHandler.showAlert(alert, index)
    }

    /**
     * Looks the NavHostFragment up on every call rather than caching it. The cast fails if the nav
     * host fragment is not in the fragment manager yet, so call this only after setContentView.
     */
    fun navController(): NavController = (
            supportFragmentManager.findFragmentById(R.id.main_nav_host)
                    as NavHostFragment
            ).navController

    /**
     * Each lookup step falls back to the closest view found so far. With index 2 and five tabs,
     * the result is the first child of the third item. With index 9, getChildAt returns null, so
     * the menu view itself is returned. With no child at all, the navigation view is returned.
     */
    fun navigationItemView(index: Int): View = binding.navigation.run {
        /** The first child of the navigation view, holding the item views. */
        val navigationBarMenuView = getChildAt(0) as? ViewGroup
        /** The item view at the given position. */
        val item = navigationBarMenuView?.getChildAt(index) as? ViewGroup

        /** The first child of the item, else the closest parent that was found. */
        item?.getChildAt(0)
            ?: item
            ?: navigationBarMenuView
            ?: this
    }

    /**
     * Created lazily on first access and scoped to the activity, so the same instance and its
     * running jobs survive a configuration change.
     */
    val mainViewModel: MainViewModel by viewModels()

    override fun onEnabled() {
        loadingStateListener.onEnabled()
    }

    override fun onDisabled() {
        loadingStateListener.onDisabled()
    }

    /**
     * Handles three providers in a fixed order. Google is handled only for its own request code,
     * Facebook's callback manager receives every result, and the Twitter step runs last.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val googleLoginHelper = googleLogin
        // Task.result throws RuntimeExecutionException when the sign-in task failed, which leads
        // into the catch below. A success is cast to GoogleSignInAccount and passed to the helper.
        if (requestCode == ActivityRequestCode.GoogleSignIn.code) {
            try {
                googleLoginHelper.handleSignInResult(
                    GoogleSignIn.getSignedInAccountFromIntent(data).result as GoogleSignInAccount
                )
            }
            catch (e: RuntimeExecutionException) {
                // Only an ApiException cause with SIGN_IN_CANCELLED counts as a user cancel.
                // Every other RuntimeExecutionException reports false, as does any other Throwable
                // below.
                var cancelled = false
                if (e.cause is ApiException) {
                    if ((e.cause as ApiException).status.statusCode ==
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    ) {
                        cancelled = true
                    }
                }
                (googleLoginHelper.callback as SignInResultHandler?)?.onSignInFailed(cancelled)
            }
            catch (t: Throwable) {
                (googleLoginHelper.callback as SignInResultHandler?)?.onSignInFailed(false)
            }
        }

        // Facebook's login result goes to the helper's kept CallbackManager, which answers only
        // Facebook's request codes.
        facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data)

        // Completes a pending Twitter authorization, if there is one.
        val sessionHelper = twitterLogin.sessionHelper
        Twitter.getLogger()
        val authState = sessionHelper.authState
        // Without a stored handler there is no authorization in progress, so only the debug log
        // below runs. If a handler exists but the request code differs, nothing happens and the
        // handler is kept for a later result.
        if (authState.authHandlerRef.get() != null) {
            val pendingRequest = authState.authHandlerRef
            val authRequest = pendingRequest.get()

            // Only a result with request code 140 completes the stored authorization request.
            if (authRequest != null && 140 == requestCode) {
                val pendingRequestCallback = authRequest.callback

                // A successful result carries the token, secret, screen name and user id as
                // extras. A missing user_id defaults to 0.
                if (resultCode == Activity.RESULT_OK) {
                    val tk = data!!.getStringExtra("tk")
                    val ts = data.getStringExtra("ts")
                    val name = data.getStringExtra("screen_name")
                    val id = data.getLongExtra("user_id", 0L)

                    pendingRequestCallback.success(Result(TwitterSession(TwitterAuthToken(tk, ts), id, name)))
                }
                else {
                    // A failure reports the provider's own TwitterAuthException when the intent
                    // carries one, otherwise a generic one.
                    if (data != null && data.hasExtra("auth_error"))
                        pendingRequestCallback.failure(data.getSerializableExtra("auth_error") as TwitterAuthException)
                    else
                        pendingRequestCallback.failure(TwitterAuthException("Authorize failed."))
                }

                // Clearing the reference marks the authorization as finished, so a later result
                // with the same code does not call the callback a second time.
                pendingRequest.set(null)
            }
        }
        else {
            Twitter.getLogger()

            // Logged at debug level through Sentry's logcat adapter with tag "Twitter" and no
            // throwable.
            SentryLogcatAdapter.d("Twitter", "Authorize not in progress", null)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so the window draws behind the system
        // bars. The inset listeners below then pad the views.
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // color for status bar
            isAppearanceLightStatusBars = false
        }

        // false selects light-coloured status bar icons.
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).apply { setContentView(root) }
        // The banner and the content get separate MainWindowInsetsListener instances, with
        // selector 0 and selector 1 respectively.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.bannerNoInternet,
            MainWindowInsetsListener(this, 0)
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.content,
            MainWindowInsetsListener(this, 1)
        )
        binding.layoutLoading.let { layoutLoading ->
            loadingStateListener.let {
                it.loadingLayout = layoutLoading
                // The callback is registered disabled, so back presses pass through. Once it is
                // enabled, its empty body consumes them.
                it.backCallback = onBackPressedDispatcher.addCallback(enabled = false, onBackPressed = {})
            }
        }

        alertHandler.view = binding.banner

        // Toolbar clicks go straight to the view model, which must implement the toolbar's click
        // listener.
        binding.toolbar.setOnToolbarClickListener(mainViewModel)

        // Each lambda builds a MainViewModelAction for this activity with a fixed selector and
        // invokes it at click time. Dismissing the banner uses selector 0, and the tour buttons
        // below use 1 to 3.
        binding.bannerNoInternet.onDismiss = { MainViewModelAction(this, 0)() }

        val controller = navController()
        // NavController calls a newly added listener right away with the current destination, if
        // there is one. This means the view model's navigation state and scope jobs are set from
        // the start.
        controller.addOnDestinationChangedListener(this)
        // Makes bottom navigation taps navigate to the matching graph destinations and highlight
        // the tab on change. onMainState later overrides the checked tab.
        NavigationUI.setupWithNavController(binding.navigation, controller)

        binding.tour.onStopClick = { MainViewModelAction(this, 1)() }
        binding.tour.onNextClick = { MainViewModelAction(this, 2)() }
        binding.tour.onBackClick = { MainViewModelAction(this, 3)() }

        val state = mainViewModel.uiState
        // The collector receives this activity twice: as lifecycle owner and as StateListener.
        // Each emitted MainState reaches onMainState.
        lifecycleScope.launch {
            MainStateCollector(
                owner = this@MainActivity,
                state = state,
                listener = this@MainActivity,
                callback = ::onMainState,
            )
        }

        // Every MainAction sent through the view model's event channel is handled by onMainEvent.
        observeEvents(mainViewModel.eventChannel.flow, ::onMainEvent)

        // This collector runs in lifecycleScope, like the other collectors, so it ends with this
        // activity instance and the recreated activity starts a single new one.
        mainViewModel.apply {
            lifecycleScope.launch {
                ScaffoldStateCollector(this@apply).collectScaffoldStates()
            }
        }

        lifecycleScope.launch {
            // Launched in lifecycleScope, so notification intent handling is cancelled together
            // with this activity instance.
            handleNotificationIntent()
        }

        // Reacts to layout changes of the bottom navigation through NavLayoutListener, using
        // selector 1.
        binding.navigation.addOnLayoutChangeListener(NavLayoutListener(this, 1))
    }

    override fun onPause() {
        super.onPause()

        // The jobs live in viewModelScope and would otherwise survive this activity. They are
        // cancelled only when the activity is really finishing, not on a configuration change, so
        // a recreated activity keeps using them.
        if (isFinishing) {
            mainViewModel.apply {
                primaryScope.apply { if (isActive) cancel() }
                secondaryScope.apply { if (isActive) cancel() }
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Converts the graph's resource id into the domain destination. An id without a branch is
        // logged with its display name and becomes InvalidDestination, which is in no menu list,
        // so the selected menu item is cleared.
        val dest = when (destination.id) {
            R.id.noInternetDialog -> AppDestination.NoInternetDialog
            R.id.emailNotVerifiedDialog -> AppDestination.EmailNotVerifiedDialog
            R.id.accessibilityDisclosureDialog -> AppDestination.AccessibilityDisclosureDialog
            R.id.selfExclusionDetailDialog -> AppDestination.SelfExclusionDetailDialog
            R.id.endTourDialog -> AppDestination.EndTourDialog
            R.id.linksSupportFilterDialog -> AppDestination.LinksSupportFilterDialog
            R.id.linksSupportSortDialog -> AppDestination.LinksSupportSortDialog
            R.id.perksFilterDialog -> AppDestination.PerksFilterDialog
            R.id.perksSortDialog -> AppDestination.PerksSortDialog
            R.id.countrySelectorDialog -> AppDestination.CountrySelectorDialog
            R.id.resetProgressDialog -> AppDestination.ResetProgressDialog
            R.id.contactSupportDialog -> AppDestination.ContactSupportDialog
            R.id.loginFragment -> AppDestination.LoginFragment
            R.id.forgotPasswordFragment -> AppDestination.ForgotPasswordFragment
            R.id.passwordLinkFragment -> AppDestination.PasswordLinkFragment
            R.id.adsFragment -> AppDestination.AdsFragment
            R.id.registerFragment -> AppDestination.RegisterFragment
            R.id.registerSocialFragment -> AppDestination.RegisterSocialFragment
            R.id.registerWithEmailFragment -> AppDestination.RegisterWithEmailFragment
            R.id.subscriptionPlansFragment -> AppDestination.SubscriptionPlansFragment
            R.id.subscriptionConfirmationFragment -> AppDestination.SubscriptionConfirmationFragment
            R.id.verifyEmailFragment -> AppDestination.VerifyEmailFragment
            R.id.personalisationFragment -> AppDestination.PersonalisationFragment
            R.id.timeAndSpendFragment -> AppDestination.TimeAndSpendFragment
            R.id.hobbyFragment -> AppDestination.HobbyFragment
            R.id.setupProtectionFragment -> AppDestination.SetupProtectionFragment
            R.id.installationStepsFragment -> AppDestination.InstallationStepsFragment
            R.id.restrictedSettingsFragment -> AppDestination.RestrictedSettingsFragment
            R.id.setupCompleteFragment -> AppDestination.SetupCompleteFragment
            R.id.allBlockedFragment -> AppDestination.AllBlockedFragment
            R.id.someBlockedFragment -> AppDestination.SomeBlockedFragment
            R.id.noneBlockedFragment -> AppDestination.NoneBlockedFragment
            R.id.purchasePendingFragment -> AppDestination.PurchasePendingFragment
            R.id.dashboardFragment -> AppDestination.DashboardFragment
            R.id.progressFragment -> AppDestination.ProgressFragment
            R.id.badgesFragment -> AppDestination.BadgesFragment
            R.id.gamblingInfoFragment -> AppDestination.GamblingInfoFragment
            R.id.gambledFragment -> AppDestination.GambledFragment
            R.id.selfExclusionFragment -> AppDestination.SelfExclusionFragment
            R.id.layeredSelfExclusionInfoFragment -> AppDestination.LayeredSelfExclusionInfoFragment
            R.id.featureRequestFragment -> AppDestination.FeatureRequestFragment
            R.id.feedbackFragment -> AppDestination.FeedbackFragment
            R.id.linksSupportFragment -> AppDestination.LinksSupportFragment
            R.id.perksFragment -> AppDestination.PerksFragment
            R.id.profileFragment -> AppDestination.ProfileFragment
            R.id.reportFragment -> AppDestination.ReportFragment
            R.id.reportAppFragment -> AppDestination.ReportAppFragment
            R.id.reportSiteFragment -> AppDestination.ReportSiteFragment
            R.id.takeTourFragment -> AppDestination.TakeTourFragment
            R.id.menu_fragment -> AppDestination.MenuFragment
            R.id.notificationsFragment -> AppDestination.NotificationsFragment
            R.id.notificationPermissionsFragment -> AppDestination.NotificationPermissionsFragment
            R.id.landingPageFragment -> AppDestination.LandingPageFragment
            R.id.loadingFragment -> AppDestination.LoadingFragment
            R.id.technicalSupportFragment -> AppDestination.TechnicalSupportFragment
            R.id.webViewFragment -> AppDestination.WebViewFragment
            R.id.newUpdateFragment -> AppDestination.NewUpdateFragment
            R.id.downloadUpdateDialog -> AppDestination.DownloadUpdateDialog
            R.id.registerWebFragment -> AppDestination.RegisterWebFragment
            R.id.accessibilitySetupFragment -> AppDestination.AccessibilitySetupFragment
            R.id.accessibilitySetupIssuesFragment -> AppDestination.AccessibilitySetupIssuesFragment
            R.id.licenseRevokedDialog -> AppDestination.LicenseRevokedDialog
            R.id.submissionThankYouDialog -> AppDestination.SubmissionThankYouDialog
            R.id.belnoliaUnavailableDialog -> AppDestination.BelnoliaUnavailableDialog
            R.id.lastGambledFragment -> AppDestination.LastGambledFragment
            R.id.confirmLastGambledDialog -> AppDestination.ConfirmLastGambledDialog
            R.id.skipLastGambledDialog -> AppDestination.SkipLastGambledDialog
            R.id.googlePlayUnavailableDialog -> AppDestination.GooglePlayUnavailableDialog
            R.id.permissionNoticeDialog -> AppDestination.PermissionNoticeDialog
            R.id.reportThankYouDialog -> AppDestination.ReportThankYouDialog
            R.id.badgeDialog -> AppDestination.BadgeDialog
            R.id.accessibilitySetupIssuesDialog -> AppDestination.AccessibilitySetupIssuesDialog
            R.id.troubleshootingFragment -> AppDestination.TroubleshootingFragment
            R.id.newFeaturesTourFragment -> AppDestination.NewFeaturesTourFragment
            else -> {
                logError("NavDestination mapping missing for " + destination.displayName)
                AppDestination.InvalidDestination
            }
        }

        val inSettingsBranch: Boolean

        mainViewModel.apply {
            // Publishes the destination and, outside the menu, the menu item it belongs to.
            val navigationState = dataStore.navigation as NavigationState
            navigationState.currentDestination.update { dest }

            // Inside the menu screen the previously selected item is kept. Everywhere else it is
            // recomputed. For example, ReportSiteFragment selects MenuItem.Report, and
            // DashboardFragment selects null, which clears the highlight.
            if (dest != AppDestination.MenuFragment) {
                val menuItem: MenuItem? = when (dest) {
                    AppDestination.LoginFragment -> MenuItem.Login
                    AppDestination.AdsFragment,
                    AppDestination.RegisterFragment,
                    AppDestination.RegisterWithEmailFragment,
                    AppDestination.RegisterSocialFragment -> MenuItem.CreateAccount
                    AppDestination.ProfileFragment -> MenuItem.Profile
                    AppDestination.TechnicalSupportFragment -> MenuItem.TechnicalSupport
                    AppDestination.TroubleshootingFragment -> MenuItem.Troubleshooting
                    AppDestination.ReportFragment,
                    AppDestination.ReportAppFragment,
                    AppDestination.ReportSiteFragment -> MenuItem.Report
                    AppDestination.FeatureRequestFragment -> MenuItem.RequestFeature
                    AppDestination.FeedbackFragment -> MenuItem.FeedbackReview
                    else -> null
                }
                navigationState.selectedMenuItem.update { menuItem }
            }

            // A destination may belong to both sets, in which case both jobs run at once.
            val inPrimaryBranch = MainViewModel.primaryDestinations.contains(dest)
            inSettingsBranch = MainViewModel.allDestinations.contains(dest)

            // Jobs are started only when none is active, so moving between two primary
            // destinations keeps the same job. Leaving the set cancels it, and entering again
            // launches a new one.
            if (inPrimaryBranch) {
                if (!primaryScope.isActive)
                    primaryScope = viewModelScope.launch { PrimaryScopeTask(this@apply) }
            } else if (primaryScope.isActive)
                primaryScope.cancel()

            if (inSettingsBranch) {
                if (!secondaryScope.isActive)
                    secondaryScope =
                        viewModelScope.launch { SecondaryScopeTask(this@apply) }
            } else if (secondaryScope.isActive)
                secondaryScope.cancel()
        }
    }

    /**
     * RenderEffect exists only from API 31, so on older devices this call does nothing. Passing
     * null removes any blur set before.
     */
    fun applyBlur(blur: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = if (blur) {
                val tileMode = Shader.TileMode.CLAMP
                // The same 20 px radius is used on both axes. CLAMP repeats edge pixels rather
                // than blurring in transparency at the borders.
                RenderEffect.createBlurEffect(BLUR_RADIUS, BLUR_RADIUS, tileMode)
            } else null
            binding.content.setRenderEffect(blurEffect)
            binding.bannerNoInternet.setRenderEffect(blurEffect)
        }
    }

    /** Dims and blurs the content behind the tour, or clears that again. */
    fun setTourMode(enabled: Boolean) {
        applyBlur(enabled)
    }

    /** Applies the main state: toolbar icons, nav bar with its checked tab, no-internet banner. */
    private fun onMainState(state: MainState) {
        val toolbar = binding.toolbar
        // Each toolbar state sets the menu and notification icons as a pair. For example,
        // Notifications gives an idle menu icon and an active notifications icon, while Hidden
        // hides both icons and the toolbar itself.
        val (menu, notifications) = when (state.toolbarState) {
            ToolbarState.Menu -> ToolbarIconState.VisibleActive to ToolbarIconState.Hidden
            ToolbarState.Hidden -> ToolbarIconState.Hidden to ToolbarIconState.Hidden
            ToolbarState.Visible -> ToolbarIconState.VisibleIdle to ToolbarIconState.Hidden
            ToolbarState.Notifications -> ToolbarIconState.VisibleIdle to ToolbarIconState.VisibleActive
        }
        toolbar.isVisible = state.toolbarState != ToolbarState.Hidden
        toolbar.menuIconState = menu
        toolbar.notificationsIconState = notifications
        // The icon states are set first and applied together afterwards.
        toolbar.updateIcons()

        // Only tab states present in the destinationIds map yield an item id. A state missing from
        // the map gives null, as Hidden and Visible do, which leaves every tab unchecked.
        val checkedItem: Int? = when (state.navBarState) {
            NavBarState.VisibleOnDashboard -> {
                logError("This NavBarState should be filtered before reaching the UI")
                null
            }
            NavBarState.Hidden, NavBarState.Visible -> null
            else -> destinationIds.value[state.navBarState]
        }
        // VisibleOnDashboard is logged and then treated as hidden, so the bar shows only for the
        // remaining states.
        binding.navigation.isVisible = state.navBarState != NavBarState.Hidden &&
            state.navBarState != NavBarState.VisibleOnDashboard
        // Exclusive checking is switched off so that every item can be unchecked when no tab
        // matches, and restored so user taps still select a single item.
        binding.navigation.menu.children.filterIsInstance<MenuItemImpl>().forEach {
            it.isExclusiveCheckable = false
            it.isChecked = checkedItem != null && it.itemId == checkedItem
            it.isExclusiveCheckable = true
        }

        // The banner's visibility follows the state flag on every emission.
        binding.bannerNoInternet.isVisible = state.showNoInternetBanner
    }

    private fun onMainEvent(event: MainAction) {
        // The three Open events use global action ids, so they work from any destination in the
        // graph.
        val controller = navController()
        when (event) {
            MainScreenEvent.OpenProtection -> controller.navigate(ActionOnlyNavDirections(R.id.nav_protection))
            MainScreenEvent.OpenPreferences -> controller.navigate(ActionOnlyNavDirections(R.id.nav_preferences))
            MainScreenEvent.OpenSelfExclusion -> controller.navigate(ActionOnlyNavDirections(R.id.nav_self_exclusion))
            MainScreenEvent.NavigateUp -> controller.navigateUp()
            // Ending the tour or having no tour both hide the overlay and remove the blur, which
            // reverses the last two steps of showTourStep.
            MainScreenEvent.TourFinished, NoTour -> {
                binding.tour.isVisible = false
                setTourMode(false)
            }
            is Tour -> showTourStep(event.step)
            is NotificationReceived -> {
                // The notification is destructured into its payload and a flag. The flag chooses
                // between showing the message in a dialog and following the deep link straight
                // away.
                val (data, shouldShowMessage) = event.notification
                if (shouldShowMessage) {
                    NotificationDialog()
                        .also { it.notificationData = data }
                        .show(supportFragmentManager, "NotificationDialog")
                } else {
                    // Each parsed link becomes one navigation call. Unsupported directions and
                    // parse errors are only logged, so the current screen stays as it is.
                    when (val link = NotificationDeepLinkMapper(data).parse()) {
                        is NotificationDashboardLink -> controller.navigate(DashboardDirections(false, false))
                        BadgesLink -> controller.navigate(ActionOnlyNavDirections(R.id.action_global_badgesFragment))
                        is NotificationPostLink -> controller.navigate(ActionOnlyNavDirections(R.id.action_global_newsPost))
                        LinksAndResourcesLink -> controller.navigate(LinksSupportDirections())
                        is PerksLink -> controller.navigate(PerksDirections())
                        is SelfExclusionLink -> controller.navigate(ActionOnlyNavDirections(R.id.action_global_selfExclusionFragment))
                        is UnsupportedDirectionsLink -> logError("Navigating from MainActivity failed due to unknown notification deep link directions: ${link.directions}")
                        NotificationDeepLinkParseError -> logError("Navigating from MainActivity failed due to notification deep link parsing error.")
                    }
                }
            }
        }
    }

    /**
     * Shows one tour step: its title and text, Back only when there is an earlier step, and the dim
     * layer over everything but the toolbar (step 0, the menu icon) or the bottom navigation (the
     * tabs, steps 1 to 6).
     */
    private fun showTourStep(step: TourStep) {
        val tourBinding = binding.tour.binding
        // Each step maps to one title and body string pair. Because the when has no else branch, a
        // new TourStep value stops compiling until it gets its own strings here.
        val (title, body) = when (step) {
            TourStep.Menu -> R.string.tour_menu_title to R.string.tour_menu_body
            TourStep.Dashboard -> R.string.tour_dashboard_title to R.string.tour_dashboard_body
            TourStep.Progress -> R.string.tour_progress_title to R.string.tour_progress_body
            TourStep.Badges -> R.string.tour_badges_title to R.string.tour_badges_body
            TourStep.SelfExclusion -> R.string.tour_layers_title to R.string.tour_layers_body
            TourStep.LinksAndResources -> R.string.tour_links_title to R.string.tour_links_body
            TourStep.Perks -> R.string.tour_perks_title to R.string.tour_perks_body
        }
        tourBinding.tvTitle.text = getString(title)
        tourBinding.tvBody.text = getString(body)
        // INVISIBLE rather than gone, so the other tour controls do not move between steps.
        val hasPreviousStep = mainViewModel.tourGuide?.previousDestination(publish = false) != null
        tourBinding.btnBack.visibility = if (hasPreviousStep) View.VISIBLE else View.INVISIBLE

        // The dim area starts as the root's drawing rectangle. For a 1080 x 2400 root, step Menu
        // with a 160 px toolbar gives top 160 and height 2240. Any other step with a 200 px
        // navigation bar gives bottom 2200 and height 2200 from the top.
        val dimArea = Rect()
        binding.root.getDrawingRect(dimArea)
        if (step == TourStep.Menu) {
            dimArea.top += binding.toolbar.height
        } else {
            dimArea.bottom -= binding.navigation.height
        }
        // Replacing the layout params with FrameLayout ones means the dim view's parent must be a
        // FrameLayout. The y offset then moves the view down to the area's top.
        tourBinding.ivDim.layoutParams = FrameLayout.LayoutParams(dimArea.width(), dimArea.height())
        tourBinding.ivDim.y = dimArea.top.toFloat()
        // The content is blurred before the overlay becomes visible, so the overlay appears over
        // blurred content.
        setTourMode(true)
        binding.tour.isVisible = true
    }

    companion object {
        /** Blur radius in pixels of the content behind the tour. */
        const val BLUR_RADIUS = 20f

        /**
         * Holds the map from each bottom-bar state to its menu item id. onMainState uses it to
         * pick the checked tab.
         */
        val destinationIds = lazy(NavBarItemsProvider)

        /**
         * Reading value here runs the provider as soon as the companion object is initialized. The
         * count stays at the map's size from that moment on.
         */
        val destinationCount = (destinationIds.value as Map<*, *>).size
    }
}

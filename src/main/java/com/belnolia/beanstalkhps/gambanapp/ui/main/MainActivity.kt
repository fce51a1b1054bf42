package com.belnolia.beanstalkhps.gambanapp.ui.main

import alerts.AlertHandler
import alerts.AlertItem
import alerts.AlertListener

import api.ApiStatusException

import flows.collectEvents

import listeners.NavLayoutListener

import logging.logError

import app.login.GoogleLoginHelper
import login.SignInResultHandler
import app.login.TwitterLoginHelper

import mainscreen.BaseMainActivity
import app.main.MainWindowInsetsListener
import app.main.NavBarItemsProvider
import app.main.NotificationIntentHandler
import mainscreen.PrimaryScopeTask
import app.main.ScaffoldStateCollector
import mainscreen.SecondaryScopeTask

import navstate.NavigationState

import requests.ActivityRequestCode

import state.LoadingStateListener
import state.MainStateCollector
import state.StateListener

import tasks.TaskExecutionException

import twitter.AuthException
import twitter.AuthToken
import twitter.TwitterKit
import twitter.UserSession

import twitterauth.AuthRequest

import app.altelio.SharedDelegate

import util.LazyFactory

import android.app.Activity
import android.content.Intent
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment

import com.belnolia.beanstalkhps.domain.model.navigation.AppDestination
import com.belnolia.beanstalkhps.domain.model.navigation.MenuItem
import com.belnolia.beanstalkhps.gambanapp.R
import com.belnolia.beanstalkhps.gambanapp.databinding.ActivityMainBinding
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes

import io.sentry.android.core.B_2

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainActivity : BaseMainActivity(), NavController.OnDestinationChangedListener,
    StateListener, AlertListener {

    lateinit var binding: ActivityMainBinding
    lateinit var googleLogin: GoogleLoginHelper
    lateinit var twitterLogin: TwitterLoginHelper

    val loadingStateListener = LoadingStateListener()
    val alertHandler = AlertHandler()

    override fun showAlert(alert: AlertItem, index: Int) {
        alertHandler.showAlert(alert, index)
    }

    fun navController(): NavController = (
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    as NavHostFragment
            ).navController

    /**
     * This never returns null. It falls back to the nearest view it found. For example, an index
     * past the last item returns the menu view, and an empty navigation view returns itself.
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

    val mainViewModel: MainViewModel by viewModels()

    override fun onEnabled() {
        loadingStateListener.onEnabled()
    }

    override fun onDisabled() {
        loadingStateListener.onDisabled()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val googleLoginHelper = googleLogin
        // A result with the Google sign-in request code always ends in exactly one helper call:
        // handleSignInResult on success, or onSignInFailed if an exception is thrown.
        if (requestCode == ActivityRequestCode.GoogleSignIn.code) {
            try {
                googleLoginHelper.handleSignInResult(
                    io.sentry.config.a_2.l(data).result as GoogleSignInAccount
                )
            }
            catch (e: TaskExecutionException) {
                // Only an ApiStatusException cause with SIGN_IN_CANCELLED counts as a user cancel.
                // Every other TaskExecutionException reports false, as does any other Throwable
                // below.
                var cancelled = false
                if (e.cause is ApiStatusException) {
                    if ((e.cause as ApiStatusException).status.statusCode ==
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

        // Completes a pending Twitter authorization, if there is one.
        val sessionHelper = twitterLogin.sessionHelper
        TwitterKit.logger()
        val authState = sessionHelper.authState as SharedDelegate
        // A null in the shared reference means no Twitter authorization is pending. In that case
        // only a log line is written and no callback runs.
        if ((authState.value as AtomicReference<*>).get() != null) {
            @Suppress("UNCHECKED_CAST")
            val pendingRequest = authState.value as AtomicReference<Any?>
            val authRequest = pendingRequest.get() as AuthRequest?

            if (authRequest != null && 140 == requestCode) {
                val pendingRequestCallback = authRequest.callback

                if (resultCode == Activity.RESULT_OK) {
                    val tk = data!!.getStringExtra("tk")
                    val ts = data.getStringExtra("ts")
                    val name = data.getStringExtra("screen_name")
                    // A missing user_id extra yields 0, and missing token strings or a missing
                    // screen name come through as null.
                    val id = data.getLongExtra("user_id", 0L)

                    pendingRequestCallback.onSuccess(SharedDelegate(UserSession(id, AuthToken(tk, ts), name)))
                }
                else {
                    // The serialized auth_error extra is preferred. Without it, or with no data at
                    // all, a generic exception is reported instead.
                    if (data != null && data.hasExtra("auth_error"))
                        pendingRequestCallback.onFailure(data.getSerializableExtra("auth_error") as AuthException?)
                    else
                        pendingRequestCallback.onFailure(AuthException("Authorize failed."))
                }

                // The reference is cleared only after a callback has run, so the same request is
                // never answered twice.
                pendingRequest.set(null)
            }
        }
        else {
            TwitterKit.logger()

            B_2.c("Twitter", "Authorize not in progress", null)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge and the status bar icon style are set before super.onCreate and before any
        // content view exists. False gives light status bar icons, for a dark background behind
        // the status bar.
        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // color for status bar
            isAppearanceLightStatusBars = false
        }

        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).apply { setContentView(root) }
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
                // The callback starts disabled and its body is empty. Whenever it is enabled, it
                // consumes back presses without doing anything.
                it.backCallback = onBackPressedDispatcher.addCallback(enabled = false, onBackPressed = {})
            }
        }

        alertHandler.view = binding.banner

        binding.toolbar.setOnToolbarClickListener(mainViewModel)

        binding.bannerNoInternet.setOnDismiss(mainViewModel::onDismissNoInternet)

        val controller = navController()
        controller.addOnDestinationChangedListener(this)
        binding.navigation.setOnItemSelectedListener(androidx.navigation.ui.b(controller, 1))

        binding.tour.setOnStopClick(mainViewModel::onStopClick)
        binding.tour.setOnNextClick(mainViewModel::onNextClick)
        binding.tour.setOnBackClick(mainViewModel::onBackClick)

        val state = mainViewModel.uiState
        lifecycleScope.launch {
            MainStateCollector(
                owner = this@MainActivity,
                state = state,
                listener = this@MainActivity,
                callback = ::onMainState,
            )
        }

        @Suppress("UNCHECKED_CAST")
        collectEvents(
            this,
            mainViewModel.eventChannel.flow as SharedFlow<MainEvent>,
            ::onMainEvent
        )

        // This collector runs in viewModelScope, so it outlives activity recreation. The
        // collectors started in lifecycleScope end with this activity instance.
        mainViewModel.apply {
            viewModelScope.launch {
                ScaffoldStateCollector(this@apply)
            }
        }

        lifecycleScope.launch {
            NotificationIntentHandler(this@MainActivity)
        }

        binding.navigation.addOnLayoutChangeListener(NavLayoutListener(this, 1))
    }

    override fun onPause() {
        super.onPause()

        // The scopes are cancelled only when the activity is really finishing. A pause, or a pause
        // before a configuration change, keeps their work running.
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
        // Each id must equal a destination id in the navigation graph. An id with no match is
        // logged and becomes InvalidDestination rather than throwing.
        val dest = when (destination.id) {
            2131362406 -> AppDestination.NoInternetDialog
            2131362149 -> AppDestination.EmailNotVerifiedDialog
            2131361808 -> AppDestination.AccessibilityDisclosureDialog
            2131362558 -> AppDestination.SelfExclusionDetailDialog
            2131362153 -> AppDestination.EndTourDialog
            2131362302 -> AppDestination.LinksSupportFilterDialog
            2131362304 -> AppDestination.LinksSupportSortDialog
            2131362461 -> AppDestination.PerksFilterDialog
            2131362463 -> AppDestination.PerksSortDialog
            2131362095 -> AppDestination.CountrySelectorDialog
            2131362512 -> AppDestination.ResetProgressDialog
            2131362086 -> AppDestination.ContactSupportDialog
            2131362316 -> AppDestination.LoginFragment
            2131362179 -> AppDestination.ForgotPasswordFragment
            2131362452 -> AppDestination.PasswordLinkFragment
            2131361899 -> AppDestination.AdsFragment
            2131362503 -> AppDestination.RegisterFragment
            2131362504 -> AppDestination.RegisterSocialFragment
            2131362506 -> AppDestination.RegisterWithEmailFragment
            2131362623 -> AppDestination.SubscriptionPlansFragment
            2131362622 -> AppDestination.SubscriptionConfirmationFragment
            2131362867 -> AppDestination.VerifyEmailFragment
            2131362466 -> AppDestination.PersonalisationFragment
            2131362665 -> AppDestination.TimeAndSpendFragment
            2131362208 -> AppDestination.HobbyFragment
            2131362574 -> AppDestination.SetupProtectionFragment
            2131362232 -> AppDestination.InstallationStepsFragment
            2131362517 -> AppDestination.RestrictedSettingsFragment
            2131362573 -> AppDestination.SetupCompleteFragment
            2131361903 -> AppDestination.AllBlockedFragment
            2131362596 -> AppDestination.SomeBlockedFragment
            2131362410 -> AppDestination.NoneBlockedFragment
            2131362498 -> AppDestination.PurchasePendingFragment
            2131362105 -> AppDestination.DashboardFragment
            2131362482 -> AppDestination.ProgressFragment
            2131361924 -> AppDestination.BadgesFragment
            2131362187 -> AppDestination.GamblingInfoFragment
            2131362185 -> AppDestination.GambledFragment
            2131362559 -> AppDestination.SelfExclusionFragment
            2131362287 -> AppDestination.LayeredSelfExclusionInfoFragment
            2131362164 -> AppDestination.FeatureRequestFragment
            2131362165 -> AppDestination.FeedbackFragment
            2131362303 -> AppDestination.LinksSupportFragment
            2131362462 -> AppDestination.PerksFragment
            2131362479 -> AppDestination.ProfileFragment
            2131362508 -> AppDestination.ReportFragment
            2131362507 -> AppDestination.ReportAppFragment
            2131362509 -> AppDestination.ReportSiteFragment
            2131362639 -> AppDestination.TakeTourFragment
            2131362348 -> AppDestination.MenuFragment
            2131362419 -> AppDestination.NotificationsFragment
            2131362414 -> AppDestination.NotificationPermissionsFragment
            2131362283 -> AppDestination.LandingPageFragment
            2131362314 -> AppDestination.LoadingFragment
            2131362640 -> AppDestination.TechnicalSupportFragment
            2131362883 -> AppDestination.WebViewFragment
            2131362405 -> AppDestination.NewUpdateFragment
            2131362130 -> AppDestination.DownloadUpdateDialog
            2131362505 -> AppDestination.RegisterWebFragment
            2131361809 -> AppDestination.AccessibilitySetupFragment
            2131361811 -> AppDestination.AccessibilitySetupIssuesFragment
            2131362296 -> AppDestination.LicenseRevokedDialog
            2131362620 -> AppDestination.SubmissionThankYouDialog
            2131362184 -> AppDestination.BelnoliaUnavailableDialog
            2131362285 -> AppDestination.LastGambledFragment
            2131362082 -> AppDestination.ConfirmLastGambledDialog
            2131362583 -> AppDestination.SkipLastGambledDialog
            2131362193 -> AppDestination.GooglePlayUnavailableDialog
            2131362465 -> AppDestination.PermissionNoticeDialog
            2131362510 -> AppDestination.ReportThankYouDialog
            2131361923 -> AppDestination.BadgeDialog
            2131361810 -> AppDestination.AccessibilitySetupIssuesDialog
            2131362740 -> AppDestination.TroubleshootingFragment
            2131362404 -> AppDestination.NewFeaturesTourFragment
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

            // On the menu screen the selected item is left unchanged, so the last section stays
            // selected. Any destination not listed below clears the selection to null.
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

            val inPrimaryBranch = MainViewModel.primaryDestinations.contains(dest)
            inSettingsBranch = MainViewModel.allDestinations.contains(dest)

            // A task is launched only when none is active, so moving between destinations of the
            // same branch never restarts it. Leaving the branch cancels it.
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

    fun applyBlur(blur: Boolean) {
        // RenderEffect exists only from Android 12 (API 31). On older releases blur requests are
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = if (blur) {
                val tileMode = Shader.TileMode.CLAMP
                androidx.media3.common.util.b.a()
            } else null
            // Passing null removes any effect set earlier, which is how the blur is turned off.
            binding.content.setRenderEffect(blurEffect)
            binding.bannerNoInternet.setRenderEffect(blurEffect)
        }
    }

    companion object {
        val destinationIds = LazyFactory.create(NavBarItemsProvider)

        /**
         * Reading the size forces the lazy value as soon as the companion is initialized.
         */
        val destinationCount = (destinationIds.value as Map<*, *>).size
    }
}

/*
 * Pairs each screen and dialog with a fixed toolbar state and nav bar state, given as constructor
 * arguments and read back through the two properties. A screen's bar appearance is therefore set
 * by editing its entry here. Entries in the same section use the same NavBarState value, while
 * Hidden, Visible and VisibleOnDashboard serve screens outside any section. Declaration order
 * fixes each constant's ordinal and the order of entries.
 */
package com.belnolia.beanstalkhps.domain.model.navigation

/** Screen destination together with the [ToolbarState] and [NavBarState] shown for it. */
enum class AppDestination(
    val toolbarState: ToolbarState,
    val navBarState: NavBarState
) {
    /**
     * Connectivity and availability dialogs hide both bars, a pair shared with
     * LicenseRevokedDialog, the update screens, landing, loading, web views and
     * InvalidDestination.
     */
    NoInternetDialog(ToolbarState.Hidden, NavBarState.Hidden),
    BelnoliaUnavailableDialog(ToolbarState.Hidden, NavBarState.Hidden),
    /**
     * A Visible toolbar with a Hidden nav bar is the pair used by most standalone dialogs and by
     * the sign-in and setup screens below.
     */
    EmailNotVerifiedDialog(ToolbarState.Visible, NavBarState.Hidden),
    AccessibilityDisclosureDialog(ToolbarState.Visible, NavBarState.Hidden),
    /**
     * Dialogs carry the nav bar state of their section's screen. This one matches
     * SelfExclusionFragment, the filter and sort dialogs match LinksSupportFragment or
     * PerksFragment, and the badge dialog matches BadgesFragment.
     */
    SelfExclusionDetailDialog(ToolbarState.Visible, NavBarState.SelfExclusionLayers),
    /**
     * EndTourDialog and ResetProgressDialog follow the same section rule, carrying Dashboard and
     * MyProgress to match DashboardFragment and ProgressFragment.
     */
    EndTourDialog(ToolbarState.Visible, NavBarState.Dashboard),
    LinksSupportFilterDialog(ToolbarState.Visible, NavBarState.LinksAndResources),
    LinksSupportSortDialog(ToolbarState.Visible, NavBarState.LinksAndResources),
    PerksFilterDialog(ToolbarState.Visible, NavBarState.Perks),
    PerksSortDialog(ToolbarState.Visible, NavBarState.Perks),
    BadgeDialog(ToolbarState.Visible, NavBarState.Badges),
    /**
     * CountrySelectorDialog and MenuFragment are the only entries with the Menu toolbar state, and
     * both hide the nav bar.
     */
    CountrySelectorDialog(ToolbarState.Menu, NavBarState.Hidden),
    ResetProgressDialog(ToolbarState.Visible, NavBarState.MyProgress),
    ContactSupportDialog(ToolbarState.Visible, NavBarState.Hidden),
    GooglePlayUnavailableDialog(ToolbarState.Visible, NavBarState.Hidden),
    /**
     * Sign-in, registration, setup and blocking-result screens keep the toolbar Visible and the
     * nav bar Hidden, except RegisterWebFragment and LicenseRevokedDialog, which hide both.
     */
    LoginFragment(ToolbarState.Visible, NavBarState.Hidden),
    ForgotPasswordFragment(ToolbarState.Visible, NavBarState.Hidden),
    PasswordLinkFragment(ToolbarState.Visible, NavBarState.Hidden),
    AdsFragment(ToolbarState.Visible, NavBarState.Hidden),
    RegisterFragment(ToolbarState.Visible, NavBarState.Hidden),
    RegisterSocialFragment(ToolbarState.Visible, NavBarState.Hidden),
    RegisterWithEmailFragment(ToolbarState.Visible, NavBarState.Hidden),
    LicenseRevokedDialog(ToolbarState.Hidden, NavBarState.Hidden),
    AccessibilitySetupFragment(ToolbarState.Visible, NavBarState.Hidden),
    AccessibilitySetupIssuesFragment(ToolbarState.Visible, NavBarState.Hidden),
    AccessibilitySetupIssuesDialog(ToolbarState.Visible, NavBarState.Hidden),
    NotificationPermissionsFragment(ToolbarState.Visible, NavBarState.Hidden),
    PermissionNoticeDialog(ToolbarState.Visible, NavBarState.Hidden),
    RegisterWebFragment(ToolbarState.Hidden, NavBarState.Hidden),
    SubscriptionPlansFragment(ToolbarState.Visible, NavBarState.Hidden),
    SubscriptionConfirmationFragment(ToolbarState.Visible, NavBarState.Hidden),
    VerifyEmailFragment(ToolbarState.Visible, NavBarState.Hidden),
    PersonalisationFragment(ToolbarState.Visible, NavBarState.Hidden),
    TimeAndSpendFragment(ToolbarState.Visible, NavBarState.Hidden),
    HobbyFragment(ToolbarState.Visible, NavBarState.Hidden),
    SetupProtectionFragment(ToolbarState.Visible, NavBarState.Hidden),
    InstallationStepsFragment(ToolbarState.Visible, NavBarState.Hidden),
    RestrictedSettingsFragment(ToolbarState.Visible, NavBarState.Hidden),
    SetupCompleteFragment(ToolbarState.Visible, NavBarState.Hidden),
    AllBlockedFragment(ToolbarState.Visible, NavBarState.Hidden),
    SomeBlockedFragment(ToolbarState.Visible, NavBarState.Hidden),
    NoneBlockedFragment(ToolbarState.Visible, NavBarState.Hidden),
    PurchasePendingFragment(ToolbarState.Visible, NavBarState.Hidden),
    ConfirmLastGambledDialog(ToolbarState.Visible, NavBarState.Hidden),
    SkipLastGambledDialog(ToolbarState.Visible, NavBarState.Hidden),
    /**
     * Screens of one section share a single NavBarState value: Dashboard, MyProgress, Badges,
     * SelfExclusionLayers, LinksAndResources or Perks.
     */
    DashboardFragment(ToolbarState.Visible, NavBarState.Dashboard),
    /**
     * GamblingInfoFragment and GambledFragment share MyProgress with ProgressFragment, and
     * LayeredSelfExclusionInfoFragment shares SelfExclusionLayers with SelfExclusionFragment, so
     * each belongs to that section.
     */
    ProgressFragment(ToolbarState.Visible, NavBarState.MyProgress),
    BadgesFragment(ToolbarState.Visible, NavBarState.Badges),
    GamblingInfoFragment(ToolbarState.Visible, NavBarState.MyProgress),
    GambledFragment(ToolbarState.Visible, NavBarState.MyProgress),
    SelfExclusionFragment(ToolbarState.Visible, NavBarState.SelfExclusionLayers),
    LayeredSelfExclusionInfoFragment(ToolbarState.Visible, NavBarState.SelfExclusionLayers),
    /**
     * Feature request, feedback, profile, report and troubleshooting screens use the plain Visible
     * state rather than a section value.
     */
    FeatureRequestFragment(ToolbarState.Visible, NavBarState.Visible),
    FeedbackFragment(ToolbarState.Visible, NavBarState.Visible),
    LinksSupportFragment(ToolbarState.Visible, NavBarState.LinksAndResources),
    PerksFragment(ToolbarState.Visible, NavBarState.Perks),
    ProfileFragment(ToolbarState.Visible, NavBarState.Visible),
    ReportFragment(ToolbarState.Visible, NavBarState.Visible),
    ReportAppFragment(ToolbarState.Visible, NavBarState.Visible),
    ReportSiteFragment(ToolbarState.Visible, NavBarState.Visible),
    ReportThankYouDialog(ToolbarState.Visible, NavBarState.Visible),
    TroubleshootingFragment(ToolbarState.Visible, NavBarState.Visible),
    /**
     * The tour screens and LastGambledFragment hide the nav bar, unlike the section screens
     * declared around them.
     */
    TakeTourFragment(ToolbarState.Visible, NavBarState.Hidden),
    NewFeaturesTourFragment(ToolbarState.Visible, NavBarState.Hidden),
    SubmissionThankYouDialog(ToolbarState.Visible, NavBarState.Visible),
    LastGambledFragment(ToolbarState.Visible, NavBarState.Hidden),
    MenuFragment(ToolbarState.Menu, NavBarState.Hidden),
    /**
     * NotificationsFragment is the only entry with the Notifications toolbar state.
     */
    NotificationsFragment(ToolbarState.Notifications, NavBarState.Hidden),
    LandingPageFragment(ToolbarState.Hidden, NavBarState.Hidden),
    LoadingFragment(ToolbarState.Hidden, NavBarState.Hidden),
    /**
     * TechnicalSupportFragment is the only entry with VisibleOnDashboard, a value separate from
     * both plain Visible and the Dashboard section value.
     */
    TechnicalSupportFragment(ToolbarState.Visible, NavBarState.VisibleOnDashboard),
    WebViewFragment(ToolbarState.Hidden, NavBarState.Hidden),
    NewUpdateFragment(ToolbarState.Hidden, NavBarState.Hidden),
    DownloadUpdateDialog(ToolbarState.Hidden, NavBarState.Hidden),
    /**
     * InvalidDestination, declared last and so holding the highest ordinal, hides both bars like
     * the loading and landing screens.
     */
    InvalidDestination(ToolbarState.Hidden, NavBarState.Hidden),
}

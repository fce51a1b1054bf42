package app.devicesetup

/**
 * Where the app goes after the loading screen. LoadingFragment navigates on the ordinal, so the
 * order of the entries is the order of its destinations.
 */
enum class StartupState {
    Unavailable,
    NoInternet,
    Login,
    Landing,
    CountrySelection,
    VerifyEmail,
    SubscriptionPlans,
    RegisterWeb,
    PurchasePending,
    LicenseRevoked,
    SetupProtection,
    Personalisation,
    LastGambled,
    TakeTour,
    NewUpdate,
    NotificationPermissions,
    Dashboard,
}

package account

/**
 * Outcome of a social login (POST v2/clients/login/app/social), one value per backend answer.
 */
enum class SocialLoginResult {
    Success,
    BusinessUser,
    Generic,
    MissingCredentials,
    NoInternet,
    InvalidPlatform,
    CannotAuthenticate,
}

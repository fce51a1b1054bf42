package account

/**
 * Outcome of an email login (POST v2/clients/login/app), one value per backend answer.
 */
enum class LoginResult {
    Success,
    BusinessUser,
    CannotAuthenticate,
    Generic,
    InvalidEmail,
    MissingCredentials,
    NoInternet,
}

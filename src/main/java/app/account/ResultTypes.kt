package app.account

/*
 * The result families of the account use cases. Each Java class in this package (PaymentStatus,
 * SessionState, ...) holds the constants of one family; compare them with ==.
 */

/** Outcome of e-mail login (LoginUseCase): PaymentStatus. */
interface PaymentStatusType

/** Outcome of social login (SocialLoginUseCase): SyncState. */
interface SyncStateType

/** Failure of e-mail registration (RegisterUseCase): SessionState. */
interface SessionStatus

/** Failure of social registration (RegisterSocialUseCase): AuthEvent. */
interface AuthEventType

/** Failure of the country update (UpdateCountryUseCase): LoginResult. */
interface LoginOutcome

/** Failure of the last-gambled update (UpdateLastGambledUseCase): ValidationError. */
interface ValidationErrorType

/** Failure of the profile update (UpdateProfileUseCase): ProfileError. */
interface ProfileErrorType

/** Failure of a subscription (SubscribeUseCase): NetworkResult. */
interface NetworkResultType

interface OnboardingStepType

/** Outcome of loading the signed-in user's details; LoggedIn carries them. */
internal interface UserDetailsResult

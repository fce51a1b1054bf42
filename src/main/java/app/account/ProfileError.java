/*
 * Six stateless ProfileErrorType singletons that differ only by identity, so callers match an
 * error by reference against these constants.
 */
package app.account;

public final class ProfileError implements ProfileErrorType {
    public static final ProfileError NOT_FOUND = new ProfileError();
    public static final ProfileError CONFLICT = new ProfileError();
    public static final ProfileError TIMEOUT = new ProfileError();
    public static final ProfileError UNAUTHORIZED = new ProfileError();
    public static final ProfileError SERVER = new ProfileError();
    // Any other failure
    public static final ProfileError GENERIC = new ProfileError();
}

/*
 * Two stateless singletons, GRANTED and DENIED, distinguished only by identity.
 */
package app.account;

public final class LoginResult implements LoginOutcome {
    public static final LoginResult GRANTED = new LoginResult();
    public static final LoginResult DENIED = new LoginResult();
}

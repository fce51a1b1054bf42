/*
 * Eleven stateless AuthEventType singletons. They have no fields and no equals override, so they
 * differ only by identity: each constant is its own event, and callers compare by reference.
 */
package app.account;

public final class AuthEvent implements AuthEventType {
    public static final AuthEvent STARTED = new AuthEvent();
    public static final AuthEvent STOPPED = new AuthEvent();
    public static final AuthEvent RESUMED = new AuthEvent();
    public static final AuthEvent PAUSED = new AuthEvent();
    public static final AuthEvent CLEARED = new AuthEvent();
    public static final AuthEvent SAVED = new AuthEvent();
    public static final AuthEvent RESTORED = new AuthEvent();
    public static final AuthEvent DISMISSED = new AuthEvent();
    public static final AuthEvent OPENED = new AuthEvent();
    public static final AuthEvent CLOSED = new AuthEvent();
    public static final AuthEvent RETRIED = new AuthEvent();
}

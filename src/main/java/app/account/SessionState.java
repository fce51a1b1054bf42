/*
 * Ten stateless SessionStatus singletons. With no fields or equals override they are distinguished
 * by reference alone, so each constant stands for one distinct state and is checked by identity.
 */
package app.account;

public final class SessionState implements SessionStatus {
    public static final SessionState ACTIVE = new SessionState();
    public static final SessionState INACTIVE = new SessionState();
    public static final SessionState LOADING = new SessionState();
    public static final SessionState ERROR = new SessionState();
    public static final SessionState EXPIRED = new SessionState();
    public static final SessionState PENDING = new SessionState();
    public static final SessionState CANCELLED = new SessionState();
    public static final SessionState REFRESHING = new SessionState();
    public static final SessionState LOCKED = new SessionState();
    public static final SessionState UNKNOWN = new SessionState();
}

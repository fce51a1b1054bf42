/*
 * Eight stateless SyncStateType singletons, told apart only by reference, so sync checks compare
 * against these constants.
 */
package app.account;

public final class SyncState implements SyncStateType {
    public static final SyncState IDLE = new SyncState();
    public static final SyncState SYNCING = new SyncState();
    public static final SyncState SYNCED = new SyncState();
    public static final SyncState SYNC_FAILED = new SyncState();
    public static final SyncState QUEUED = new SyncState();
    public static final SyncState PAUSED_SYNC = new SyncState();
    public static final SyncState ABORTED = new SyncState();
    // Any other failure
    public static final SyncState OTHER_ERROR = new SyncState();
}

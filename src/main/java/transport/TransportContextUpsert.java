package transport;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import fcmtoken.TransportContext;

import mapping.PriorityMapping;

import priorities.EventPriority;

/**
 * The constructor chosen decides which of two jobs an instance can do, because payload holds
 * either a context or a c. apply upserts next_request_ms into the transport_contexts row keyed by
 * backend name and numeric priority. call passes nextRequestMs to payload.e.skip. Calling the
 * method that does not match the constructor fails with ClassCastException.
 */
public final class TransportContextUpsert implements StoreFunction, io.sentry.instrumentation.file.a_2 {

    public final Object payload;
    public final long nextRequestMs;

    public TransportContextUpsert(io.sentry.instrumentation.file.c stream, long nextRequestMs) {
        this.payload = stream;
        this.nextRequestMs = nextRequestMs;
    }

    public TransportContextUpsert(long nextRequestMs, TransportContext transportContext) {
        this.payload = transportContext;
        this.nextRequestMs = nextRequestMs;
    }

    @Override
    public Object apply(Object id) {
        SQLiteDatabase db = (SQLiteDatabase) id;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextRequestMs);

        // The argument order must match the placeholders: backend name first, then the priority
        // value as a string.
        String[] selectionArgs = new String[2];
        TransportContext transportContext = (TransportContext) this.payload;
        EventPriority priority = transportContext.priority;
        String priorityStr = String.valueOf(PriorityMapping.toValue(priority));
        String backendName = selectionArgs[0] = transportContext.backendName;
        selectionArgs[1] = priorityStr;

        int updated =
                db.update(
                        "transport_contexts",
                        values,
                        "backend_name = ? and priority = ?",
                        selectionArgs);
        // When no row matched, the key columns are added to the same ContentValues, so the insert
        // writes backend_name, priority and next_request_ms together.
        if (updated < 1) {
            values.put("backend_name", backendName);
            values.put("priority", Integer.valueOf(PriorityMapping.toValue(priority)));
            db.insert("transport_contexts", null, values);
        }
        // The database work is the side effect; the function result is always null.
        return null;
    }

    @Override
    public Object call() {
        try {
            return ((io.sentry.instrumentation.file.c) this.payload).e.skip(nextRequestMs);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw is there only so the compiler accepts the
            // branch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the stream without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

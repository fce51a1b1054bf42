/*
 * Runs a prepared Room query against the database returned by the owner's getPrimary() and maps
 * the first row's key and value columns to a BooleanEntity, returning null when there are no rows.
 * When a Sentry span is active, the read is timed in a child span that ends with the cursor. The
 * kind field sets the query's lifetime: a non-zero kind releases the query at the end of each
 * call, so that instance serves only one call, while kind 0 leaves the query open.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl;
import com.belnolia.beanstalkhps.data.db.model.BooleanEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

/**
 * Callable whose kind selects between a one-shot and a reusable form of the same single-row read.
 */
public final class BooleanEntityQuery implements Callable {
    public final int kind;
    public final RoomSQLiteQuery query;
    public final SessionRepository owner;

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.belnolia.beanstalkhps.data.db.dao.FlagDao");
                }
                String key = null;
                BooleanEntity booleanEntity = null;
                // The false argument means Room does not copy the cursor into memory first, and
                // null passes no cancellation signal.
                Cursor cursor = DBUtil.query((BelnoliaDatabase_Impl) this.owner.getPrimary(), this.query, false, null);
                try {
                    // A missing column throws here, inside the try, so the cursor is still closed
                    // and the query still released.
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(keyIndex)) {
                            key = cursor.getString(keyIndex);
                        }
                        // The boolean is stored as an integer, and any non-zero value reads as
                        // true, so 2 maps to true and 0 to false.
                        boolean value = cursor.getInt(valueIndex) != 0;
                        booleanEntity = new BooleanEntity(key, value);
                    }
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // The query is released in finally, so this happens even when mapping throws;
                    // a released query must not be run again, which limits non-zero kinds to one
                    // call.
                    this.query.release();
                }
                return booleanEntity;
            }
            // Case 0 falls through to the code after the switch, which repeats the read without
            // releasing the query.
            case 0: 
        }
        ISpan parentSpan = Sentry.getSpan();
        BooleanEntity booleanEntity = null;
        ISpan span = null;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "com.belnolia.beanstalkhps.data.db.dao.FlagDao");
        }
        Cursor cursor = DBUtil.query((BelnoliaDatabase_Impl) this.owner.getPrimary(), this.query, false, null);
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // An empty result skips this block and leaves booleanEntity null, which is what gets
            // returned.
            if (cursor.moveToFirst()) {
                boolean keyIsNull = cursor.isNull(keyIndex);
                String key = !keyIsNull ? cursor.getString(keyIndex) : null;
                boolean value = cursor.getInt(valueIndex) != 0;
                booleanEntity = new BooleanEntity(key, value);
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
        }
        return booleanEntity;
    }

    public BooleanEntityQuery(SessionRepository owner, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            default: {
                super.finalize();
                return;
            }
            case 0: 
        }
        // Kind 0 keeps its query for repeated calls and releases it only here
        this.query.release();
    }
}

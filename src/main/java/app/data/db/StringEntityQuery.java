/*
 * Runs a prepared Room query against the database held in the owner's first field and maps the
 * first row's key and value columns to a StringEntity, returning null when there are no rows.
 * Either column may be NULL, and that field of the entity is then null. When a Sentry span is
 * active, the read is wrapped in a child span that finishes with the cursor. Kind 0 and every
 * other kind run the same read and differ only in lifetime: other kinds release the query after
 * each call, and kind 0 leaves it open.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.belnolia.beanstalkhps.data.db.BelnoliaDatabase_Impl;
import com.belnolia.beanstalkhps.data.db.model.StringEntity;

import io.sentry.ISpan;
import io.sentry.Sentry;

import java.util.concurrent.Callable;

public final class StringEntityQuery implements Callable {
    public final int kind;

    /**
     * Its first field is cast to the Room database implementation on every call, so it must hold
     * that database when call runs.
     */
    public final DeviceLicenseCoordinator owner;

    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.belnolia.beanstalkhps.data.db.dao.StringDao");
                }
                String value = null;
                StringEntity stringEntity = null;
                // The false argument skips copying the cursor into memory, and null means no
                // cancellation signal.
                Cursor cursor = DBUtil.query((BelnoliaDatabase_Impl) this.owner.first, this.query, false, null);
                try {
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    // getColumnIndexOrThrow throws when a column is missing; because this happens
                    // inside try, the cursor is still closed and the query released.
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    if (cursor.moveToFirst()) {
                        String key = null;
                        if (!cursor.isNull(keyIndex)) {
                            key = cursor.getString(keyIndex);
                        }
                        // A NULL value leaves value null, so a row ('k', NULL) maps to
                        // StringEntity("k", null).
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }
                        stringEntity = new StringEntity(key, value);
                    }
                } finally {
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                    // Releasing in finally means this instance cannot run its query again, so a
                    // non-zero kind serves one call.
                    this.query.release();
                }
                return stringEntity;
            }
            // Same read as the default branch, but the query stays open so the same instance can
            // be called repeatedly.
            case 0: {
                ISpan parentSpan = Sentry.getSpan();
                ISpan span = null;
                String value = null;
                if (parentSpan != null) {
                    span = parentSpan.startChild("db.sql.room", "com.belnolia.beanstalkhps.data.db.dao.StringDao");
                }
                StringEntity stringEntity = null;
                Cursor cursor = DBUtil.query((BelnoliaDatabase_Impl) this.owner.first, this.query, false, null);
                try {
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    if (cursor.moveToFirst()) {
                        String key = null;
                        if (!cursor.isNull(keyIndex)) {
                            key = cursor.getString(keyIndex);
                        }
                        if (!cursor.isNull(valueIndex)) {
                            value = cursor.getString(valueIndex);
                        }
                        stringEntity = new StringEntity(key, value);
                    }
                } finally {
                    // Unlike the default branch, this finally block does not release the query, so
                    // the next call can run it again.
                    cursor.close();
                    if (span != null) {
                        span.finish();
                    }
                }
                return stringEntity;
            }
        }
    }

    public StringEntityQuery(DeviceLicenseCoordinator owner, RoomSQLiteQuery query, int kind) {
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

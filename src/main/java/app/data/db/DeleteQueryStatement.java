/*
 * Supplies the SQL for Room's SharedSQLiteStatement so one class can serve several delete
 * statements, picked by kind. Kinds 0 to 10 map to fixed statements, and any other value deletes
 * from vpn_disallowed_apps. The statements with a `?` need a key bound before they run.
 */
package app.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQueryStatement extends SharedSQLiteStatement {
    /**
     * createQuery reads this value, and it is fixed at construction, so an instance always yields
     * the same SQL for the statement that Room shares.
     */
    public final int kind;

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0: {
                return "DELETE FROM blocked_apps";
            }
            case 1: {
                return "DELETE FROM cookies WHERE `key` = ?";
            }
            case 2: {
                return "DELETE FROM app_flags WHERE `key` = ?";
            }
            case 3: {
                return "DELETE FROM app_flags";
            }
            case 4: {
                return "DELETE FROM applied_guided_setups";
            }
            case 5: {
                return "DELETE FROM app_longs WHERE `key` = ?";
            }
            case 6: {
                return "DELETE FROM app_longs";
            }
            case 7: {
                return "DELETE FROM recorded_events";
            }
            case 8: {
                return "DELETE FROM app_strings WHERE `key` = ?";
            }
            case 9: {
                return "DELETE FROM app_strings";
            }
            case 10: {
                return "DELETE FROM supported_browsers";
            }
        }
        // This is the fallback for any kind outside 0 to 10, such as 11 or -1.
        return "DELETE FROM vpn_disallowed_apps";
    }

    public DeleteQueryStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }
}

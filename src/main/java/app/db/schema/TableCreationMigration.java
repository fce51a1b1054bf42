/*
 * Room migration between two given versions that adds one table chosen by an integer code, using
 * the same DDL as createAllTables.
 */
package app.db.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room migration that creates one table, chosen by {@code tableKind}.
 */
public final class TableCreationMigration extends Migration {
    /**
     * 0 selects supported_browsers and 1 selects vpn_disallowed_apps; any other value, such as 2
     * or -1, falls to recorded_events.
     */
    private final int tableKind;
    public TableCreationMigration(int startVersion, int endVersion, int tableKind) {
        // Room matches these versions against the file's stored version when choosing which
        // migrations to run.
        super(startVersion, endVersion);
        this.tableKind = tableKind;
    }
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        switch (tableKind) {
            case 0:
                database.execSQL("CREATE TABLE IF NOT EXISTS `supported_browsers` (`packageName` TEXT NOT NULL, `matchingMode` TEXT NOT NULL, `handlingMode` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                break;
            case 1:
                database.execSQL("CREATE TABLE IF NOT EXISTS `vpn_disallowed_apps` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                break;
            default:
                database.execSQL("CREATE TABLE IF NOT EXISTS `recorded_events` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT NOT NULL)");
                break;
        }
    }
}

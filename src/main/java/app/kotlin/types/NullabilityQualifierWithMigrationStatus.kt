package app.kotlin.types

/**
 * isForWarningOnly defaults to false. Equality compares both fields.
 */
data class NullabilityQualifierWithMigrationStatus(val qualifier: i_2, val isForWarningOnly: Boolean = false)

package app.protection

import app.datasource.DataSource
import app.storage.LocalStore

/**
 * The store may be null; the source is always required.
 */
class SourceBundle(
    val store: LocalStore?,
    val source: DataSource
)

package app.datasource

/**
 * Values the app keeps in memory for as long as its process lives: [updateSkipped] is set once the
 * user has given up on the in-app update (its retries are used up), so that the start-up update
 * check lets the app go on without it.
 */
class DataCache {
    @Volatile
    var updateSkipped: Boolean = false
}

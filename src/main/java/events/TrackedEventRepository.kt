package events

/**
 * The events recorded for a troubleshooting report, as the report upload reads them: [dao] gives
 * them in recording order, [clear] forgets them.
 */
interface TrackedEventRepository {
    val dao: TrackedEventDao

    suspend fun clear()
}

/** Read access to the recorded events, each one a JSON string. */
interface TrackedEventDao {
    suspend fun getAll(): List<String>
}

package app.tasks

/**
 * A job the protection service runs on its schedule (see TaskData: interval and last run).
 */
fun interface Task {
    suspend fun execute()
}

package app.tasks

/**
 * A job the protection service's scheduler runs from accessibility events once its interval has
 * passed (see [TaskData]).
 */
fun interface Task {
    suspend fun execute()
}

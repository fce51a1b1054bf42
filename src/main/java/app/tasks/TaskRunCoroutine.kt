/*
 * Runs the task held in a TaskData by calling its execute.
 */
package app.tasks

suspend fun TaskRunCoroutine(data: TaskData) {
    data.task.execute()
}

/*
 * Holds a task, its interval and a mutable lastRun that defaults to 0.
 */
package app.tasks

data class TaskData(val task: Task, val interval: Long, var lastRun: Long = 0L)

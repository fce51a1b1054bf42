package app.db.tasks

import app.data.db.DeleteQueryStatement
import app.data.db.SupportedBrowserDao
import java.util.concurrent.Callable

/**
 * A DAO's delete job, chosen by [kind]: 3 clears the supported_browsers table (the caller runs it
 * inside a Room transaction, see DeleteAllBrowsersCoroutine).
 */
class DatabaseOperation(private val dao: Any, private val kind: Int) : Callable<Unit> {
    override fun call() {
        when (kind) {
            3 -> {
                val statement = DeleteQueryStatement((dao as SupportedBrowserDao).database, 10)
                val compiled = statement.acquire()
                try {
                    compiled.executeUpdateDelete()
                } finally {
                    statement.release(compiled)
                }
            }
            else -> throw IllegalArgumentException("No delete job $kind")
        }
    }
}

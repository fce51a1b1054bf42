/*
 * Runs submitted tasks asynchronously on the Android main thread by posting them to its looper.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
   private val mainHandler = Handler(Looper.getMainLooper())

   override fun execute(runnable: Runnable) {
      mainHandler.post(runnable)
   }
}

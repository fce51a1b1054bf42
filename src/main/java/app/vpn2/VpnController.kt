/*
 * Serializes starting and stopping of a single VpnThread under a reentrant lock, so start can call
 * stop while already holding it.
 */
package app.vpn2

import android.util.Log
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class VpnController(
   val host: VpnHost,
   val vpnBuilder: VpnBuilder
) {
   private val lock = ReentrantLock()
   var thread: VpnThread? = null

   fun stop() {
      val lockInstance = this.lock
      lockInstance.lock()

      try {
         val ipThread = this.thread
         if (ipThread != null) {
            Log.d("VpnController", "[VpnThread] stop VPN thread")
            ipThread.stopSignal.release()
            // Blocks until the worker exits after the stop signal, so a new tunnel never overlaps
            // the old one.
            ipThread.worker.join()

         }
         this.thread = null
      } finally {
         lockInstance.unlock()
      }
   }

   /** Stops any running tunnel, then starts one for [config]. */
   fun start(config: VpnConfig) {
      lock.withLock {
         stop()
         thread = VpnThread(host, config, vpnBuilder).also { it.worker.start() }
      }
   }
}

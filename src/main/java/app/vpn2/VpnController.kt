package app.vpn2

import app.integration.AppServiceAdapter
import app.log.Logger
import java.util.concurrent.locks.ReentrantLock

class VpnController(
   val host: VpnHost,
   val vpnBuilder: AppServiceAdapter
) {
   /**
    * Concurrent stops wait here, so each thread is joined only once.
    */
   private val lock = ReentrantLock()
   var thread: VpnThread? = null

   fun stop() {
      val lockInstance = this.lock
      lockInstance.lock()

      try {
         val ipThread = this.thread
         if (ipThread != null) {
            Logger.setLevel("[VpnThread] stop VPN thread")
            // Signal before joining, otherwise join waits on a worker never told to stop.
            ipThread.stopSignal.release()
            ipThread.worker.join()

         }
         this.thread = null
      } finally {
         lockInstance.unlock()
      }
   }
}

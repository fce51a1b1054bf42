package app.logging

import logoutput.LogOutput

object Logger2 {
    /**
     * Forwards to whichever output LogOutput.current holds at call time.
     */
    fun logError(message: String) {
        LogOutput.current.log(message)
    }
}

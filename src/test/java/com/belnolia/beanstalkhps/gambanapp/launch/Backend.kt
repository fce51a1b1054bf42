package com.belnolia.beanstalkhps.gambanapp.launch

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.nio.file.Files
import java.nio.file.Path

/** The backend stand-in (stubs/backend/BackendServer.java) in its own process on a free port of this machine. */
class Backend(val store: Path = Files.createTempDirectory("backend-store")) {
    val port = ServerSocket(0).use { it.localPort }
    val url = "http://127.0.0.1:$port"
    private var process: Process? = null

    /** Starts it on [port] with its command-line [options] and points the app's backend URLs at it (belnolia.backend). */
    fun start(data: Path = Path.of("../stubs/backend/data.json"), store: Path = this.store, options: List<String> = listOf()) {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val started = ProcessBuilder(listOf(java, "../stubs/backend/BackendServer.java", "--port", "$port",
            "--data", "$data", "--store", "$store") + options).inheritIO().start()
        process = started
        val deadline = System.currentTimeMillis() + 30_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline && started.isAlive) { "backend did not start" }
            Thread.sleep(200)
        }
        System.setProperty("belnolia.backend", url)
    }

    fun stop() {
        process?.run { destroy(); waitFor() }
        process = null
    }
}

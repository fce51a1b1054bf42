package com.belnolia.beanstalkhps.gambanapp.launch

import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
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

    /**
     * Registers an account on the stand-in (not through the app); the account's country comes from
     * [locale] ("en" names none). With [verify], the verification mail's link is followed.
     */
    fun register(email: String, password: String, locale: String = "en-GB", verify: Boolean = false) {
        val http = HttpClient.newHttpClient()
        val response = http.send(HttpRequest.newBuilder(URI("$url/v2/clients/register/app")).POST(HttpRequest.BodyPublishers.ofString(
            """{"Credentials":{"Username":"$email","Password":"$password"},"ClientData":{"FirstName":"Ann","Locales":["$locale"]}}""")).build(),
            HttpResponse.BodyHandlers.ofString())
        check(response.statusCode() == 200) { response.body() }
        if (verify) {
            val link = Regex("\"link\"\\s*:\\s*\"([^\"]+)\"").findAll(Files.readString(store.resolve("mail.jsonl"))).last().groupValues[1]
            http.send(HttpRequest.newBuilder(URI(link)).build(), HttpResponse.BodyHandlers.ofString())
        }
    }

    /** What the stand-in recorded of [kind] (feedback, reports, refused purchases ...): its JSON array. */
    fun uploads(kind: String): String = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI("$url/_stub/uploads?kind=$kind")).build(),
        HttpResponse.BodyHandlers.ofString()).body()

    fun stop() {
        process?.run { destroy(); waitFor() }
        process = null
    }

    /** The mails the stand-in sent (its store's mail.jsonl): a JSON object a line. */
    fun mails(): List<String> = store.resolve("mail.jsonl").let { if (Files.exists(it)) Files.readAllLines(it).filter(String::isNotBlank) else listOf() }

    /** What the stand-in answers [email]'s own session (signed in here, not through the app) on [path]: a GET, or a POST of [body]. */
    fun call(email: String, password: String, path: String, body: String? = null): String {
        var cookies = ""
        val send = { to: String, json: String? ->
            val request = HttpRequest.newBuilder(URI("$url$to")).header("Cookie", cookies)
            val response = HttpClient.newHttpClient().send((if (json == null) request else request.POST(HttpRequest.BodyPublishers.ofString(json))).build(),
                HttpResponse.BodyHandlers.ofString())
            check(response.statusCode() in 200..299) { "$to: ${response.body()}" }
            cookies = response.headers().allValues("Set-Cookie").joinToString("; ") { it.substringBefore(';') }
            response.body()
        }
        send("/v2/clients/login/app", """{"Username":"$email","Password":"$password"}""")
        return send(path, body)
    }
}

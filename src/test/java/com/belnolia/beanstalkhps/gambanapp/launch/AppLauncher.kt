package com.belnolia.beanstalkhps.gambanapp.launch

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The host's part of the start: Robolectric stands in for Android and starts only from its JUnit
 * runner, so this main hands [LaunchApp] to JUnit. Run by `mvn -q -pl app exec:exec@start`.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println("start failed: ${it.message}\n${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

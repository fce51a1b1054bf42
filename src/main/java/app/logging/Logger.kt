package app.logging

/*
 * Other names under which the app calls its one logger, Logger2.
 */
typealias Logger = Logger2
typealias ErrorLog = Logger2
typealias ErrorReporter = Logger2
typealias AppLogger = Logger2

fun logd(message: String?) = Logger2.d(message)

fun log(level: Int, message: String?, throwable: Throwable? = null) = Logger2.log(level, message, throwable)

fun log(message: String?, throwable: Throwable? = null) = Logger2.log(message, throwable)

package logging

import app.logging.Logger2 as AppLogger

/*
 * The app's one logger is app.logging.Logger2; these are the names it is called by from this
 * package.
 */
typealias Logger = AppLogger
typealias Logger2 = AppLogger
typealias AppLog = AppLogger
typealias ErrorReporter = AppLogger

fun e(message: String?, throwable: Throwable? = null) = AppLogger.e(message, throwable)

fun e(throwable: Throwable) = AppLogger.e(throwable)

fun d(message: String?) = AppLogger.d(message)

fun logError(message: String) = AppLogger.logError(message)

fun writeLog(level: Int, message: String?, throwable: Throwable? = null) = AppLogger.log(level, message, throwable)

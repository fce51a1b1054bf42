package messaging.notification

/*
 * Whether Android's restricted settings (Android 13 and later, for apps installed from a file) keep
 * this app's accessibility service locked until the user allows it (device.info.AppInfo.pushResult).
 */

/** Not restricted: installed by a store or a session installer, or Android below 13. */
object PushResultGranted : PushResult

/** Restricted: installed from a local or downloaded file on Android 13 or later. */
object PushResultDenied : PushResult

/** The install source could not be read. */
object PushResultUnknown : PushResult

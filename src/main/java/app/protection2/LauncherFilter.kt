/*
 * Holds package-name sets for recognising home-screen launchers and the system Settings app.
 * launcherPackages is backed by a concurrent key set, so it can be filled and read from different
 * threads without outside locking. It starts empty for each instance. The companion's two sets are
 * fixed at class load, read-only, and shared by every instance, so they stay the same whatever
 * launchers a device reports.
 */
package app.protection2

import android.content.Context

class LauncherFilter(
    val context: Context,
) {
    val entries: ArrayList<Any> = ArrayList()

    /** The device's home-screen packages, filled by the service from the HOME intent on first use. */
    val launcherPackages: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /**
     * The Settings app is kept in its own set, apart from LAUNCHER_PACKAGES, so a caller can treat
     * it differently. A package missing from LAUNCHER_PACKAGES can still count as a launcher
     * through launcherPackages.
     */
    companion object {
        /** The system Settings app, checked apart from the launchers. */
        val SYSTEM_SETTINGS_PACKAGE: Set<String> = setOf("com.android.settings")

        /**
         * Package names of known home screen launchers.
         */
        val LAUNCHER_PACKAGES: Set<String> =
            setOf(
                "com.android.launcher3",
                "com.sec.android.app.launcher",
                "com.huawei.android.launcher",
                "com.teslacoilsw.launcher",
                "com.lge.launcher3",
                "com.luutinhit.ioslauncher",
                "com.bald.uriah.baldphone.gp",
                "projekt.launcher",
                "projekt.launcher.launcherkey",
                "ginlemon.flowerfree",
                "ginlemon.flowerpro",
                "com.anddoes.launcher",
                "com.anddoes.launcher.pro",
                "com.anddoes.gingerapex",
                "com.mi.android.globallauncher",
                "com.microsoft.launcher",
                "bitpit.launcher",
                "ch.deletescape.lawnchair.plah",
                "com.teslacoilsw.launcher.prime",
                "com.actionlauncher.playstore",
                "ru.execbit.aiolauncher",
                "com.kfaraj.launcher",
                "com.aurhe.ap15",
                "com.beforesoft.launcher",
            )
    }
}

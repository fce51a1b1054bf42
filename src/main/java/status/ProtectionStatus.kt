package status

/**
 * Whether every protection the app sets up is in force on this device (accessibility service,
 * device admin, battery-optimisation exemption, no private DNS hostname ...), as worked out by
 * app.cache.LayoutAdapter.runSuspend.
 */
enum class ProtectionStatus {
    PROTECTED,
    UNPROTECTED,
}

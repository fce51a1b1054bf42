package status

/**
 * Whether every protection the app needs is in place (LayoutAdapter.runSuspend on the protection
 * repository): accessibility service, local VPN permission, device admin, battery exemption, no
 * pending guided setup and no Private DNS host name.
 */
enum class ProtectionStatus {
    PROTECTED,
    UNPROTECTED,
}

package strength

/**
 * The Private DNS setting (Settings.Global "private_dns_mode"): off, automatic ("opportunistic")
 * or a specific resolver host name ("hostname"), which sends DNS past the app's resolver.
 */
enum class PrivateDnsMode {
    Off,
    Opportunistic,
    Hostname
}

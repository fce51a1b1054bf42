package app.rules

import java.io.Closeable

/**
 * The browser blocker's filter rules: host names whose pages are blocked. A rule matches the host
 * itself and every subdomain of it. After close, nothing matches any more.
 */
class RuleSet(rules: Collection<String>) : Closeable {
    @Volatile
    private var hosts: Set<String> = rules.map { it.trim().trimEnd('.').lowercase() }.filter { it.isNotEmpty() }.toSet()

    fun matches(host: String): Boolean {
        var candidate = host.trimEnd('.').lowercase()
        val current = hosts
        while (true) {
            if (candidate in current) return true
            val dot = candidate.indexOf('.')
            if (dot < 0) return false
            candidate = candidate.substring(dot + 1)
        }
    }

    override fun close() {
        hosts = emptySet()
    }
}

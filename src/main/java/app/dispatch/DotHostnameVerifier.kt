/*
 * Decides whether a TLS session's peer is acceptable for a hostname: verify first requires the
 * whole peer chain to pass a default platform trust manager, then checks the leaf certificate's
 * DNS subject alternative names. verifyChain and matchesCertificate are stateless companion
 * helpers, so each call builds its own trust manager factory. Any failure along the way, including
 * exceptions, ends in false rather than propagating.
 */
package app.dispatch

import logging.e
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class DotHostnameVerifier : HostnameVerifier {
    companion object {
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun verifyChain(certificates: Array<out Certificate>, cipherSuite: String): Boolean {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted roots.
            trustManagerFactory.init(null as KeyStore?)

            val x509Certificates = ArrayList<X509Certificate>();
            for (cert in certificates) {
                if (cert is X509Certificate) {
                    x509Certificates.add(cert)
                }
            }

            // The first X509 trust manager that accepts the chain decides; rejections are
            // swallowed, and if none accepts, the result is false.
            for (trustManager in trustManagerFactory.trustManagers) {
                if (trustManager is X509TrustManager) {
                    try {
                        // Try verifying chain
                        trustManager.checkServerTrusted(x509Certificates.toTypedArray(), cipherSuite)

                        // Chain is valid
                        return true;
                    } catch (error: Throwable) {}
                }
            }

            return false
        }

        fun matchesCertificate(hostname: String, certificate: X509Certificate): Boolean {
            val hosts = HashSet<String>();
            try {
                certificate.subjectAlternativeNames?.let {
                    for (alternativeName in it) {
                        if (alternativeName.size < 2) {
                            continue;
                        }

                        // Each entry is a list whose first element is the integer name type and
                        // whose second is the value; malformed entries are skipped.
                        if (alternativeName[0] !is Int || alternativeName[1] !is String) {
                            continue
                        }

                        // Only DNS names (type 2) are considered
                        val type = alternativeName[0] as Int
                        if (type != 2) {
                            continue
                        }

                        hosts.add(alternativeName[1] as String)
                    }
                }
            } catch (error: Throwable) {
                // Errors while reading names are logged, and any names collected before the error
                // are still checked.
                e(error)
            }

            // Accept an exact match
            if (hosts.contains(hostname)) {
                return true;
            }

            // Check the wildcard entries
            for (host in hosts) {
                if (!host.startsWith("*.")) {
                    continue
                }

                // For "*.example.com" this yields ".example.com", so "a.example.com" passes the
                // suffix test but "example.com" does not.
                val destructured = host.substring(1)
                if (!hostname.endsWith(destructured)) {
                    continue
                }

                // Check if same level as wildcard
                var wildcard = 0;
                // Equal dot counts limit the wildcard to one label: "*.example.com" and
                // "a.example.com" both have two dots and match, while "b.a.example.com" has three
                // and is rejected.
                for (i in host.indices) {
                    if (host[i] == '.') {
                        wildcard++;
                    }
                }

                var subdomain = 0;
                for (i in hostname.indices) {
                    if (hostname[i] == '.') {
                        subdomain++;
                    }
                }

                if (wildcard == subdomain) {
                    return true
                }
            }

            return false
        }
    }

    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            val peerCertificates = session.peerCertificates
            // An empty peer chain is rejected before any trust check.
            if (peerCertificates.isEmpty()) {
                return false
            }

            // Use cipher suite to verify whether
            // certificate chain is valid
            val existing = session.cipherSuite
            val status = verifyChain(peerCertificates, existing)
            if (!status) {
                return false
            }

            // Only the first certificate, the leaf, is matched against the hostname.
            val certificate = peerCertificates[0]
            if (certificate !is X509Certificate) {
                return false
            }

            return matchesCertificate(hostname, certificate)
        } catch (error: Throwable) {
            return false;
        }
    }
}

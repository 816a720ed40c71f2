/*
 * Finds a trusted certificate that issued the given one, or returns null when none is known.
 */
package net.selladex.cert;

import java.security.cert.X509Certificate;

public interface TrustAnchorFinder {
    X509Certificate findIssuer(X509Certificate cert);
}

/*
 * Indexes trusted certificates by subject name, so that a certificate's issuer can be found from
 * its issuer name. The constructor groups anchors that share a subject into insertion-ordered
 * sets. findIssuer looks up the set for the certificate's issuer name and returns the first anchor
 * whose public key verifies the certificate's signature, or null. Equality and hash code follow
 * the index map.
 */
package net.selladex.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class TrustAnchorIndex implements TrustAnchorFinder {
    /**
     * Keys are the anchors' own subject names, which findIssuer matches against certificates'
     * issuer names.
     */
    public final Map<X500Principal, Set<X509Certificate>> certificatesByIssuer
        = new LinkedHashMap<>();

    public TrustAnchorIndex(X509Certificate... trustAnchors) {
        for (X509Certificate certificate : trustAnchors) {
            X500Principal subjectDN = certificate.getSubjectX500Principal();
            Set<X509Certificate> certificates = certificatesByIssuer.get(subjectDN);
            if (certificates == null) {
                // A set per subject collapses an anchor given twice, while anchors that share a
                // subject but differ are all kept.
                certificates = new LinkedHashSet<>(1);
                certificatesByIssuer.put(subjectDN, certificates);
            }
            certificates.add(certificate);
        }
    }

    @Override public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerDN = cert.getIssuerX500Principal();

        Set<X509Certificate> certificates = certificatesByIssuer.get(issuerDN);
        if (certificates == null) return null;

        for (X509Certificate anchor : certificates) {
            PublicKey key = anchor.getPublicKey();
            try {
                // Any verification failure is ignored so the next anchor with the same subject,
                // possibly with a different key, is tried.
                cert.verify(key);
                return anchor;
            } catch (Exception ignored) {
            }
        }

        return null;
    }

    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TrustAnchorIndex)) {
            return false;
        } else {
            return ((TrustAnchorIndex) other).certificatesByIssuer.equals(certificatesByIssuer);
        }
    }

    @Override public int hashCode() {
        return certificatesByIssuer.hashCode();
    }
}

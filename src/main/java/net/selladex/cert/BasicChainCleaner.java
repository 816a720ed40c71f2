package net.selladex.cert;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class BasicChainCleaner extends ChainCleaner {
    public final TrustAnchorFinder trustAnchors;

    public BasicChainCleaner(TrustAnchorFinder trustAnchors) {
        this.trustAnchors = trustAnchors;
    }

    @Override public List<Certificate> cleanChain(List<Certificate> chain, String hostname)
        throws SSLPeerUnverifiedException {
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        int maxIterations = 9;
        for (int c = 0; c < maxIterations; c++) {
            X509Certificate toVerify = (X509Certificate) androidx.appcompat.widget.c_2.c(result, 1);
            X509Certificate trustedCert = trustAnchors.findIssuer(toVerify);
            if (trustedCert != null) {
// Append the trusted issuer unless it is the only certificate so far and
// identical to it.
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                if (verifySignature(trustedCert, trustedCert)) {
                    return result; // The self-signed certificate is a root certificate.
                }
                foundTrustedCertificate = true;
                continue;
            }

// Search the remaining chain for the certificate that signed this certificate,
// starting from the front.
            boolean foundNext = false;
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    i.remove();
                    result.add(signingCert);
                    foundNext = true;
                    break;
                }
            }
            if (foundNext) {
                continue;
            }

            if (!foundTrustedCertificate) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed "
                    + toVerify);
            }
            return result; // We've reached the end of the chain.
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * Returns true if the issuer of {@code target} is the subject of {@code verifier} and
     * {@code target} verifies with the public key of {@code verifier}.
     */
    public final boolean verifySignature(X509Certificate target, X509Certificate verifier) {
        if (!target.getIssuerDN().equals(verifier.getSubjectDN())) {
            return false;
        }
        try {
            target.verify(verifier.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BasicChainCleaner)) {
            return false;
        } else {
            return ((BasicChainCleaner) other).trustAnchors.equals(trustAnchors);
        }
    }

    @Override public int hashCode() {
        return trustAnchors.hashCode();
    }
}

/*
 * Abstract step that takes a peer certificate chain and a hostname and returns a cleaned
 * certificate list, or throws SSLPeerUnverifiedException when it cannot.
 */
package net.selladex.cert;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class ChainCleaner {
    public abstract List<Certificate> cleanChain(List<Certificate> chain, String hostname)
        throws SSLPeerUnverifiedException;
}

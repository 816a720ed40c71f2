/*
 * Checks, as a HostnameVerifier, whether a TLS peer certificate covers a host. verify takes the
 * session's first peer certificate and passes it to matchesCertificate. IP-literal hosts are
 * compared with IP-address subject alternative names (type 7), and all other hosts with DNS names
 * (type 2); the subject common name is never used. DNS comparison lower-cases both sides and
 * appends a trailing dot, and it accepts only a single leading "*." wildcard that covers one
 * label. A session without verified peers, or a certificate whose names cannot be parsed, yields
 * false.
 */
package net.selladex.cert;

import android.util.Patterns;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    public HostnameMatcher() {
    }

    /**
     * IP-address names come first in the combined list, followed by DNS names.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> altIpaNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> altDnsNames = getSubjectAltNamesOfType(certificate, 2);
        List<String> altNames = new ArrayList<>(altIpaNames.size() + altDnsNames.size());
        altNames.addAll(altIpaNames);
        altNames.addAll(altDnsNames);
        return altNames;
    }

    /**
     * Each subject alternative name entry is a list whose first item is an integer tag and whose
     * second is the value. Only entries whose tag equals type and whose value is non-null are
     * kept.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();

        try {
            Collection<?> values = certificate.getSubjectAlternativeNames();
            // A null collection means the certificate has no subject alternative name extension.
            if (values == null) return Collections.emptyList();
            Iterator<?> iterator = values.iterator();

            while (iterator.hasNext()) {
                Object o = iterator.next();
                if (o != null) {
                    List<?> pair = (List) o;
                    if (pair.size() >= 2) {
                        Integer altType = (Integer) pair.get(0);
                        if (altType != null && altType.intValue() == type) {
                            String altName = (String) pair.get(1);
                            if (altName != null) {
                                result.add(altName);
                            }
                        }
                    }
                }
            }

            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchesCertificate(String host, X509Certificate certificate) {
        if (Patterns.IP_ADDRESS.matcher(host).matches()) {
            List<String> altNames = getSubjectAltNamesOfType(certificate, 7);
            int i = 0;

            for (int size = altNames.size(); i < size; ++i) {
                if (host.equalsIgnoreCase((String) altNames.get(i))) {
                    return true;
                }
            }

            return false;
        } else {
            // Locale.US keeps lower-casing independent of the device locale, for example the
            // Turkish dotless i.
            String hostName = host.toLowerCase(Locale.US);
            List<String> altNames = getSubjectAltNamesOfType(certificate, 2);
            Iterator<String> iterator = altNames.iterator();

            boolean match;
            // Returns true at the first matching alternative name, and false once the list is
            // exhausted.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                String altName = iterator.next();
                match = false;
                // A host or pattern that is empty, starts with "." or ends with ".." is never
                // matched.
                if ((hostName != null && hostName.length() != 0 && !hostName.startsWith(".") && !hostName.endsWith("..")) && (altName != null && altName.length() != 0 && !altName.startsWith(".") && !altName.endsWith(".."))) {
                    // Host and pattern are compared as absolute names ending in '.'.
                    String absoluteHost = hostName;
                    if (!absoluteHost.endsWith(".")) {
                        absoluteHost = absoluteHost + '.';
                    }

                    if (!altName.endsWith(".")) {
                        altName = altName + '.';
                    }

                    altName = altName.toLowerCase(Locale.US);
                    if (!altName.contains("*")) {
                        match = absoluteHost.equals(altName);
                    } else {
                        // A wildcard pattern must start with "*.", contain no other '*' (char 42),
                        // be no longer than the host and not be the bare "*.". For example,
                        // "*.example.com." can match "api.example.com.".
                        match = altName.startsWith("*.") && altName.indexOf(42, 1) == -1 && absoluteHost.length() >= altName.length() && !"*.".equals(altName) && matchWildcards(absoluteHost, altName);
                    }
                }
            } while (!match);

        }
        return true;
    }

    // The leading '*' of the pattern stands for exactly one leftmost label of the host.
    private static boolean matchWildcards(String hostName, String altName) {
        // The suffix keeps its leading dot; "*.example.com." gives ".example.com.".
        String suffix = altName.substring(1);
        if (!hostName.endsWith(suffix)) {
            return false;
        }
        int prefixLength = hostName.length() - suffix.length();
        // For "api.example.com.", prefixLength is 16 - 13 = 3 and "api" has no '.' (char 46), so
        // it matches; "a.b.example.com." fails because its prefix "a.b" contains a dot.
        return prefixLength <= 0 || hostName.lastIndexOf(46, prefixLength - 1) == -1;
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // Index 0 is the peer's own certificate; getPeerCertificates throws
            // SSLPeerUnverifiedException, an SSLException, when the peer is not verified.
            return matchesCertificate(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

}

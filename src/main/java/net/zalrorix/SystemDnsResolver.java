/*
 * Resolves through the platform's InetAddress.getAllByName and tags the addresses IP_SYSTEM. It
 * runs when AppStatus.isRewardAllowed returns true or the hostname is in hosts, so listed hosts
 * always get a system lookup.
 */
package net.zalrorix;

public class SystemDnsResolver extends net.zalrorix.DnsResolver {

    @Override
    public java.util.List<java.net.InetAddress> lookup(String hostname) {
        java.util.List<java.net.InetAddress> result = null;
        if (app.core.AppStatus.isRewardAllowed() || hosts.contains(hostname)) {
            String msg = util.strings.StringDecoder.decode("", "") + hostname;
            app.core.AppStatus.reportEvent(msg);

            long startNano = System.nanoTime();
            try {
                // Every failure, including a null hostname or a NullPointerException from the
                // platform, ends as an UnknownHostException caught below. lookup then returns
                // null, and resolve tries the next resolver.
                if (hostname == null) {
                    throw new java.net.UnknownHostException("hostname == null");
                }
                java.net.InetAddress[] addresses;
                try {
                    addresses = java.net.InetAddress.getAllByName(hostname);
                } catch (NullPointerException ex) {
                    java.net.UnknownHostException uhe = new java.net.UnknownHostException(
                        "Broken system behaviour for dns lookup of " + hostname
                    );
                    uhe.initCause(ex);
                    throw uhe;
                }

                result = java.util.Arrays.asList(addresses);
                util.strings.StringDecoder.decode("", "");
                util.strings.StringDecoder.decode("", "");
                util.strings.StringDecoder.decode("", "");
                long endNano = System.nanoTime();
            } catch (java.net.UnknownHostException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public com.hl.network.dns.IPStatusCache.IP_TYPE getIpType() {
        return com.hl.network.dns.IPStatusCache.IP_TYPE.IP_SYSTEM;
    }
}

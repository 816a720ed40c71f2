/*
 * Answers from DnsCache entries, tagged IP_LOCAL_CACHE, only when AppStatus.isInterstitialAllowed
 * returns true. A hit younger than the TTL becomes a list built from its address. An expired entry
 * is removed, and null is returned, as it is for an empty hostname.
 */
package net.zalrorix;

public class LocalCacheResolver extends net.zalrorix.DnsResolver {

    @Override
    public java.util.List<java.net.InetAddress> lookup(String hostname) {
        java.util.List<java.net.InetAddress> result = null;
        if (!app.core.AppStatus.isInterstitialAllowed()) {
            return null;
        }
        String host = util.strings.StringDecoder.decode("", "") + hostname;
        app.core.AppStatus.reportEvent(host);

        app.dns.DnsCache cache = app.dns.DnsCache.getInstance();
        java.util.Objects.requireNonNull(cache);
        java.net.InetAddress address = null;
        if (!android.text.TextUtils.isEmpty(hostname)) {
            java.util.Map<String, app.dns.DnsCache.DnsEntry> entries = cache.entries;
            // Keys are lowercased, so lookups ignore hostname case.
            String key = hostname.toLowerCase();
            if (entries.containsKey(key)) {
                app.dns.DnsCache.DnsEntry entry = entries.get(key);
                if (entry != null) {
                    // cached entries expire after the configured TTL in seconds
                    long age = System.nanoTime() - entry.timestamp;
                    app.core.AppStatus.Settings settings = app.core.AppStatus.settings;
                    // Without settings the TTL is 7200 seconds. For example, an entry stored 7300
                    // seconds ago is removed and the lookup misses.
                    long ttlSeconds = settings == null ? 7200L : ((app.crashreport.ReportSettings) settings).getCacheTtl();
                    if (age <= java.util.concurrent.TimeUnit.SECONDS.toNanos(ttlSeconds)) {
                        address = entry.address;
                    } else {
                        entries.remove(key);
                    }
                }
            }
        }

        String ip = null;
        if (address != null) {
            ip = address.getHostAddress();
        }
        if (ip != null) {
            java.net.InetAddress[] all = null;
            try {
                // ip is an address literal, so getAllByName parses it rather than querying DNS.
                all = java.net.InetAddress.getAllByName(ip);
            } catch (java.net.UnknownHostException ex) {
                ex.printStackTrace();
            }
            if (all != null) {
                result = java.util.Arrays.asList(all);
            }
        }
        return result;
    }

    @Override
    public com.hl.network.dns.IPStatusCache.IP_TYPE getIpType() {
        return com.hl.network.dns.IPStatusCache.IP_TYPE.IP_LOCAL_CACHE;
    }
}

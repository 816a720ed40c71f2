/*
 * Resolvers form a chain through next. resolve asks this resolver's lookup, records each address
 * in the shared IPStatusCache with this resolver's IP type, and drops addresses whose failure
 * count has reached the current level. It falls through to next when nothing is left. The result
 * list passed in collects every address that any resolver in the chain returned, including dropped
 * ones. The return value is the surviving list from the first resolver that has one, or null.
 */
package net.zalrorix;

public abstract class DnsResolver {

    /**
     * GoogleDnsResolver skips the hostnames listed here, and SystemDnsResolver always resolves
     * them.
     */
    public static final java.util.List<String> hosts;

    public net.zalrorix.DnsResolver next;

    public abstract java.util.List<java.net.InetAddress> lookup(String hostname);
    public abstract com.hl.network.dns.IPStatusCache.IP_TYPE getIpType();

    public final java.util.List<java.net.InetAddress> resolve(String hostname, java.util.List<java.net.InetAddress> result) {
        java.util.List<java.net.InetAddress> addresses = lookup(hostname);
        com.hl.network.dns.IPStatusCache.IP_TYPE type = getIpType();

        if (addresses != null) {
            int len1 = addresses.size();
            for (int i = 0; i < len1; i++) {
                java.net.InetAddress addr = addresses.get(i);
                String tmpl = util.strings.StringDecoder.decode("", "");
                String fmt = util.strings.StringDecoder.decode("", "");
                String typeStr = type.toString();
                String addrStr = util.strings.StringDecoder.decode("", "");
                String addrHost = addr.getHostAddress();

                com.hl.network.dns.IPStatusCache statusCache = com.hl.network.dns.IPStatusCache.getInstance();
                String hostAddr = addr.getHostAddress();
                java.util.Map<String, com.hl.network.dns.IPStatusCache.IpStatus> map = statusCache.statusMap;
                String key = statusCache.buildKey(hostname, hostAddr);
                com.hl.network.dns.IPStatusCache.IpStatus status = map.get(key);
                // The status entry is created the first time a hostname and address pair is seen,
                // so the filter below can find it; its IP type is overwritten on every pass.
                if (status == null) {
                    status = new com.hl.network.dns.IPStatusCache.IpStatus(null);
                    map.put(key, status);
                }
                status.ipType = type;
                result.add(addr);
            }
        }

        java.util.List<java.net.InetAddress> filtered = addresses;
        if (addresses != null) {
            int originalSize = addresses.size();
            java.util.ArrayList<java.net.InetAddress> candidates = new java.util.ArrayList<>(addresses);
            // Walks backwards so that removing an address does not shift the ones still to be
            // checked.
            int idx = originalSize - 1;
            while (idx >= 0) {
                java.net.InetAddress candidate = candidates.get(idx);
                com.hl.network.dns.IPStatusCache statusCache = com.hl.network.dns.IPStatusCache.getInstance();
                java.util.Map<String, com.hl.network.dns.IPStatusCache.IpStatus> map = statusCache.statusMap;
                String hostAddr = candidate.getHostAddress();
                String key = statusCache.buildKey(hostname, hostAddr);
                boolean shouldRemove = false;
                if (map.containsKey(key)) {
                    com.hl.network.dns.IPStatusCache.IpStatus status = map.get(key);
                    if (status != null) {
                        int state = status.failCount;
                        int currentState = app.core.AppStatus.getLevel();
                        // Example: with level 2, an address with failCount 3 is dropped and one
                        // with failCount 1 is kept. If lookup returned only the first, the list
                        // becomes empty and the next resolver is tried.
                        if (state >= currentState) {
                            shouldRemove = true;
                        }
                    }
                }
                if (shouldRemove) {
                    candidates.remove(candidate);
                }
                idx--;
            }
            filtered = candidates;
        }

        // An empty list is treated the same as a failed lookup.
        if (filtered != null && filtered.size() == 0) {
            filtered = null;
        }
        if (filtered == null) {
            net.zalrorix.DnsResolver nextResolver = next;
            if (nextResolver != null) {
                filtered = nextResolver.resolve(hostname, result);
            }
        }
        return filtered;
    }

    static {
        hosts = new java.util.ArrayList<>();
        hosts.add(util.strings.StringDecoder.decode("", ""));
    }
}

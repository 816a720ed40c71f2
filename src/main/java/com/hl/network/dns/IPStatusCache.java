package com.hl.network.dns;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of each address a host resolved to: where the address came from (system DNS, the local cache,
 * Google's HTTP DNS) and how often in a row connecting to it failed. The resolvers fill it, the HTTP client
 * counts failures in it, and the network's changes and the resolver's failures clear it.
 */
public class IPStatusCache {

    /** Where an address came from. */
    public enum IP_TYPE {
        UNKNOWN,
        IP_SYSTEM,
        IP_LOCAL_CACHE,
        IP_GOOGLE_HTTP_DNS
    }

    public static class StateEntry {
        public IP_TYPE ipType;
        public int failCount;

        public StateEntry(IP_TYPE ipType) {
            this.ipType = ipType != null ? ipType : IP_TYPE.UNKNOWN;
        }
    }

    /** An entry as the resolvers name it. */
    public static class IpStatus extends StateEntry {
        public IpStatus(IP_TYPE ipType) {
            super(ipType);
        }
    }

    public static volatile IPStatusCache instance;

    /** The resolvers put {@link IpStatus} entries; the HTTP client reads them as {@link StateEntry}. */
    public final Map<String, IpStatus> statusMap = new ConcurrentHashMap<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<String, StateEntry> stateCache = (Map) statusMap;

    public final Map<String, IpStatus> statusCache = statusMap;

    public static IPStatusCache getInstance() {
        if (instance == null) {
            synchronized (IPStatusCache.class) {
                if (instance == null) {
                    instance = new IPStatusCache();
                }
            }
        }
        return instance;
    }

    /** The key of a host's address. */
    public String buildKey(String host, String ip) {
        return (host != null ? host : "") + "/" + (ip != null ? ip : "");
    }

    public String getIPFromCache(String host, String ip) {
        return buildKey(host, ip);
    }
}

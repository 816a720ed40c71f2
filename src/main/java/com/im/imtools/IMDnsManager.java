/*
 * Caches DNS results in a process-wide map keyed by host and network ID. lookup checks the cache
 * first, falls back to InetAddress.getAllByName, and stores any non-empty answer. Every access to
 * the map synchronizes on the map itself. A non-positive timeout skips the cache for both reading
 * and writing.
 */
package com.im.imtools;

import app.format.TextHelper;
import app.lang.KeyCombiner;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;

public class IMDnsManager {
    /**
     * Entries are never removed, only replaced per key. Expired entries stay in the map, but
     * getCache ignores them.
     */
    private static final Map<String, CMDnsCache> mDnsCaches;

    static {
        mDnsCaches = new HashMap<String, CMDnsCache>();
    }

    /**
     * Whether an entry has expired is judged by the timeout stored with it, not by the timeout
     * argument.
     */
    public static CMDnsCache getCache(String host, int netID, long timeout) {
        if (null == host || host.isEmpty())
            return null;
        // The network ID is part of the key, so the same host on different networks is cached
        // separately.
        String key = app.text.StringConcat.concat("", "", TextHelper.newBuilder(host), netID);
        synchronized (mDnsCaches) {
            CMDnsCache cache = mDnsCaches.get(key);
            if (null == cache)
                return null;
            if (cache.isTimeout())
                return null;
            return cache;
        }
    }

    /**
     * Uses network 0 and a 30-second cache lifetime.
     */
    public static InetAddress[] lookup(String host) {
        return lookup(host, 0, 30 * 1000L);
    }

    /**
     * Returns the first resolved address as text, or null when resolution fails.
     */
    public static String parse(String host) {
        InetAddress[] ipaddrs = lookup(host);
        if (null != ipaddrs && ipaddrs.length > 0) {
            return ipaddrs[0].getHostAddress();
        }
        return null;
    }

    /**
     * Stores nothing and returns false for null or empty addresses or host. Otherwise it replaces
     * any entry for the key, and the entry's age is counted from the moment it is stored.
     */
    public static boolean setCache(InetAddress[] ips, String host, int netID, long timeout) {
        if (null != ips && ips.length > 0 && null != host && !host.isEmpty()) {
            String key = app.text.StringConcat.concat("", "", TextHelper.newBuilder(host), netID);
            CMDnsCache dnsCache = new CMDnsCache();
            dnsCache.host = host;
            dnsCache.ips = ips;
            dnsCache.timeout = timeout;
            dnsCache.endTimeStamp = System.currentTimeMillis();
            synchronized (mDnsCaches) {
                mDnsCaches.put(key, dnsCache);
            }
            return true;
        }
        return false;
    }

    /**
     * Sets two JVM-wide security properties to "0" and always returns true.
     */
    public static boolean setDnsCacheTTL() {
        String ttl = String.valueOf(0);
        Security.setProperty(KeyCombiner.combine("", ""),ttl);
        ttl = String.valueOf(0);
        Security.setProperty(KeyCombiner.combine("", ""),ttl);
        return true;
    }

    /**
     * A failed resolution prints the error and returns null. Failures are not cached, so the next
     * call resolves again.
     */
    public static InetAddress[] lookup(String host, int netID, long timeout) {
        if (null == host || host.isEmpty())
            return null;
        InetAddress[] ipaddrs = null;
        CMDnsCache cache = null;
        //查找缓存
        if (timeout > 0)
            cache = getCache(host, netID, timeout);
        if (null != cache)
            return cache.ips;
        try {ipaddrs = InetAddress.getAllByName(host);}
        catch (UnknownHostException e) {e.printStackTrace();}
        catch (Exception e) {e.printStackTrace();}
        catch (Throwable e) {e.printStackTrace();}
        // cache result.
        if (null != ipaddrs && ipaddrs.length > 0) {
            if (timeout > 0)
                setCache(ipaddrs, host, netID, timeout);
        }
        return ipaddrs;
    }

    public static class CMDnsCache {
        public String host;
        public InetAddress[] ips;
        public long timeout;
        public long beginTimeStamp;
        public long endTimeStamp;
        public boolean mPending;

        public boolean isTimeout() {
            // Taking the absolute value means a clock set backwards still yields a positive age.
            // With a timeout of 30000, an entry stored at time t is fresh at t+10000 and expired
            // at t+30000, because an age equal to the timeout counts as expired.
            long uTime = Math.abs(System.currentTimeMillis() - endTimeStamp);
            if (uTime < timeout)
                return false;
            return true;
        }
    }
}

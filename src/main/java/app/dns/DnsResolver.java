/*
 * Supplies OkHttp's Dns lookup. A host matching IpPatterns.ipPattern goes straight to
 * InetAddress.getAllByName. Any other host goes through a chain built in the constructor from
 * LocalCacheResolver, SystemDnsResolver and GoogleDnsResolver, linked in that order through their
 * next fields. When the chain returns a list, that list is used. When it returns null, the IP
 * status cache and the DnsCache entry are cleared, and the lookup either throws
 * UnknownHostException or, if the list handed to the chain is non-empty, returns that list after
 * sending a report with the user id, the host and AppStatus flags.
 */
package app.dns;

import android.content.ContentValues;
import android.text.TextUtils;

import analytics.StatsReporter;

import app.core.AppStatus;
import app.crashreport.ReportSettings;
import app.net3.UserManager;
import app.net6.ErrorReporter;

import app.text.KeyDecoder;

import com.hl.network.dns.IPStatusCache;

import app.text.TextDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zalrorix.GoogleDnsResolver;
import net.zalrorix.LocalCacheResolver;
import net.zalrorix.SystemDnsResolver;

import okhttp3.Dns;

import util.strings.StringDecoder;

public class DnsResolver implements Dns {

    public static DnsResolver instance;

    /**
     * Head of the chain. lookup only calls resolve on this head; the later resolvers are reached
     * through their next links.
     */
    public net.zalrorix.DnsResolver chain = null;

    public DnsResolver() {
        // Each resolver falls through to the next one in the chain
        this.chain =  new LocalCacheResolver();
        net.zalrorix.DnsResolver dnsResolver2 = new SystemDnsResolver();
        this.chain.next = dnsResolver2;
        net.zalrorix.DnsResolver dnsResolver3 = new GoogleDnsResolver();
        dnsResolver2.next = dnsResolver3;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The pattern test only runs for non-empty names. A matching name is resolved by
        // InetAddress directly, bypassing the chain and its caches.
        if (!TextUtils.isEmpty(hostname) && IpPatterns.ipPattern.matcher(hostname).matches()) {
            AppStatus.reportEvent(StringDecoder.decode("", "") + hostname);
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }
        // The same list is handed to the chain and checked below, so addresses can end up in it
        // even when resolve returns null.
        List<InetAddress> result = new ArrayList<>();
        List<InetAddress> newResult = chain.resolve(hostname, result);
        if (newResult != null) {
            result = newResult;
        } else {
            AppStatus.reportEvent(StringDecoder.decode("", "") + hostname);
            // Clears every IP status entry, not only this host's, and evicts the host from
            // DnsCache before deciding whether to throw.
            IPStatusCache.getInstance().statusCache.clear();
            DnsCache.getInstance().evict(hostname);
            // Nothing was collected at all, so OkHttp gets an UnknownHostException with the host
            // appended to the message.
            if (result.isEmpty()) {
                throw new UnknownHostException(StringDecoder.decode("", "") + hostname);
            } else {
                AppStatus.reportEvent(StringDecoder.decode("", "") + hostname);
                // The report is built only when AppStatus.host is set; otherwise the partial
                // result is returned without a report.
                if (AppStatus.host != null) {
                    int showReward = AppStatus.isVideoAllowed() ? 1 : 0;
                    int showInter = AppStatus.isInterstitialAllowed() ? 1 : 0;
                    int showVideo = AppStatus.isRewardAllowed() ? 1 : 0;
                    int showAds = AppStatus.isAdsAllowed() ? 1 : 0;
                    int showBanner = AppStatus.isBannerAllowed() ? 1 : 0;
                    int adLevel = AppStatus.getLevel();
                    final long cacheTtl = AppStatus.host == null ? 7200 : ((ReportSettings)AppStatus.host).getCacheTtl();
                    String osVersion = ErrorReporter.osVersion;
                    ContentValues values = VcallUtils.newValues("", "");
                    String userIdKey = KeyDecoder.decode("", "");
                    String userId = UserManager.instance.getUserId();
                    // A null user id becomes empty, so put never receives null; the replace only
                    // runs on a non-empty id.
                    if (userId == null) {
                        userId = "";
                    }
                    if (!TextUtils.isEmpty(userId)) {
                        userId = userId.replace(TextDecoder.decode("", ""), TextDecoder.decode("", ""));
                    }
                    values.put(userIdKey, userId);
                    String hostKey = KeyDecoder.decode("", "");
                    String hostValue = TextUtils.isEmpty(hostname) ? "" : hostname;
                    values.put(hostKey, !TextUtils.isEmpty(hostValue)
                            ? hostValue.replace(TextDecoder.decode("", ""), TextDecoder.decode("", "")) : hostValue);
                    // Each putIntAndGet call takes the key returned by the previous call, so the
                    // six flags must stay in this order; the key returned last is the one under
                    // which cacheTtl is put.
                    String key = VcallUtils.putIntAndGet(showReward, values, KeyDecoder.decode("", ""), "", "");
                    key = VcallUtils.putIntAndGet(showInter, values, key, "", "");
                    key = VcallUtils.putIntAndGet(showVideo, values, key, "", "");
                    key = VcallUtils.putIntAndGet(showAds, values, key, "", "");
                    key = VcallUtils.putIntAndGet(showBanner, values, key, "", "");
                    key = VcallUtils.putIntAndGet(adLevel, values, key, "", "");
                    values.put(key, Long.valueOf(cacheTtl));
                    // The reporter gets its own user id and host, taken without the replace
                    // applied to the ContentValues copy, then the same chained flag keys and
                    // cacheTtl; prepare is called only after every value has been put.
                    final StatsReporter reporter = StatsReporter.ofName(KeyDecoder.decode("", ""));
                    String reportUserIdKey = KeyDecoder.decode("", "");
                    String reportUserId = UserManager.instance.getUserId();
                    reporter.putString(reportUserIdKey, reportUserId == null ? "" : reportUserId);
                    String reportHostKey = KeyDecoder.decode("", "");
                    String reportHost = TextUtils.isEmpty(hostname) ? "" : hostname;
                    reporter.putString(reportHostKey, reportHost);
                    String reportKey = KeyDecoder.decode("", "");
                    reportKey = VcallUtils.putIntAndGet(showReward, reporter.values, reportKey, "", "");
                    reportKey = VcallUtils.putIntAndGet(showInter, reporter.values, reportKey, "", "");
                    reportKey = VcallUtils.putIntAndGet(showVideo, reporter.values, reportKey, "", "");
                    reportKey = VcallUtils.putIntAndGet(showAds, reporter.values, reportKey, "", "");
                    reportKey = VcallUtils.putIntAndGet(showBanner, reporter.values, reportKey, "", "");
                    reportKey = VcallUtils.putIntAndGet(adLevel, reporter.values, reportKey, "", "");
                    reporter.values.put(reportKey, Long.valueOf(cacheTtl));
                    reporter.prepare();
                }
            }
        }
        // Either the chain's own list or the non-empty list it filled.
        return result;
    }


}

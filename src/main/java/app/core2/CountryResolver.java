/*
 * Works out the user's region code and answers membership questions about region codes. getRegion
 * walks a fixed chain of sources and caches the first device-derived result in cachedRegion. The
 * SIM and network lookups each keep their own static copy, and the telephony service is asked
 * again only while that copy is empty. All the isRegionGroup, isDefaultRegion and isInRegionCodes
 * checks reject null or empty input before comparing. All state is static and shared by every
 * caller.
 */
package app.core2;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.logging.FileLogger;
import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryResolver {
    public static final String LOG_TAG = TextHelper.combine("", "");
    public static final String DEFAULT_REGION = TextHelper.combine("", "");
    /** The region that stands when none is known: the default region (isDefaultRegion tests it). */
    public static final String UNKNOWN_REGION = DEFAULT_REGION;
    public static final String[] REGION_CODES = {TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", ""), TextHelper.combine("", "")};
    /**
     * Starts empty and is replaced by a list view of REGION_CODES on the first isInRegionCodes
     * call.
     */
    public static List<String> initialRegionCodes = new ArrayList<>();
    public static final List<Integer> mnc = new ArrayList<>();
    /**
     * Filled by getRegion only when it falls through to the SIM, network, locale or default
     * lookup; it is checked after the saved and stored regions, so those still take precedence.
     */
    public static String cachedRegion = null;
    public static String cachedPhoneRegion = null;
    /**
     * Raw country ISO values from TelephonyManager, kept as returned; they start empty so the
     * first lookup queries the service, and callers receive them uppercased.
     */
    public static String simCountryIso = "";
    public static String networkCountryIso = "";
    public static String cachedOperator = null;
    /**
     * When set, getLocaleRegion returns it unchanged, without uppercasing, instead of reading the
     * locale.
     */
    public static String localeCountry = null;
    /**
     * getRegion returns this when the saved region preference is empty, ahead of every
     * device-derived source.
     */
    public static String overrideRegion = null;

    static {
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        new ArrayList<>();
        mnc.add(202);
        mnc.add(204);
        mnc.add(206);
        mnc.add(208);
        mnc.add(214);
        mnc.add(216);
        mnc.add(219);
        mnc.add(222);
        mnc.add(226);
        mnc.add(230);
        mnc.add(231);
        mnc.add(232);
        mnc.add(234);
        mnc.add(235);
        mnc.add(238);
        mnc.add(240);
        mnc.add(242);
        mnc.add(244);
        mnc.add(246);
        mnc.add(247);
        mnc.add(248);
        mnc.add(260);
        mnc.add(262);
        mnc.add(266);
        mnc.add(268);
        mnc.add(270);
        mnc.add(272);
        mnc.add(273);
        mnc.add(278);
        mnc.add(280);
        mnc.add(284);
        mnc.add(288);
        mnc.add(290);
        mnc.add(293);
        mnc.add(295);
        mnc.add(308);
        mnc.add(340);
        mnc.add(346);
        mnc.add(348);
        mnc.add(350);
        mnc.add(354);
        mnc.add(376);
        mnc.add(543);
        mnc.add(546);
        mnc.add(547);
        mnc.add(647);
        mnc.add(742);
        mnc.add(750);
    }

    /**
     * True when TelephonyManager reports a non-empty SIM operator; any exception, such as a failed
     * service lookup or cast, is logged and treated as no SIM, so getRegion skips the SIM and
     * network steps.
     */
    public static boolean hasSimCard() {
        try {
            String simOperator = ((TelephonyManager) AppRuntime.application.getSystemService(TextHelper.combine("", ""))).getSimOperator();
            logDebug(TextHelper.combine("", "") + simOperator);
            return !TextUtils.isEmpty(simOperator);
        } catch (Exception e) {
            logDebug(TextHelper.combine("", "") + e);
            e.printStackTrace();
            return false;
        }
    }

    // Lookup order: saved preference, override, stored region, cache, SIM/network, locale, default.
    public static String getRegion() {
        // Each preference read is wrapped, so a failing store only skips that source; storedRegion
        // keeps its previous null or empty value when a read throws.
        String storedRegion = null;
        try {
            // KEY_REGION is the key ReportLogger.recordEvent saves to, so a recorded region wins
            // over every other source on later calls.
            storedRegion = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_REGION, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(storedRegion)) {
            return storedRegion;
        }
        if (!TextUtils.isEmpty(overrideRegion)) {
            return overrideRegion;
        }
        try {
            storedRegion = PrefsStore.getInstance(AppRuntime.application).getStoredRegion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(storedRegion)) {
            return storedRegion;
        }
        if (!TextUtils.isEmpty(cachedRegion)) {
            return cachedRegion;
        }
        // storedRegion is null or empty at this point, so without a SIM the region stays empty and
        // the locale step decides.
        String region = storedRegion;
        if (hasSimCard()) {
            String simRegion = getSimRegion();
            logDebug(TextHelper.combine("", "") + simRegion);
            // A SIM with no country ISO falls back to the network's country; for example, an empty
            // SIM ISO and a network ISO of "de" give "DE".
            if (TextUtils.isEmpty(simRegion)) {
                simRegion = getNetworkRegion();
            }
            region = simRegion;
        }
        logDebug(TextHelper.combine("", "") + region);
        if (TextUtils.isEmpty(region)) {
            region = getLocaleRegion();
        }
        logDebug(TextHelper.combine("", "") + region);
        if (TextUtils.isEmpty(region)) {
            region = DEFAULT_REGION;
        }
        // Because of this cache the device lookups run once per process, while the saved
        // preference, override and stored region are still checked ahead of it on every call.
        cachedRegion = region;
        return cachedRegion;
    }

    public static String getLocaleRegion() {
        logDebug(TextHelper.combine("", "") + localeCountry);
        if (!TextUtils.isEmpty(localeCountry)) {
            return localeCountry;
        }
        // The locale country is uppercased, for example "us" becomes "US"; an empty country gives
        // DEFAULT_REGION.
        String country = LocaleProvider.getLocale().getCountry();
        logDebug(TextHelper.combine("", "") + country);
        return !TextUtils.isEmpty(country) ? country.toUpperCase() : DEFAULT_REGION;
    }

    /**
     * Returns "" for null or empty input; otherwise it joins UrlUtils.getStaticHost(), a fixed
     * prefix, the code uppercased then trimmed, and a fixed suffix, so " fr " and "FR" give the
     * same key.
     */
    public static String formatRegionKey(String regionCode) {
        if (TextUtils.isEmpty(regionCode)) {
            return "";
        }
        return (UrlUtils.getStaticHost() + TextHelper.combine("", "")) + regionCode.toUpperCase().trim() + TextHelper.combine("", "");
    }

    public static String getNetworkRegion() {
        // Queried only while ChatUtils.isEmpty reports the stored value empty, so a device with no
        // network country asks the service on every call.
        if (ChatUtils.isEmpty(networkCountryIso)) {
            networkCountryIso = ((TelephonyManager) AppRuntime.application.getSystemService(TextHelper.combine("", ""))).getNetworkCountryIso();
        }
        logDebug(TextHelper.combine("", "") + networkCountryIso);
        if (!TextUtils.isEmpty(networkCountryIso)) {
            return networkCountryIso.toUpperCase();
        }
        return "";
    }

    /**
     * Same caching as getNetworkRegion but for the SIM's country ISO; the "" it returns when
     * nothing is known makes getRegion try the network instead.
     */
    public static String getSimRegion() {
        if (ChatUtils.isEmpty(simCountryIso)) {
            simCountryIso = ((TelephonyManager) AppRuntime.application.getSystemService(TextHelper.combine("", ""))).getSimCountryIso();
        }
        logDebug(TextHelper.combine("", "") + simCountryIso);
        if (!TextUtils.isEmpty(simCountryIso)) {
            return simCountryIso.toUpperCase();
        }
        return "";
    }

    /**
     * Case-insensitive match against DEFAULT_REGION; null or empty input is never treated as the
     * default.
     */
    public static boolean isDefaultRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(DEFAULT_REGION);
    }

    /**
     * Each isRegionGroup check compares case-insensitively with fixed codes built by
     * TextHelper.combine and returns false for null or empty input.
     */
    public static boolean isRegionGroupH(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupI(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        // Matches if the region equals any one of three codes.
        return region.equalsIgnoreCase(TextHelper.combine("", "")) || region.equalsIgnoreCase(TextHelper.combine("", "")) || region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupJ(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupK(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupL(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupM(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupN(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isInRegionCodes(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        // Arrays.asList gives a fixed-size view backed by REGION_CODES, so this list cannot grow
        // and always reflects that array.
        if (initialRegionCodes.isEmpty()) {
            initialRegionCodes = Arrays.asList(REGION_CODES);
        }
        // Input is uppercased and trimmed, for example " gb" becomes "GB", but contains uses exact
        // equality, so it matches only entries stored in that form.
        return initialRegionCodes.contains(region.toUpperCase().trim());
    }

    public static boolean isRegionGroupP(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    public static boolean isRegionGroupQ(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }
        return region.equalsIgnoreCase(TextHelper.combine("", ""));
    }

    /**
     * Logging is skipped until ChatUtils.initialized is true, and logger failures are swallowed,
     * so tracing never interrupts a region lookup.
     */
    public static void logDebug(String message) {
        if (ChatUtils.initialized) {
            try {
                FileLogger.logMessage(LOG_TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

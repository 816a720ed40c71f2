/*
 * Works out the user's region as a pair of upper-case region code and region name. The code comes
 * from a stored preference, then a cached phone region, then SIM, network, operator and locale
 * lookups, and the chosen code is cached. The code is then matched against a string-array resource
 * to find its name. An empty code or a failed match returns a fixed fallback pair.
 */
package app.imageshare;

import app.settings3.PrefsStore;

import android.text.TextUtils;
import android.util.Pair;

import app.AppRuntime;
import app.logging.FileLogger;
import app.assets.ResourceHelper;

import com.highlive.live.R;

import app.core2.CountryResolver;

import util.strings.StringDecoder;

public class RegionResolver {
    /**
     * Second element of each fallback pair that resolveRegion returns.
     */
    public static final String TAG = StringDecoder.decode("", "");
    /** The country code NotifyBridge falls back to: the app's default region. */
    public static final String defaultCountryCode = CountryResolver.DEFAULT_REGION;

    public static Pair<String, String> resolveRegion() {
        String appRegion = CountryResolver.cachedRegion;
        String regionCode = null;
        try {
            // A preference read that throws counts as missing, so the other lookups still run.
            regionCode = PrefsStore.getInstance(AppRuntime.context).getString(PrefsStore.KEY_REGION_CODE, "");
        } catch (Exception ex) {
            ex.printStackTrace();
            regionCode = null;
        }

        // The device lookups run only when neither the preference nor the cached phone region has
        // a value. SIM and network are tried only when a SIM card is present, and each later
        // source only if the earlier ones gave an empty code. Every attempt is added to sb so the
        // whole chain is logged as one line.
        if (TextUtils.isEmpty(regionCode)) {
            if (!TextUtils.isEmpty(CountryResolver.cachedPhoneRegion)) {
                regionCode = CountryResolver.cachedPhoneRegion;
            } else {
                StringBuilder sb = new StringBuilder();

                if (CountryResolver.hasSimCard()) {
                    regionCode = CountryResolver.getSimRegion();
                    sb.append(StringDecoder.decode("", "")).append(regionCode).append(" ");
                    if (TextUtils.isEmpty(regionCode)) {
                        regionCode = CountryResolver.getNetworkRegion();
                        sb.append(StringDecoder.decode("", "")).append(regionCode).append(" ");
                    }
                }

                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = CountryResolver.cachedOperator;
                    sb.append(StringDecoder.decode("", "")).append(regionCode).append(" ");
                }

                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = CountryResolver.getLocaleRegion();
                    sb.append(StringDecoder.decode("", "")).append(regionCode).append(" ");
                }

                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = CountryResolver.UNKNOWN_REGION;
                    sb.append(StringDecoder.decode("", "")).append(regionCode);
                }

                FileLogger.logMessage(StringDecoder.decode("", ""), sb.toString());

                // 添加本地缓存
                CountryResolver.cachedPhoneRegion = regionCode;
            }
        }

        if (TextUtils.isEmpty(regionCode)) {
            return new Pair<>(StringDecoder.decode("", ""), TAG);
        }

        regionCode = regionCode.toUpperCase();

        String region = "";
        // Each array entry splits into a name first and a code second. The first entry whose
        // trimmed code equals the upper-cased code gives the name; for example, an entry split
        // into X and ZZ matches an input of zz and yields (ZZ, X).
        String[] array = ResourceHelper.getInstance().getStringArray(R.array.aa);
        for (int i = 0; i < array.length; i++) {
            String[] split = array[i].split(StringDecoder.decode("", ""));
            if (split[1].trim().equals(regionCode.trim())) {
                region = split[0];
                break;
            }
        }
        // When no entry matches, the fallback pair is returned instead of an empty name.
        if (TextUtils.isEmpty(region)) {
            return new Pair<>(StringDecoder.decode("", ""), TAG);
        }

        return new Pair<String, String>(regionCode, region);
    }
}

/*
 * Maps host keys to configured values and rewrites URLs onto configured origins. Each getter
 * passes one static key field to resolveDomain, which returns the PrefsManager value for that key.
 * rewriteUrl builds an origin key from a URL and looks up its replacement. When the replacement
 * differs from the key, it rebuilds the URL from the replacement plus the original path, query and
 * fragment.
 */
package app.bootstrap;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import app.format.TextHelper;
import app.util6.StringCodec;

public class UrlUtils {
    /**
     * The host fields are lookup keys: callers get the stored value through the getters, not the
     * field itself. The fields are public and non-final, so they can be reassigned.
     */
    public static String mainHost = StringCodec.encode("", "");
    public static String cdnHost = StringCodec.encode("", "");
    public static String apiHost = StringCodec.encode("", "");
    public static String imageHost = StringCodec.encode("", "");
    public static String staticHost = StringCodec.encode("", "");
    public static String fileHost = StringCodec.encode("", "");
    public static String wsHost = StringCodec.encode("", "");
    public static String sdkHost = StringCodec.encode("", "");
    public static String logHost = StringCodec.encode("", "");
    public static String uploadHost = StringCodec.encode("", "");
    public static String authHost = StringCodec.encode("", "");
    public static String shareHost = StringCodec.encode("", "");
    public static String proxyHost = StringCodec.encode("", "");
    public static String backupHost = StringCodec.encode("", "");
    public static String pushHost = StringCodec.encode("", "");
    public static String pollHost = StringCodec.encode("", "");
    public static String monitorHost = StringCodec.encode("", "");
    public static String reportHost = StringCodec.encode("", "");
    public static String staticMainHost = StringCodec.encode("", "");
    public static String webHost = StringCodec.encode("", "");
    /** Where the network check loads its host configuration (ConfigBootstrap). */
    public static String configUrl = StringCodec.encode("", "");
    public static final String HOST_KEYWORD = StringCodec.encode("", "");

    static {
        StringCodec.encode("", "");
    }

    public static String[] hostList;

    public static String getMainHost() {
        return resolveDomain(mainHost);
    }

    public static String getProxyHost() {
        return resolveDomain(proxyHost);
    }

    public static String getLogHost() {
        return resolveDomain(logHost);
    }

    public static String getSdkHost() {
        return resolveDomain(sdkHost);
    }

    public static String getFileHost() {
        return resolveDomain(fileHost);
    }

    public static String getApiHost() {
        return resolveDomain(apiHost);
    }

    public static String getStaticHost() {
        return resolveDomain(staticHost);
    }

    public static String getImageHost() {
        return resolveDomain(imageHost);
    }

    /**
     * Uses the same key as getMainHost, so both return the same value.
     */
    public static String getBaseUrl() {
        return resolveDomain(mainHost);
    }


    public static String resolveDomain(String str) {
        return PrefsManager.INSTANCE.getString(str);
    }

    /**
     * Returns null for empty input or input starting with either of two encoded prefixes. Returns
     * the input unchanged when it fails to parse, has no host, has no stored origin, or its stored
     * origin equals its own.
     */
    public static String rewriteUrl(String str) {
        String resolveDomain;
        String origin;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (str.startsWith(StringCodec.encode("", "")) || str.startsWith(StringCodec.encode("", ""))) {
            return null;
        }
        URL url = null;
        try {
            url = new URL(str);
        } catch (MalformedURLException mue) {
            url = null;
            mue.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both catch branches leave url null, so input that cannot be parsed comes out here
        // unchanged.
        if (url == null) {
            return str;
        }
        String host = url.getHost();
        if (TextUtils.isEmpty(host)) {
            return str;
        }
        // set when the matched host is reached over the matching protocol
        boolean replaceScheme = false;
        // One particular host is keyed by a fixed prefix plus the host, whatever its scheme; any
        // other host is keyed by its protocol, a separator and the host. The port is part of
        // neither key.
        if (host.equalsIgnoreCase(StringCodec.encode("", ""))) {
            String prefixed = StringCodec.encode("", "") + host;
            if (url.getProtocol().equalsIgnoreCase(StringCodec.encode("", ""))) {
                replaceScheme = true;
            }
            origin = prefixed;
            resolveDomain = resolveDomain(prefixed);
        } else {
            origin = url.getProtocol() + StringCodec.encode("", "") + host;
            resolveDomain = resolveDomain(origin);
        }
        if (TextUtils.isEmpty(resolveDomain)) {
            return str;
        }
        if (origin.equalsIgnoreCase(resolveDomain)) {
            return str;
        }
        // Only for that special host, reached over one particular protocol, is one substring of
        // the resolved origin swapped for another.
        if (replaceScheme) {
            resolveDomain = resolveDomain.replace(StringCodec.encode("", ""), StringCodec.encode("", ""));
        }
        // For example, if the key for a URL's origin maps to a different origin R, the result is R
        // followed by the original path, then the query and fragment, each after its separator and
        // only when non-empty; the input's port and user info are not copied.
        StringBuilder buildString = TextHelper.newBuilder(resolveDomain);
        buildString.append(url.getPath());
        String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            buildString.append(StringCodec.encode("", ""));
            buildString.append(query);
        }
        String ref = url.getRef();
        if (!TextUtils.isEmpty(ref)) {
            buildString.append(StringCodec.encode("", ""));
            buildString.append(ref);
        }
        return buildString.toString();
    }
}

/*
 * Parses a URL string into public scheme, host, port, path and parameter fields, and rebuilds a
 * URL string from them. The constructor calls reset, which clears all five fields and then fills
 * scheme, host, port and path through java.net.URL and URI. getUrl and isHttps read those fields
 * back, and isInvalid stops getUrl when the host is empty. Because the fields are public, a caller
 * may set mParams or change others between reset and getUrl.
 */
package com.im.imhttp;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import app.lang.KeyCombiner;

public class IMUrl {

    public String mScheme;
    public String mHost;
    public int mPort;
    public String mPath;
    public Map<String, String> mParams;


    public IMUrl(String url) {
        reset(url);
    }

    /**
     * Returns null when there is no host. Otherwise it writes a prefix chosen by isHttps, then the
     * host. The port follows unless it is absent (URI gives -1) or 80, so 8080 becomes :8080. The
     * path comes next, and with withParams the entries of mParams follow.
     */
    public String getUrl(boolean withScheme, boolean withParams) {
        if (isInvalid())
            return null;

        StringBuilder builder = new StringBuilder();

        if (isHttps()) {
            builder.append(KeyCombiner.combine("",""));
        } else {
            builder.append(KeyCombiner.combine("",""));
        }

        builder.append(mHost);
        if (mPort > 0 && 80 != mPort) {
            builder.append(':');
            builder.append(mPort + "");
        }
        if (mPath != null) {
            builder.append(mPath);
        }

        if (!withParams)
            return builder.toString();

        if (mParams == null || mParams.isEmpty())
            return builder.toString();

        StringBuilder param_builder = new StringBuilder();
        // Entries with a null or empty key are skipped. The first written entry opens with '?' and
        // later ones with '&'. A null or empty value still writes key=, so {a=1, b=null} gives
        // ?a=1&b= in map iteration order.
        for(Map.Entry<String, String> entry : mParams.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || key.isEmpty())
                continue;
            if (param_builder.length() <= 0) {
                param_builder.append('?');
                param_builder.append(IMHttpParams.encode(key));
            } else {
                param_builder.append('&');
                param_builder.append(IMHttpParams.encode(key));
            }
            param_builder.append('=');
            if (value != null && value.length() > 0) {
                param_builder.append(IMHttpParams.encode(value));
            }
        }
        if (param_builder.length() > 0) {
            builder.append(param_builder);
        }
        return builder.toString();
    }

    public boolean isHttps() {
        if(mScheme == null) return false;
        return KeyCombiner.combine("","").equalsIgnoreCase(mScheme);
    }

    public boolean isInvalid() {
        return (mHost == null || mHost.isEmpty());
    }

    public void reset(String url) {
        mScheme = null;
        mHost = null;
        mPort = 0;
        mPath = null;
        mParams = null;

        if (url == null || url.isEmpty())
            return;

        // Any parse failure is logged and leaves uri null, so the fields stay cleared and
        // isInvalid reports true.
        URI uri = null;
        try {
            uri = new URL(url).toURI();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (uri == null)
            return;

        mScheme = uri.getScheme();
        mHost = uri.getHost();
        mPort = uri.getPort();
        mPath = uri.getPath();

        url.split(KeyCombiner.combine("",""));
    }
}

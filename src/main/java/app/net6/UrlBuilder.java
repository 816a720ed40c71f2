/*
 * Parses a URL string into protocol, user info, host, port, path and an insertion-ordered map of
 * multi-valued query parameters. Parameters can then be replaced, and toString rebuilds the URL. A
 * string that does not match the absolute pattern gets a decoded prefix so java.net.URL can parse
 * it, and only its path and query are kept. The static helpers return "" instead of throwing.
 * setParamInUrl also handles a URL nested, encoded, inside one parameter.
 */
package app.net6;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.format.TextHelper;
import app.numfmt.ViewHelper;
import app.util6.StringCodec;

public class UrlBuilder {
    /**
     * Throws IllegalArgumentException with the name plus a decoded suffix. The parser and setters
     * use it to reject null input.
     */
    public static void checkNotNull(Object obj, String name) {
        if (obj == null) {
            throw new IllegalArgumentException(TextHelper.newBuilder(name).append(StringCodec.decode("", "")).toString());
        }
    }

    public String path;
    public String protocol;
    /**
     * null means the URL had no explicit port, so toString writes none.
     */
    public Integer port;
    public String host;
    public String userInfo;
    public String query;
    /**
     * Values are held in encoded form, either as they appeared in the input or as produced by
     * encodeValue. They are emitted in insertion order.
     */
    public LinkedHashMap<String, List<String>> params;
    public boolean absolute;

    /**
     * Throws IllegalArgumentException when the decoded charset is unsupported, and
     * MalformedURLException when parsing fails. For a relative URL, protocol, host, port and
     * userInfo stay null.
     */
    public UrlBuilder(String url) throws MalformedURLException {
        this.params = new LinkedHashMap<>();
        this.absolute = true;
        checkNotNull(url, StringCodec.decode("", ""));
        String charset = StringCodec.decode("", "");
        if (Charset.isSupported(charset)) {
            URL parsedUrl;
            if (url.matches(StringCodec.decode("", ""))) {
                this.absolute = true;
                parsedUrl = new URL(url);
            } else {
                this.absolute = false;
                StringBuilder sb = new StringBuilder();
                sb.append(StringCodec.decode("", ""));
                sb.append(url.startsWith(StringCodec.decode("", "")) ? url : StringCodec.decode("", "") + url);
                parsedUrl = new URL(sb.toString());
            }
            this.charset = charset;
            if (this.absolute) {
                this.protocol = parsedUrl.getProtocol();
                this.host = parsedUrl.getHost();
                this.port = Integer.valueOf(parsedUrl.getPort());
                // getPort returns -1 when the URL names no port, and that becomes null.
                if (this.port != null && this.port.intValue() == -1) {
                    this.port = null;
                }
                this.path = parsedUrl.getPath();
                this.userInfo = parsedUrl.getUserInfo();
            } else {
                // When the decoded prefix was added in front of url, the parsed path gains a
                // leading character, and substring(1) removes it.
                this.path = url.startsWith(StringCodec.decode("", "")) ? parsedUrl.getPath() : parsedUrl.getPath().substring(1);
            }
            this.query = parsedUrl.getQuery();
            // The query is cut from the raw string after the first separator, not taken from
            // parsedUrl. Values therefore keep their original encoding.
            int indexOf = url.indexOf(StringCodec.decode("", ""));
            String queryString = indexOf == -1 ? "" : url.substring(indexOf + 1);
            LinkedHashMap<String, List<String>> queryParams = new LinkedHashMap<>();
            if (queryString != null && queryString.trim().length() != 0) {
                String[] split = queryString.split(StringCodec.decode("", ""));
                for (String pair : split) {
                    // A pair without the separator gets an empty key and an empty value. Repeated
                    // keys add to one list, so all their values survive in order.
                    indexOf = pair.indexOf(StringCodec.decode("", ""));
                    String key = indexOf == -1 ? "" : pair.substring(0, indexOf);
                    indexOf = pair.indexOf(StringCodec.decode("", ""));
                    String value = indexOf == -1 ? "" : pair.substring(indexOf + 1);
                    List<String> orCreateList = getOrCreateList(queryParams, key);
                    orCreateList.add(value);
                }
            }
            // The parsed map replaces the empty one. toString builds the query from params, not
            // from the query field.
            this.params = queryParams;
            return;
        }
        throw new IllegalArgumentException(StringCodec.decode("", "") + charset);
    }

    public String charset;

    /**
     * Returns "" for null or empty input and for any parse or encoding failure. If the decoded
     * group parameter is non-empty, its value is URL-decoded, parsed as its own URL, given the
     * key, and stored back as that parameter's single encoded value. Otherwise the key is set on
     * the outer URL.
     */
    public static String setParamInUrl(String url, String key, String value) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        try {
            UrlBuilder builder = new UrlBuilder(url);
            String groupParam = builder.getFirstParam(StringCodec.decode("", ""));
            if (!TextUtils.isEmpty(groupParam)) {
                checkNotNull(groupParam, StringCodec.decode("", ""));
                try {
                    String encoding = builder.charset;
                    if (encoding != null) {
                        // getFirstParam returns the stored encoded form, so the value is decoded
                        // before it is parsed.
                        groupParam = URLDecoder.decode(groupParam, encoding);
                    }
                    UrlBuilder subBuilder = new UrlBuilder(groupParam);
                    subBuilder.setParam(key, value);
                    builder.setParams(StringCodec.decode("", ""), subBuilder.toString());
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
            } else {
                builder.setParam(key, value);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Rejects a null key. A missing key gets a new empty list, stored in the map so later adds
     * land in it.
     */
    public static List<String> getOrCreateList(Map<String, List<String>> map, String key) {
        checkNotNull(key, StringCodec.decode("", ""));
        List<String> list = map.get(key);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        map.put(key, list);
        return list;
    }

    /**
     * Round-trips the string through parse and toString. Returns "" for null, empty or unparsable
     * input.
     */
    public static String normalizeUrl(String initialUrl) {
        String result = "";
        if (initialUrl != null && !initialUrl.isEmpty()) {
            try {
                return new UrlBuilder(initialUrl).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return result;
            }
        }
        return result;
    }

    /**
     * Replaces every existing value of name with one encoded value. A null value makes encodeValue
     * throw IllegalArgumentException.
     */
    public void setParam(String name, String value) {
        List<String> values = Arrays.asList(new String[]{value});
        List<String> list = getOrCreateList(this.params, name);
        list.clear();
        for (String item : values) {
            list.add(encodeValue(item));
        }
    }

    /**
     * Uses URLEncoder with the parsed charset. When charset is null, str is returned unchanged.
     */
    public final String encodeValue(String str) {
        checkNotNull(str, StringCodec.decode("", ""));
        try {
            return this.charset != null ? URLEncoder.encode(str, this.charset) : str;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the first stored value, still encoded, or null when the name is absent.
     */
    public String getFirstParam(String paramName) throws UnsupportedEncodingException {
        StringCodec.decode("", "");
        List<String> values = this.params.get(paramName);
        String result = values == null ? null : values.get(0);
        String str = result != null ? result : null;
        return str;
    }

    /**
     * Needs at least one value, and all previous values of name are replaced by the encoded ones.
     */
    public void setParams(String name, String... values) {
        StringCodec.decode("", "");
        if (values.length == 0) {
            throw new IllegalArgumentException(StringCodec.decode("", ""));
        }
        List<String> orCreateList = getOrCreateList(this.params, name);
        orCreateList.clear();
        for (String value : values) {
            orCreateList.add(encodeValue(value));
        }
    }

    /**
     * Writes each component only when it is set, but always writes the path. Keys are written as
     * stored and values are already encoded. Every value of a key becomes its own pair. The query
     * separator is added only when the pairs are not blank.
     */
    @Override
    public String toString() {
        StringBuilder url = new StringBuilder();
        if (this.protocol != null) {
            ViewHelper.appendPair(url, this.protocol, "", "");
        }
        if (this.userInfo != null) {
            ViewHelper.appendPair(url, this.userInfo, "", "");
        }
        if (this.host != null) {
            url.append(this.host);
        }
        if (this.port != null) {
            url.append(StringCodec.decode("", ""));
            url.append(this.port);
        }
        url.append(this.path);
        String queryString;
        if (this.params.isEmpty()) {
            queryString = "";
        } else {
            StringBuilder pairs = new StringBuilder();
            for (String key : this.params.keySet()) {
                for (String value : this.params.get(key)) {
                    if (pairs.length() > 0) {
                        pairs.append(StringCodec.decode("", ""));
                    }
                    pairs.append(key);
                    pairs.append(StringCodec.decode("", ""));
                    pairs.append(value);
                }
            }
            queryString = pairs.toString();
        }
        if (queryString.trim().length() > 0) {
            url.append(StringCodec.decode("", ""));
            url.append(queryString);
        }
        return url.toString();
    }
}

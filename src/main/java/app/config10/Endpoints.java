/*
 * Builds two endpoint URLs once, when the class initialises, by appending a resolved path string
 * to UrlUtils' API host and to its main host. The eight preceding resolve calls run before either
 * host is read, and their results are not kept.
 */
package app.config10;

import app.bootstrap.UrlUtils;
import app.strings.StringResolver;

/**
 * Endpoint URLs built from the configured hosts.
 */
public class Endpoints {
    public static final String PRIMARY_ENDPOINT;

    public static final String SECONDARY_ENDPOINT;

    static {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        PRIMARY_ENDPOINT = UrlUtils.getApiHost() + StringResolver.resolve("", "");
        SECONDARY_ENDPOINT = UrlUtils.getMainHost() + StringResolver.resolve("", "");
    }
}

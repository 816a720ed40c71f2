package app.condition.parse;

import app.bootstrap.UrlUtils;

/**
 * The server bases that the cloud-configured task actions hand on in their extra data: the API host
 * (the condition parser's wake action) and the CDN host (the award dialogs' link), as the app's URL settings resolve them.
 */
public class ServerConfig {
    public static final String API_BASE = UrlUtils.getApiHost();
    public static final String CDN_BASE = UrlUtils.resolveDomain(UrlUtils.cdnHost);
}

/*
 * Holds two endpoint strings and a shared OkHttp connection pool.
 */
package app.metrics;

import app.text2.TextHelper;

import okhttp3.ConnectionPool;

import java.util.concurrent.TimeUnit;

public final class ReportConfig {
    public static final String[] endpoints = {
            TextHelper.combine("", ""),
            TextHelper.combine("", ""),
    };

    /**
     * Keeps at most 4 idle connections and evicts each one after 4 idle seconds.
     */
    public static final ConnectionPool executor = new ConnectionPool(4, 4L, TimeUnit.SECONDS);
}

package com.im.imlogic;

import app.lang.KeyCombiner;

/**
 * What differs between the apps that share the IM layer (by app id): the path of the unread-message request
 * and the debug server's host. This build is one app, so every app id gets the given path and the one debug host.
 */
public final class LVIMDiffHelper {

    private LVIMDiffHelper() {
    }

    public static String getDiffUrlPath(String appId, String path) {
        return path;
    }

    public static String getDiffDebugHost(String appId) {
        return KeyCombiner.combine("", "");
    }
}

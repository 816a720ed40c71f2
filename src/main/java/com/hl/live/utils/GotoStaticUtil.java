package com.hl.live.utils;

/**
 * Where a jump to a page came from, and what kind of jump it is; the jump targets and the link router
 * tell their reports apart by these.
 */
public class GotoStaticUtil {

    /** Where the jump came from. */
    public enum SOURCE {
        LETTER,
        BANNER,
        SPLASH,
        OPERATION,
        WEB_LINK,
        FB_DEEPLINK,
        NOTIFICATION
    }

    /** A page inside the app, a page outside it, or a link that could not be read. */
    public enum TYPE {
        INNER,
        OUTER,
        ERROR
    }
}

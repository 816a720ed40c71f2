package app.auth;

import android.app.Activity;

import util.strings.StringDecoder;

/**
 * The base of the sign-in pages. Its page address is the one the web page does not track as a page view
 * (WebActivity.shouldTrackPage).
 */
public class BaseAuthActivity extends Activity {

    /** The address of the sign-in page. */
    public static final String PAGE_URL = StringDecoder.decode("", "");
}

/*
 * Holds a request's uri, mode, timeout, method and url as public fields. The defaults of mode 0
 * and timeout 11 apply only to the no-argument constructor, and getUri never returns null, falling
 * back to a parsed empty Uri.
 */
package app.request4;

import android.net.Uri;

public class Request2 {

    public Uri uri;

    public int mode = 0;

    public int timeout = 11;

    public Request2(Uri uri, int mode, int timeout) {
        this.uri = uri;
        this.mode = mode;
        this.timeout = timeout;
    }

    public Uri getUri() {
        return uri==null?Uri.parse(""):uri;
    }

    public Request2() {
    }

    public String method;

    public String url;

}

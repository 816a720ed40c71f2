/*
 * A JsonRequest of the given type with caching turned off; its base URL comes from
 * VcallUtils.buildPath, as in its parent.
 */
package app.live.room2;

import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

public class DefaultJsonRequest extends JsonRequest {
    public DefaultJsonRequest(int type, Callback callback) {
        super(type, callback, false);
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }
}

/*
 * Pairs a ViewerInfo callback with an int code, both set by the constructor.
 */
package app.request11;

import live.viewer2.ViewerInfo;

public class CallbackRequest
{
    public ViewerInfo callback;
    public int code;

    public CallbackRequest(ViewerInfo viewerInfo, int i)
    {
        callback = viewerInfo;
        code = i;
    }
}

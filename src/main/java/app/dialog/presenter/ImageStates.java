/*
 * Groups two ImageQueueLoader instances, constructed with 0 and 1, with the URLs and the error and
 * cache strings used alongside them.
 */
package app.dialog.presenter;

import util.strings.StringDecoder;

public class ImageStates {

    public final ImageQueueLoader primaryState = new ImageQueueLoader(0);
    public final ImageQueueLoader secondaryState = new ImageQueueLoader(1);

    public String primaryUrl;
    public String secondaryUrl;

    public String errorDetail;
    public String cacheKey;
    public String sourceUrl;

    static {
        StringDecoder.decode("", "");
    }
}

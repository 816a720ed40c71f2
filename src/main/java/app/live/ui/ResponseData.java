/*
 * Mutable holder for one parsed init reply; InitRequest fills it field by field, and the
 * constructor sets defaults for anything the reply leaves out.
 */
package app.live.ui;

import java.util.HashMap;

import app.layout.DynamicLayoutData;
import app.net3.ContentItem;
import util.strings.StringDecoder;

public class ResponseData {
    public HashMap<String, DynamicLayoutData> items;
    public int code;
    public int status;
    public String label;
    public String token;
    public String message;
    public String nonce;
    public String url;
    public String errorMessage;
    public String title;
    public String subtitle;
    public long timestamp;

    public int minVersion;
    public int maxVersion;
    public int level;
    public int flags;
    /**
     * Stays -1 unless the success path in InitRequest sets it, which happens only after a
     * non-empty token is found.
     */
    public int retryCount = -1;
    public int width;
    public int height;
    public int minSize;
    public int maxSize;

    public boolean muted;
    public boolean autoPlay;
    public boolean enabled;
    public ContentItem extraInfo;

    public ResponseData() {
    	StringDecoder.decode("", "");
        // These defaults remain whenever the reply's width or height falls outside 200 to 2000.
        width = 680;
        height = 550;
        minSize = 0;
        maxSize = 0;
        autoPlay = true;
        muted = false;
        items = new HashMap<>();
    }

    /**
     * Creates the ContentItem on the first call and returns that same instance on later calls, so
     * all callers share one object.
     */
    public ContentItem getExtra() {
        if (extraInfo == null) {
            extraInfo = new ContentItem();
        }
        return extraInfo;
    }
}

/*
 * Receives the say-hi result info and whether sending it succeeded.
 */
package app.sayhi;

import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;

public interface SayhiCallback {
    void onResult(SayhiTypeInfo sayhiTypeInfo, boolean success);
}

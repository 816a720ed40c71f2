/*
 * Callback contract that delivers one received push message to a listener.
 */
package app.push.notify;

import com.valnelor.push.common.bean.PushMessage;

public interface PushListener {

    void onPush(PushMessage message);

}

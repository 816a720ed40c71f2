/*
 * Applies a seat fetch result on the main thread. A success with an ExtraInfo payload empties the
 * fetched seat, and it also stops the refresh timer when that seat belonged to the current user.
 */
package app.anim2;

import android.text.TextUtils;

import app.net3.UserManager;

import util.strings.StringDecoder;

import request3.PaymentRequest;

public class FetchSeatTask implements Runnable {
    public final FetchSeatCallback callback;
    public final int resultCode;
    public final Object result;

    public FetchSeatTask(FetchSeatCallback callback, int code, Object obj) {
        this.callback = callback;
        this.resultCode = code;
        this.result = obj;
    }

    @Override
    public void run() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, resultCode, "", "");
        VCallSeatControl.log(builder.append((Object) result).toString(), true);
        // Only code 1 with an ExtraInfo payload changes seats; any other code or payload goes
        // straight on to the listener.
        if (resultCode == 1) {
            if (result instanceof PaymentRequest.ExtraInfo) {
                // When the activity is gone this returns before the listener is called or
                // isFetching is cleared.
                if (!callback.seatControl.isActivityAlive()) return;
                VCallSeatControl.log(StringDecoder.decode("", ""), false);
                FetchSeatCallback fetchSeatCallback = callback;
                fetchSeatCallback.seatControl.resetSeat(fetchSeatCallback.seatIndex);
                if (TextUtils.equals(callback.uid, UserManager.instance.getUserId())) {
                    callback.seatControl.stopSeatTimer();
                }
            }
        }
        if (callback.listener != null) callback.listener.onDone(resultCode);
        // Clearing the flag lets fetchSeatInfo send again; until then it drops new requests.
        callback.seatControl.isFetching = false;
    }
}

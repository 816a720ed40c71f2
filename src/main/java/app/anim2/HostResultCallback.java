/*
 * Callback for a time request made on behalf of a VCallSeatControl. It posts the result to the
 * owner's mainHandler and logs the status code. On status 1 with a TimeRequest.TimeInfo payload,
 * it stores the payload's timestamp as the owner's endTime.
 */
package app.anim2;

import util.strings.StringDecoder;

import app.listener2.Callback;

import request3.TimeRequest;

public class HostResultCallback implements Callback {

    public final VCallSeatControl owner;

    public HostResultCallback(VCallSeatControl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final int statusCode, final Object timeInfo) {
        owner.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VCallSeatControl.log(StringDecoder.decode("", "") + statusCode, true);
                // Any other status or payload type leaves endTime unchanged, and the alive check
                // keeps a destroyed activity's owner from being updated.
                if (statusCode != 1 || !(timeInfo instanceof TimeRequest.TimeInfo)) {
                    return;
                }
                if (!owner.isActivityAlive()) {
                    return;
                }
                owner.endTime = ((TimeRequest.TimeInfo) timeInfo).timestamp;
                VCallSeatControl.log(StringDecoder.decode("", "") + owner.endTime, true);
            }
        });
    }
}

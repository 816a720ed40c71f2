/*
 * Takes a batch of queued messages, logs each one, and forwards the batch to LetterIntentService
 * as an Intent carrying action code 18, posted on the service's worker handler.
 */
package com.hl.letter.data;

import android.content.Intent;
import android.os.Handler;

import analytics.WorkQueue;

import app.dispatch.ChatHelper;

import app.logging.FileLogger;

import util.strings.StringDecoder;

import java.util.ArrayList;

public class MsgListHandler implements WorkQueue.Consumer2<ArrayList<PureMsg>> {

    public final DataController controller;

    public MsgListHandler(DataController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(ArrayList<PureMsg> value) {
        ArrayList<PureMsg> items = (ArrayList) value;
        if (items != null) {
            for (PureMsg item : items) {
                FileLogger.logMessage(MsgLogUtil.TAG, MsgLogUtil.buildMsgLog(item) + StringDecoder.a("", ""));
            }
            Intent intent = new Intent();
            // The Intent gets its own shallow copy, so later changes to the queue's list do not
            // change what is sent.
            ArrayList copy = new ArrayList(items);
            intent.putParcelableArrayListExtra(StringDecoder.a("", ""), copy);
            intent.putExtra(StringDecoder.a("", ""), 18);

            LetterIntentService bridge = controller.serviceBridge;
            Handler handler = bridge.workerHandler;
            // With no worker handler, the batch is logged but not forwarded.
            if (handler != null) {
                ChatHelper.post(bridge, intent, handler);
            }
        }
    }
}

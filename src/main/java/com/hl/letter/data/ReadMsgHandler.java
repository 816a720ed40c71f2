/*
 * Handles a read message: marks its user as read, forwards it to LetterIntentService with action
 * code 16, then posts a NotifyUserTask through MainHandler so listeners hear of the read.
 */
package com.hl.letter.data;

import android.content.Intent;
import android.os.Handler;

import app.dispatch.ChatHelper;

import app.logging.FileLogger;

import app.task5.MainHandler;

import analytics.WorkQueue;

import util.strings.StringDecoder;

public class ReadMsgHandler implements WorkQueue.Consumer2<PureMsg> {
    public final DataController controller;

    public ReadMsgHandler(DataController dataController) {
        this.controller = dataController;
    }

    @Override
    public void accept(PureMsg value) {
        PureMsg item = (PureMsg) value;
        if (item != null) {
            // This is set before the message goes into the Intent so the forwarded copy carries
            // readState 1; item.userInfo must be non-null.
            item.userInfo.readState = 1;
            FileLogger.logMessage(MsgLogUtil.TAG, MsgLogUtil.buildMsgLog(item) + StringDecoder.a("", ""));

            Intent intent = new Intent();
            intent.putExtra(StringDecoder.a("", ""), item);
            intent.putExtra(StringDecoder.a("", ""), 16);
            LetterIntentService bridge = controller.serviceBridge;
            Handler handler = bridge.workerHandler;
            if (handler != null) {
                ChatHelper.post(bridge, intent, handler);
            }

            // Listeners are notified even when the worker handler is missing and nothing was
            // forwarded.
            MainHandler.post(new NotifyUserTask(this, item));
        }
    }
}

/*
 * Consumes one queued message at a time. It logs the message, saves it to a store chosen by its
 * type, and only after a successful save tells every registered DataController listener. The
 * message status then picks the callback: status 2 reports a user change and status 1 reports
 * loaded user info.
 */
package com.hl.letter.data;

import analytics.WorkQueue;

import app.logging.FileLogger;

import letter.store.MessageDao;
import letter.store.MessageDao2;
import letter.store.MessageStore;

import util.strings.StringDecoder;

public class IncomingMsgHandler implements WorkQueue.Consumer2<PureMsg> {
    public final DataController controller;

    public IncomingMsgHandler(DataController controller) {
        this.controller = controller;
    }

    @Override
    public void accept(PureMsg value) {
        PureMsg item = (PureMsg) value;
        if (item != null) {
            boolean result = false;
            FileLogger.logMessage(MsgLogUtil.TAG, MsgLogUtil.buildMsgLog(item) + StringDecoder.a("", ""));
            // Types 2 and 7 go to MessageStore, type 1 to MessageDao with the user, and type 4 to
            // MessageDao2 with the whole item; any other type saves nothing, leaves result false
            // and notifies no one.
            switch (item.type) {
                case 2:
                    result = MessageStore.getInstance().saveMessage(item.message);
                    break;
                case 1:
                    result = MessageDao.getInstance().saveMessage(item.userInfo, item.message);
                    break;
                case 4:
                    result = MessageDao2.getInstance().saveMessage(item);
                    break;
                case 7:
                    result = MessageStore.getInstance().saveMessage(item.message);
                    break;
                default:
                    break;
            }

            if (result) {
                //保存成功后通知监听者
                if (item.message.status == 2) {
                    UserInfo info = item.userInfo;
                    // The loop holds the listener map's lock, so code that locks the same map to
                    // change it waits until every listener has been called; a null userInfo is
                    // passed on as is in this branch.
                    synchronized (controller.listeners) {
                        for (DataController.DataListener listener : controller.listeners.keySet()) {
                            if (listener != null) {
                                listener.onUserChanged(info);
                            }
                        }
                    }
                } else if (item.message.status == 1) {
                    UserInfo info = item.userInfo;
                    if (info != null) {
                        int type = item.type;
                        synchronized (controller.listeners) {
                            for (DataController.DataListener listener : controller.listeners.keySet()) {
                                if (listener != null) {
                                    listener.onUserInfoLoaded(type, info);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * A Runnable that tells every registered DataController listener, through onUserRead, about the
 * message's user.
 */
package com.hl.letter.data;

public class NotifyUserTask implements Runnable {
    public final ReadMsgHandler owner;
    public final PureMsg msg;

    public NotifyUserTask(ReadMsgHandler readMsgHandler, PureMsg msg) {
        this.owner = readMsgHandler;
        this.msg = msg;
    }

    @Override
    public void run() {
        DataController controller = owner.controller;
        UserInfo info = msg.userInfo;
        // Holds the listener map's lock for the whole loop, as the other handlers that notify
        // these listeners do.
        synchronized (controller.listeners) {
            for (DataController.DataListener listener : controller.listeners.keySet()) {
                if (listener != null) {
                    listener.onUserRead(info);
                }
            }
        }
    }
}

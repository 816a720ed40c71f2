/*
 * Tracks the dialogs it has shown and gates new ones by priority. addDialog must run on the main
 * thread: it shows a dialog, records it once in dialogQueue and then notifies handlers looked up
 * in the inherited callbacks hub. removeDialog dismisses a dialog, then drops it from the list and
 * runs a follow-up through MainHandler. canShow and tryShow consult one DialogRequest per
 * Priority, which the constructor creates up front; NO_LIMIT bypasses them, and releasePriority or
 * releaseAll frees the slots. The callbacks object is cast to VerifyEventHub wherever it is read,
 * so it must be of that type.
 */
package com.valnelor.video.chat.manager.dialog;

import android.os.Looper;

import app.chat2.CallbackHolder;
import app.chat2.ChatCallbacks;
import app.chat2.VerifyEventHub;

import app.codec.TextHelper;

import com.hl.live.utils.CommonsSDK;

import util.strings.StringDecoder;

import keyboard.KeyboardWatcher;

import app.dialog11.CellPanelContract;

import app.report4.DialogRequest;

import app.dialog9.DialogDismissTask;

import app.task5.MainHandler;

import app.ui.dialog.SafeDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DialogManagerImpl extends CallbackHolder implements IDialogManager {
    /**
     * Optional listener. When it is set, removeDialog calls it instead of making the panel handler
     * visible.
     */
    public IDialogManager.Callback callback;
    /**
     * Dialogs shown through addDialog, with no duplicates. getDialogs returns this live list
     * itself.
     */
    public final List<SafeDialog> dialogQueue = new ArrayList<>();
    /**
     * One request per Priority. The constructor fills it completely and nothing removes entries,
     * so get(level) finds an entry for any non-null level.
     */
    public final Map<IDialogManager.Priority, DialogRequest> priorityQueues = new ConcurrentHashMap<>();

    public DialogManagerImpl(ChatCallbacks chatCallbacks) {
        super(chatCallbacks);

        // Every Priority constant gets its own DialogRequest, so claims at one level do not affect
        // another.
        for (int i = 0; i < IDialogManager.Priority.values().length; i++) {
            priorityQueues.put(IDialogManager.Priority.values()[i], new DialogRequest());
        }
    }

    @Override
    public List<SafeDialog> getDialogs() {
        return dialogQueue;
    }

    @Override
    public void dismissPendingDialogs() {
        CellPanelContract earlyCallbacks;
        KeyboardWatcher lateCallbacks;
        ChatCallbacks cb = callbacks;

        if (cb != null) {
            earlyCallbacks = (CellPanelContract) ((VerifyEventHub) cb).handlers.get(StringDecoder.decode("", ""));
            if (earlyCallbacks != null) {
                earlyCallbacks.notifyCellChanged(1);
                earlyCallbacks.notifyCellChanged(10);
                earlyCallbacks.notifyCellChanged(101);
                earlyCallbacks.notifyCellChanged(1040);
                earlyCallbacks.notifyCellChanged(103);
                earlyCallbacks.notifyCellChanged(108);
            }

            lateCallbacks = (KeyboardWatcher) ((VerifyEventHub) cb).handlers.get(StringDecoder.decode("", ""));
            if (lateCallbacks != null) {
                lateCallbacks.dispatch();
            }

        }
    }

    @Override
    public void addDialog(final SafeDialog dialog) {

        boolean debug = CommonsSDK.debug;
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // A call off the main thread throws before the dialog is shown or recorded, so failure
        // leaves the list unchanged.
        if (myLooper != mainLooper) {
            throw new IllegalStateException(TextHelper.combine("", ""));
        }

        // The dialog is shown before the duplicate check, so adding a dialog that is already
        // listed shows it again but does not list it twice.
        dialog.showSafely();
        if (!dialogQueue.contains(dialog)) {
            dialogQueue.add(dialog);
        }

        // The hub handlers are notified after every add, including a repeated one.
        dismissPendingDialogs();
    }

    @Override
    public void removeDialog(final SafeDialog dialog) {
        // Only the dismissal runs directly on the caller's thread. List removal and the follow-up
        // go through MainHandler.runOnMain.
        dialog.dismissSafely();
        MainHandler.runOnMain(new Runnable() {
            public void run() {
                if (dialogQueue.contains(dialog)) {
                    dialogQueue.remove(dialog);
                }

                // The follow-up runs only when the dialog has dismissPending set. The listener
                // takes precedence; without a listener, the panel handler from the hub is made
                // visible.
                if (dialog.dismissPending) {
                    if (callback != null) {
                        callback.onDismiss();
                    } else {
                        CellPanelContract earlyCallbacks = (CellPanelContract) ((VerifyEventHub) callbacks).handlers.get(StringDecoder.decode("", ""));
                        if (earlyCallbacks != null) {
                            earlyCallbacks.setPanelVisible(true);
                        }
                    }
                }

            }
        });
    }

    @Override
    public boolean canShow(IDialogManager.Priority level, Object addedBy) {
        if (level != null && addedBy != null) {
            if (level == IDialogManager.Priority.NO_LIMIT) {
                return true;
            } else {
                return priorityQueues.get(level).release(addedBy);
            }
        }
        return false;
    }

    @Override
    public boolean tryShow(IDialogManager.Priority level, Object addedBy) {
        if (level != null && addedBy != null) {
            ChatCallbacks cb = callbacks;
            if (cb != null) {
                // hub states 3 and 4 block any new dialog
                int eventHubState = ((VerifyEventHub) cb).state;
                boolean flag;
                if (eventHubState != 3 && eventHubState != 4) {
                    flag = false;
                } else {
                    flag = true;
                }
                if (flag) {
                    return false;
                }
            }

            // The hub-state check above runs before this shortcut, so even NO_LIMIT is refused
            // while the hub is in state 3 or 4.
            if (level == IDialogManager.Priority.NO_LIMIT) {
                return true;
            } else {
                // tryAcquire claims the level's request for addedBy, and its result decides
                // whether the caller may show.
                return priorityQueues.get(level).tryAcquire(addedBy);
            }
        }
        return false;
    }

    @Override
    public void releasePriority(IDialogManager.Priority level) {
        if (level == null) {
            return;
        }
        DialogRequest request = priorityQueues.get(level);
        if (request.manager != null) {
            request.manager.releasePriority(request.priority);
        } else {
            request.active.set(false);
            request.holder = null;
        }
    }

    @Override
    public void dispatch() {
        MainHandler.runOnMain(new DialogDismissTask(this,null));
    }

    public void releaseAll() {
        // Every level goes through releasePriority, so delegated requests are forwarded as well.
        for (Map.Entry<IDialogManager.Priority, DialogRequest> entry : priorityQueues.entrySet()) {
            releasePriority(entry.getKey());
        }
    }

}

/*
 * Queues chest bonuses and shows them one at a time in a dialog. start() creates a TaskHandler on
 * a secondary looper and marks the controller running, which sends message 1000 so processNext
 * runs there. processNext takes the next entry only when the current one is idle (status -1), no
 * room gift is playing and the shared DialogRequest gate can be acquired. It then marks the entry
 * as showing (status 0) and posts ShowChestDialogTask to mainHandler. When it cannot proceed it
 * retries after 5 seconds; the dialog's dismissal later releases the gate and resets the status.
 */
package app.chest;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.text.TextCodec;
import app.logging.FileLogger;
import app.marquee2.ShowChestDialogTask;
import app.report4.DialogRequest;
import app.util8.ThreadHandlers;
import com.valnelor.video.chat.ChestDialog;
import gift.player.GiftMessageDispatcher;
import gift.player.GiftOverlay;
import live.room.GameItem;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TreasureBoxController {
    public boolean allowShow;
    public GiftMessageDispatcher roomInfo;
    public static String logTag = TextCodec.decode("", "");
    public BonusListener listener;
    public TreasureBoxDialog dialog;
    /**
     * Guards polling the queue and replacing current, since processNext runs both on the
     * TaskHandler thread and from mainHandler retries.
     */
    public final Object lock;
    public GameItem userInfo;
    /**
     * Starts as an empty placeholder with status -1, so the first processNext call treats the
     * controller as idle.
     */
    public chestType current;
    public Handler handler;
    /**
     * A concurrent queue, so isEmpty and poll can run on different threads without extra locking.
     */
    public Queue<chestType> queue;
    public HashMap<String, Boolean> type;
    public DialogRequest gate;
    public Activity activity;
    public boolean running;
    public boolean enabled;
    public Handler mainHandler;
    public ChestDialog chestDialog;

    public interface BonusListener {

        void onStart();

        void onBonusShow(TreasureBoxMessage.TaskBonusBean bean);

        void onBonusClick(TreasureBoxMessage.TaskBonusBean bean);

        void onBonusDismiss(TreasureBoxMessage.TaskBonusBean bean, boolean hasMore);

    }

    public TreasureBoxController(Activity activity, DialogRequest gate, Handler handler,
                                 boolean allowShow, GameItem user, GiftMessageDispatcher room) {
        this.lock = new Object();
        this.current = new chestType();
        this.queue = new ConcurrentLinkedQueue<chestType>();
        this.type = new HashMap<String, Boolean>();
        this.running = false;
        this.enabled = true;
        this.activity = activity;
        this.gate = gate;
        this.mainHandler = handler;
        this.userInfo = user;
        this.allowShow = allowShow;
        this.roomInfo = room;
    }

    public static void processNext(TreasureBoxController treasureBoxController) {
        // Does nothing unless there is queued work, the controller is running and the current
        // entry is idle. An entry that is showing (status 0) blocks further dialogs.
        if (treasureBoxController.queue != null && !treasureBoxController.queue.isEmpty() && treasureBoxController.running && treasureBoxController.current != null && treasureBoxController.current.status == -1) {
            // wait while a gift is still being shown in the room
            boolean needWait = true;
            if (treasureBoxController.roomInfo != null) {
                final GiftOverlay presenter = treasureBoxController.roomInfo.presenter;
                // Waits only when a GiftOverlay exists and reports an active gift. No room
                // dispatcher, or no overlay, means no wait.
                if (presenter == null || !presenter.hasActiveGift()) {
                    needWait = false;
                }
            }
            else {
                needWait = false;
            }
            FileLogger.logMessage(TreasureBoxController.logTag, TextCodec.decode("", "") + needWait);
            if (needWait) {
                treasureBoxController.scheduleRetry();
                return;
            }
            if (treasureBoxController.gate != null && treasureBoxController.gate.tryAcquire(treasureBoxController)) {
                synchronized (treasureBoxController.lock) {
                    // Polled under the lock after the gate is held. If another caller emptied the
                    // queue in the meantime, the gate is released again so it is not left held.
                    treasureBoxController.current = treasureBoxController.queue.poll();
                    if (treasureBoxController.current == null) {
                        if (treasureBoxController.gate != null) {
                            treasureBoxController.gate.release(treasureBoxController);
                        }
                        return;
                    }
                    FileLogger.logMessage(TextCodec.decode("", ""), TextCodec.decode("", "") + treasureBoxController.current.getBean().taskId);
                    treasureBoxController.current.status = 0;
                }
                // Dialog creation is handed to mainHandler because processNext may be running on
                // the secondary thread.
                treasureBoxController.mainHandler.post(new ShowChestDialogTask(treasureBoxController));
            }
            else {
                treasureBoxController.scheduleRetry();
            }
        }
    }

    /**
     * Retries go through mainHandler, so the retried processNext runs on that handler's thread
     * after 5000 ms.
     */
    public final void scheduleRetry() {
        FileLogger.logMessage(TreasureBoxController.logTag, TextCodec.decode("", ""));
        this.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processNext(TreasureBoxController.this);
                TextCodec.decode("", "");
                TextCodec.decode("", "");
            }
        }, 5000L);
    }

    public void start() {
        // The handler must exist before setRunning(true), because setRunning only sends message
        // 1000 when a handler is set.
        this.handler = new TaskHandler(ThreadHandlers.getSecondaryHandler().getLooper());
        this.setRunning(true);
    }
    public final boolean isActivityAlive() {
        // True only for a non-null activity that is neither finishing nor destroyed.
        return this.activity != null && !this.activity.isFinishing() && !this.activity.isDestroyed();
    }
    public void setRunning(final boolean running) {
        this.running = running;
        // Setting false only stops later processNext calls from proceeding; it sends nothing.
        if (running && this.handler != null) {
            this.handler.sendEmptyMessage(1000);
        }
    }
    public interface FinishCallback {
        void onFinish();
    }

    public static class chestType {

        public int status = -1;

        public TreasureBoxMessage.TaskBonusBean bean;

        public chestType() {
            this.status = -1;
        }

        public TreasureBoxMessage.TaskBonusBean getBean() {
            // Returns an empty bean instead of null, so callers can read fields such as taskId
            // without checking the bean for null.
            return (this.bean == null) ? new TreasureBoxMessage.TaskBonusBean() : this.bean;
        }

        public chestType(TreasureBoxMessage.TaskBonusBean bean) {
            this.bean = bean;
            this.status = -1;
        }

    }

    public class TaskHandler extends Handler {

        public TaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 triggers work; any other message is ignored.
            if (msg.what == 1000) {
                processNext(TreasureBoxController.this);
            }
        }

    }

}

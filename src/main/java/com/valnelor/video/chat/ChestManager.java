/*
 * Shows queued chest items one at a time. setReady(true) and finishCurrent send message 1000 to
 * ChestMessageHandler on a secondary looper. The handler takes the next item only when ready is
 * true and the current chest's status is -1, marks it 0, and posts ChestDialogTask to uiHandler.
 * Status then becomes 1 while the dialog shows and 3 once a result arrives, and finishCurrent sets
 * it back to -1. start must run first, because handler stays null until then and no message is
 * sent.
 */
package com.valnelor.video.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bonuschest.BonusChestDialog;
import app.gift.anim.ChestDialogTask;
import app.report4.DialogRequest;
import app.util8.ThreadHandlers;

import util.strings.StringDecoder;

import com.valnelor.video.chat.msgcontent.BonusMsgContent;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChestManager
{
  public Context context;
  /**
   * Acquired by ChestEventHandler before a popup opens and released when a dialog or popup closes.
   */
  public DialogRequest callback;
  public Handler uiHandler;
  public boolean isHost;
  public String roomId;
  public ChestDialog dialog;
  public BonusChestDialog popup;
  /**
   * Guards the swap of currentChest in handleMessage.
   */
  public final Object lock = new Object();
  /**
   * Starts as an empty item with status -1, so the first message 1000 can take from the queue.
   */
  public ChestItem currentChest = new ChestItem();
  /**
   * Polled on the secondary looper's thread.
   */
  public Queue<ChestItem> chestQueue = new ConcurrentLinkedQueue<>();
  public ChestCallback chestListener;
  /**
   * Records chests whose result succeeded, under the key bonusId + userId.
   */
  public HashMap<String, Boolean> shownMap = new HashMap<>();

  /**
   * False until start; while it is false, message 1000 shows nothing.
   */
  public boolean ready = false;
  public Handler handler;
  public ChestActionListener actionListener;

  public ChestManager(Context context, DialogRequest callback, Handler uiHandler, String roomId, boolean isHost)
  {
    this.context = context;
    this.callback = callback;
    this.uiHandler = uiHandler;
    this.roomId = roomId;
    this.isHost = isHost;
  }

  public final void finishCurrent()
  {
    // Status -1 frees the slot for the next item; without a handler the check is not triggered.
    currentChest.status = -1;
    if (handler != null) {
      handler.sendEmptyMessage(1000);
    }
  }

  /** LiveChatFragment starts the manager so, right after making it. */
  public void init() {
    start();
  }

  public void start() {
    // Each call makes a new handler on the secondary looper, and setReady(true) then triggers the
    // first queue check.
    handler = new ChestMessageHandler(ThreadHandlers.getSecondaryHandler().getLooper());
    setReady(true);
  }

  /**
   * Only true sends message 1000; false just pauses the queue.
   */
  public void setReady(boolean ready) {
    this.ready = ready;
    if ((ready) && (handler != null))
      handler.sendEmptyMessage(1000);
  }

  public static class ChestItem {
    public String userId;
    public String userNickname;
    public String userLogoUrl;
    public String coinDesc;
    public int gold;
    public String bonusId;
    public int sequence = 0;
    /**
     * The shown code uses -1 for idle or finished, 0 for taken from the queue, 1 for shown and 3
     * for result handled.
     */
    public int status = -1;
    public int rank;
    public boolean nft;
    public String bonusTitle;
    public int level;
    public String tag;
    // The treasure pendant's chest (TreasurePendantPresenter.currentChest): its id, kind, and which count it uses up
    public String id;
    public int chestType;
    public int countType;
    // The treasure pendant's box the user opens (TreasureClickListener): its reward, its time and how it opens
    public int rewardCount;
    public String rewardName;
    public String rewardIcon;
    public long startTime;
    public long endTime;
    public long duration;
    public int openType;

    /**
     * Copies the sender, bonus, gold, coin text and nft flag from the message.
     */
    public ChestItem(BonusMsgContent content)
    {
      status = -1;
      bonusId = content.getBonusId();
      gold = content.getGold();
      userId = content.getUserId();
      userNickname = content.getUserNickname();
      userLogoUrl = content.getUserLogoUrl();
      content.getPermill();
      coinDesc = content.getCoin_desc();
      nft = content.isNft();
    }

    public ChestItem() {
      status = -1;
    }
  }

  public static class ChestResult {
    public String userId;
    public int gold;
    public int exp;
    public boolean success = false;
    public String message;
    public String note;
    public int rewardCount;
    public int type;
    public int giftCount;
    public String giftName;
    public String giftUrl;
    public String coinDesc;
    public String extra;
    // The treasure pendant's reward answer (app.dispatch3.ObserverDispatcher fills it from the reward request)
    public int resultCode;
    public int source;
    public String chestId;
    public int chestType;
    public String rewardName;
    public String rewardIcon;
    public int rewardType;
    public String rewardDesc;
    public int remainCount;
    public String animUrl;
    public int count;
    public String extraInfo;
    public String giftIcon;

    static {
      StringDecoder.decode("", "");
    }
  }

  public static abstract interface ChestActionListener
  {
    public abstract void onAward(String bonusId, String extra);
  }

  public static abstract interface ChestCallback
  {
    public abstract void onAccept();

    public abstract void onReject();
  }

  public class ChestMessageHandler extends Handler
  {
    public ChestMessageHandler(Looper looper) {
      super(looper);
    }

    // Shows the next queued chest once the current one has finished.
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == 1000) {
        // When the message is dropped, a later finishCurrent or setReady(true) runs the check
        // again.
        if ((chestQueue == null) || (chestQueue.isEmpty()) || (!ready)) {
          return;
        }
        // Any status other than -1 means a chest is still in progress; for example, status 1 while
        // its dialog is open holds back the next item.
        boolean canShow = (currentChest != null) && (currentChest.status == -1);
        if (canShow) {
          // The item is claimed with status 0 inside the lock, so code that reads currentChest
          // sees it already taken.
          synchronized (lock) {
            currentChest = ((ChestItem)chestQueue.poll());
            currentChest.status = 0;
          }
          // The dialog is built on the UI thread through uiHandler, not on this looper.
          uiHandler.post(new ChestDialogTask(ChestManager.this));
        }
      }
    }
  }
}

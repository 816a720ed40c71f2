/*
 * Answers web bridge callbacks for a PetDialogFragment, the same object being kept in both dialog
 * and fragment. Page refresh, gift panel and task notice callbacks wrap their data in runnables
 * posted through MainHandler.post2. A live room event dismisses the dialog when
 * PetDialogFragment.shouldDismiss agrees, and a progress update always dismisses it. A task finish
 * whose type matches the decoded constant builds a followed FollowItem for the given user, passes
 * it to s40.g_2.c().j, sets HomePageDataMgr's carryState and records a daily event for that user.
 */
package app.pet.ui;

import com.hl.homepage.presenter.HomePageDataMgr;

import app.follow.listener2.ActionRunnable;

import app.user.list.FollowItem;

import app.util2.ActivityLifecycleTracker2;

import app.AppRuntime;

import app.task5.MainHandler;

import app.marquee.PendingActionRunnable;

import app.pendant.DispatchRunnable;

import app.net.json.JsBridge;

import util.strings.StringDecoder;

public class PetDialogListener extends JsBridge.JsBridgeHost {

    public final PetDialogFragment dialog;
    public final PetDialogFragment fragment;

    public PetDialogListener(PetDialogFragment dialog) {
        this.dialog = dialog;
        this.fragment = dialog;
    }

    @Override
    public void onPageRefresh() {
        MainHandler.post2(new DispatchRunnable(this, 12));
    }

    @Override
    public void taskfinish2(String type, String s1) {
        if (StringDecoder.decode("", "").equals(type)) {
            final FollowItem followItem = new FollowItem();
            followItem.userId = s1;
            followItem.followed = true;
            s40.g_2.c().j(followItem);
            final int room = HomePageDataMgr.room;
            HomePageDataMgr.Companion.instance.carryState = true;

            ((ActivityLifecycleTracker2) AppRuntime.tracker).recordDailyEvent(s1, true);
        }
    }

    @Override
    public void showSpecialGiftPanel(int i, String roomId, String s2, String s3, String s4) {
        MainHandler.post2(new ActionRunnable(this, roomId, s2, i));
    }

    @Override
    public void openSendGifts2(String sourceType, String cardId, String s3) {
    }

    @Override
    public void onLiveRoomEvent(int type, String roomId, String msg) {
        // The dialog closes only when shouldDismiss returns true for this room id and message.
        if (PetDialogFragment.shouldDismiss(dialog, roomId, msg)) {
            dialog.dismiss();
        }
    }

    @Override
    public void onTaskNotice(String msg) {
        MainHandler.post2(new PendingActionRunnable(this, msg, 3));
    }

    @Override
    public void updateProgressState(int p1, int p2, int p3) {
        // Dismisses whatever the three values are.
        dialog.dismiss();
    }
}

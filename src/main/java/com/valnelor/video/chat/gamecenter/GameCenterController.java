/*
 * Drives a game-center entry in a live room: it holds the room, anchor and item list, opens a
 * GameCenterDialog over the host activity, and routes item taps to a GameCenterListener, sending a
 * stats report first for some item types. Taps come from the dialog through dialogCallback, or
 * from callers through clickItemType, and both reach handleItem, which dispatches on item.type. A
 * separate icon animation on tab cell 101 is driven by rotateRunnable posted on the shared
 * handler, and stopRotation ends it and restores the icon. items is never assigned in this class,
 * so callers set it before showDialog or the lookup methods can find anything.
 */
package com.valnelor.video.chat.gamecenter;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.net3.UserManager;

import com.google.android.gms.common.util.CollectionUtils;
import com.highlive.live.R;

import app.util2.Analytics;

import java.util.List;

import analytics.StatsReporter;

import app.widget5.LabelImageView;

import app.net6.AppConfig;

import app.dialog11.CellPanel;
import app.dialog11.LayoutCell;

import live.room.GameItem;

import app.gamecenter.RotationAnimatorListener;

import model4.ItemData;

import util.strings.StringDecoder;

import app.format.TextHelper;

import app.dispatch.ChatHelper;

public class GameCenterController {
    public FragmentActivity activity;
    public CellPanel tabManager;
    public String roomId;
    public String anchorId;
    public boolean isLive;
    public GameCenterListener listener;
    public GameCenterDialog dialog;
    public GameItem gameInfo;
    public List<ItemData> items;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the controller; rotateRunnable is queued here and stopRotation removes it.
     */
    public Handler handler = new Handler();
    /**
     * Image the next animation should show; it starts at idle, so the first run switches it to
     * flipIconRes and the next run back.
     */
    public int iconRes = R.drawable.ddjjjj;
    public final int flipIconRes = R.drawable.ddbbuu;
    public final int idleIconRes = R.drawable.ddjjjj;
    /**
     * Number of animations started since the last stopRotation, which sets it back to 0.
     */
    public int rotateCount = 0;
    public Animator animator;//翻转动画
    // Flips the tab icon every 3 seconds, at most five times.
    public Runnable rotateRunnable = new Runnable() {
        @Override
        public void run() {
            // The toggle happens before the cell lookup, so a run that finds no cell still flips
            // iconRes, then returns without reposting.
            if(iconRes == flipIconRes) {
                iconRes = idleIconRes;
            } else {
                iconRes = flipIconRes;
            }
            LayoutCell cell = tabManager.getCell(101);
            if(cell == null) {
                return;
            }
            LabelImageView iv = (LabelImageView) cell.cellView.findViewById(R.id.iiuu);
            if(iv == null || iv.getVisibility() != View.VISIBLE) {
                stopRotation();
                return;
            }
            rotateCount++;
            int res = iconRes;
            // The cast binds tighter than %, so fractional degrees are dropped first: a rotationY
            // of 540.7 becomes 540, and 540 % 360 gives 180.
            int initialRotateY = (int) iv.getRotationY() % 360;

            // Emits values 0 to 100 over one second; each update goes to RotationAnimatorListener
            // with the view, the image chosen above and the starting angle.
            ValueAnimator va = ValueAnimator.ofInt(0, 100);
            va.setDuration(1000);
            // Pivot at the horizontal centre, so the rotation about the Y axis turns the icon
            // around its middle.
            iv.setPivotX(iv.getWidth() / 2);
            RotationAnimatorListener rotationListener = new RotationAnimatorListener(GameCenterController.this, iv, res, initialRotateY);
            va.addUpdateListener(rotationListener);

            // Kept in the field so stopRotation can cancel an animation that is still running.
            animator = va;
            animator.start();

            // Runs one to four repost after 3000 ms; on the fifth run rotateCount reaches 5 and
            // stopRotation zeroes it and removes any pending post.
            if(rotateCount > 4) {
                stopRotation();
            } else {
                handler.postDelayed(rotateRunnable, 3000);
            }
        }
    };
    /**
     * Handed to each dialog in showDialog, so a tap inside the dialog takes the same handleItem
     * path as clickItemType.
     */
    public GameCenterDialog.OnGameClickListener dialogCallback = new GameCenterDialog.OnGameClickListener() {
        @Override
        public void onGameItemClick(ItemData item) {
            handleItem(item);
        }
    };

    /**
     * Implemented by the host; handleItem calls at most one of these per item, and none when
     * listener is null.
     */
    public interface GameCenterListener {
        void onReceive(ItemData itemData);

        void onAction(ItemData itemData, String activityAppSkuId);

        void onShare(ItemData itemData);

        void onClaim(ItemData itemData);

        void onPlay();

        void onDetail(ItemData itemData);

        void onTap(ItemData itemData);
    }

    public GameCenterController(FragmentActivity fragmentActivity, CellPanel tabManager,
                                String roomId, String anchorId, boolean isLive,
                                GameItem gameInfo,
                                GameCenterListener listener) {
        this.activity = fragmentActivity;
        this.tabManager = tabManager;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.isLive = isLive;
        this.listener = listener;
        this.gameInfo = gameInfo;
    }

    /**
     * Assembles one stats event: the current user id and each string argument are added with null
     * replaced by "", integer params get fixed values and source, then report sends it; handleItem
     * passes roomId as ltype and anchorId as owner.
     */
    public static void reportEvent(int source, String clickType, String tid, String ltype, String owner) {
        StatsReporter jniStats = StatsReporter.fromName(StringDecoder.decode("", ""));
        jniStats.params.put(StringDecoder.decode("", ""), 0);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        jniStats.addString(userKey, userId == null ? "" : userId);
        jniStats.addString(StringDecoder.decode("", ""), tid == null ? "" : tid);
        jniStats.params.put(StringDecoder.decode("", ""), 3);
        jniStats.addString(StringDecoder.decode("", ""), ltype == null ? "" : ltype);
        jniStats.params.put(StringDecoder.decode("", ""), 0);
        jniStats.params.put(StringDecoder.decode("", ""), source);
        jniStats.addString(StringDecoder.decode("", ""), clickType == null ? "" : clickType);
        jniStats.addString(StringDecoder.decode("", ""), owner == null ? "" : owner);
        jniStats.report();
    }

    /**
     * A null item is ignored and a type outside the listed cases does nothing. Only types 3, 6, 2
     * and 8 call reportEvent; type 5 records analytics event 1915 instead, and 7, 10, 11 and 12 go
     * straight to the listener.
     */
    public final void handleItem(ItemData item) {
        if(item == null) {
            return;
        }
        switch (item.type) {
            case 3:
            case 6:
                String text = item.url;
                // Only type 3 rewrites url, and only when the text lacks the decoded substring;
                // this runs before the listener check, so the item changes even when no listener
                // is set. Type 6 shares the branch but keeps its url.
                if(item.type == 3 && text != null && !text.contains(StringDecoder.decode("", ""))) {
                    item.url = androidx.browser.trusted.p_2.b("", "", TextHelper.newBuilder(text));
                }
                if(listener != null) {
                    reportEvent(2, item.gameId, item.trackId, roomId, anchorId);
                    listener.onReceive(item);
                }
                break;
            case 2:
                if(listener != null) {
                    reportEvent(2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), roomId, anchorId);
                    listener.onPlay();
                }
                break;
            case 8:
                if(listener != null) {
                    reportEvent(2, item.gameId, item.extraTrackId, roomId, anchorId);
                    listener.onDetail(item);
                }
                break;
            case 5:
                if(listener != null) {
                    Analytics.trackEvent(1915);

                    // The type 5 url is rebuilt from the default host, anchorId and roomId and
                    // written back into item.url, so later reads of the same item see the new
                    // address.
                    StringBuilder ss = new StringBuilder();
                    ss.append(AppConfig.getDefaultHost())
                            .append(StringDecoder.decode("", ""));
                    TextHelper.appendPair(ss, anchorId, "", "");
                    item.url = ChatHelper.appendStringsAndSuffix(ss, roomId, "", "");
                    listener.onAction(item, StringDecoder.decode("", ""));
                }
                break;
            case 7:
                if(listener != null) {
                    listener.onAction(item, StringDecoder.decode("", ""));
                }
                break;
            case 10:
                if(listener != null) {
                    listener.onTap(item);
                }
                break;
            case 11:
                if(listener != null) {
                    listener.onClaim(item);
                }
                break;
            case 12:
                if(listener != null) {
                    listener.onShare(item);
                }
                break;
        }
    }

    /**
     * Linear scan where the first match wins; returns null for a null or empty list or when no
     * item has that type.
     */
    public ItemData findItemByType(int type) {
        if(CollectionUtils.isEmpty(items)) {
            return null;
        }
        ItemData gameItem = null;
        for(ItemData item : items) {
            if(type == item.type) {
                gameItem = item;
                break;
            }
        }
        return gameItem;
    }

    /**
     * Returns the first item with selected set, skipping null entries; null when none is selected
     * or the list is empty.
     */
    public ItemData findSelectedItem() {
        if(CollectionUtils.isEmpty(items)) {
            return null;
        }
        ItemData selected = null;
        for(ItemData item : items) {
            if(item != null && item.selected) {
                selected = item;
                break;
            }
        }
        return selected;
    }

    /**
     * The field is cleared only when the dialog is showing; one that exists but is not showing
     * stays referenced.
     */
    public void dismissDialog() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns early for a missing, finishing or destroyed activity, so no dialog is attached to an
     * activity on its way out.
     */
    public void showDialog(List<LayoutCell> bannerCells) {
        boolean show = this.activity != null
                && !this.activity.isFinishing()
                && !this.activity.isDestroyed();
        if(!show) {
            return;
        }
        // A local alias of the same list, so the removal below also changes this.items; the break
        // right after remove ends the for-each before it iterates the changed list.
        List<ItemData> items = this.items;
        GameCenterDialog.OnGameClickListener listener = this.dialogCallback;
        GameCenterDialog d = new GameCenterDialog();
        // Below Android 8.0 the first item of type 6 is left out.
        if(Build.VERSION.SDK_INT < 26) {
            if(items != null && items.size() > 0) {
                for(ItemData item : items) {
                    if(item != null && item.type == 6) {
                        items.remove(item);
                        break;
                    }
                }
            }
        }
        // Items, banner cells and dialogCallback are set before show2, and the dialog field is set
        // first so dismissDialog can reach it.
        d.pendingGames = items;
        d.updateGames(items);
        d.bannerList = bannerCells;
        d.itemListener = listener;

        dialog = d;
        dialog.show2(this.activity.getSupportFragmentManager(), StringDecoder.decode("", ""));

        // Recorded only after show2 has been called, so an early return above records nothing.
        Analytics.trackEvent(1723);
    }

    /**
     * Handles the first item of the given type and ignores later ones; nothing happens for an
     * empty list or no match.
     */
    public void clickItemType(int type) {
        if(CollectionUtils.isEmpty(items)) {
            return;
        }
        for(ItemData item : items) {
            if(item.type == type) {
                handleItem(item);
                break;
            }
        }
    }

    /**
     * Can be called more than once, including from rotateRunnable when the icon is hidden: it
     * resets the count, cancels and drops the animator, removes pending posts, then restores the
     * view if cell 101 still exists.
     */
    public final void stopRotation() {
        rotateCount = 0;
        if(animator != null) {
            animator.cancel();
            animator = null;
        }
        handler.removeCallbacks(rotateRunnable);

        if(tabManager == null) {
            return;
        }

        LayoutCell cell = tabManager.getCell(101);
        if(cell == null) {
            return;
        }
        LabelImageView iv = (LabelImageView) cell.cellView.findViewById(R.id.iiuu);
        if(iv != null) {
            // Rotation goes back to 0 and the idle image is set, so the tab ends unflipped
            // whatever angle the animation reached.
            iv.setRotationY(0);
            iv.setImageResource(idleIconRes);
        }
    }
}

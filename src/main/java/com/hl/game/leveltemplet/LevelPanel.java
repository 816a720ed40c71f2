/*
 * Builds and drives the level panel for a level-template game. The constructor reads the config
 * from the shared LevelLoader: a key, the level count, one goal per level and a duration in
 * seconds. It then inflates the layout and hands it to the presenter as a chat item. Runnables
 * such as GamePlayingNotifier and GameProgressUpdater write level, progress, remaining, count and
 * data into the public fields, then call updateProgress, updateIcon or refreshView to redraw.
 * MessageHandler runs delayed work by message code.
 */
package com.hl.game.leveltemplet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.presenter.act.ActPresenter;

import app.AppRuntime;
import app.analytics2.TaskReporter;
import util.strings.StringDecoder;
import app.fight.ViewCallback;
import app.format.TextHelper;
import app.live.room.LiveRoomFragment3;
import game.PlayRequestManager;
import app.report4.DialogRequest;
import app.ui6.ViewItem;
import app.util3.LevelLoader;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.assets.ResourceHelper;
import chatpage.ChatPageView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class LevelPanel {
    public AnimatorSet bounceAnimator;
    public int count;
    public LMTextView countText;
    public LevelTempletGame.UserInfo data;
    /**
     * One goal per level, read at index level - 1; it stays null when the loader gives no list,
     * and updateProgress then hides the progress row.
     */
    public int[] goals;
    public View panel;
    public DialogRequest manager;
    public PanelListener callback;
    public ViewCallback presenter = null;
    public ViewGroup container;
    public ViewGroup host;
    public LabelImageView avatar;
    /**
     * The constructor always overwrites this with the loader's seconds value times 1000.
     */
    public int durationMs = 5000;
    public FrameLayout overlay;
    public LMTextView overlayText;
    public ProgressBar progressBar;
    public int progress;
    public LMTextView progressText;
    public LinearLayout cardLayout;
    public ViewGroup progressLayout;
    /** The panel's content (the bouncing avatar's part) and reward views: ActPresenter hides them when the game ends. */
    public View contentView;
    public ViewGroup rewardLayout;
    public String configKey;
    /**
     * One-based level. updateProgress and updateIcon draw values outside 1..levelCount as level 1,
     * though the label still prints the raw value.
     */
    public int level;
    public int levelCount;
    public SafeImageView imageLoader;
    public MessageHandler handler;
    public boolean isWatch = false;
    /**
     * While true, progress redraws and the waiting overlay are skipped; message 2 clears it.
     */
    public boolean paused;
    public int remaining;
    public FrameLayout badge;
    /**
     * Panel phase. It is 0 after construction and after the waiting overlay hides the badge, and
     * progress is drawn only when it is not 0. In state 1, GameProgressUpdater re-arms message 1.
     */
    public int state = 0;
    public int typeCode;
    public int subType;
    public String ownerId;
    public String ownerName;
    /**
     * Id that reportLevel reports and cancels.
     */
    public String reqId;

    /**
     * Created with the no-argument Handler, the handler runs on the looper of the thread that
     * builds the panel.
     */
    public LevelPanel(boolean isWatch, final String ownerId, final String ownerName, PanelListener listener, DialogRequest manager, int typeCode, int subType, ViewCallback presenter) {
        this.paused = false;
        this.isWatch = isWatch;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.callback = listener;
        this.manager = manager;
        this.typeCode = typeCode;
        this.subType = subType;
        this.presenter = presenter;
        this.handler = new MessageHandler();

        String tag = LevelLoader.TAG;
        LevelLoader loader = LevelLoader.Holder.instance;
        String key = StringDecoder.decode("", "");
        this.configKey = loader.getString(key);
        this.levelCount = loader.getInt(StringDecoder.decode("", ""));
        ArrayList<Integer> goalList = loader.getIntList(StringDecoder.decode("", ""));

        // A null or empty goal list leaves goals null.
        if (goalList != null && goalList.size() > 0) {
            this.goals = new int[goalList.size()];
            for (int i = 0; i < goalList.size(); i++) {
                this.goals[i] = (int) goalList.get(i);
            }
        }

        String durKey = StringDecoder.decode("", "");
        // The config is in seconds, so 5 becomes 5000 ms; this is int arithmetic.
        this.durationMs = LevelLoader.Holder.instance.getInt(durKey) * 1000;

        LayoutInflater inflater = LayoutInflater.from(AppRuntime.application);
        this.container = (ViewGroup) inflater.inflate(R.layout.bbhhzz, null);

        ViewCallback pres = this.presenter;
        // The inflated layout has no parent and is only handed on when a presenter was given.
        if (pres != null) {
            ViewItem item = new ViewItem(this.container, this.subType, this.typeCode, 13, this.configKey);
            ((ActPresenter) pres).addChatItem(item);
        }
        this.state = 0;
    }

    /**
     * Works only when there is a callback and its fragment still has an activity. It then reports
     * a click for reqId and calls the room action handler's cancelRequest(1, reqId). The callback
     * must be an ActPresenter.LevelPanelCallback.
     */
    public static void reportLevel(LevelPanel panel) {
        if (panel.callback != null) {
            ChatPageView chatPage = ((ActPresenter.LevelPanelCallback) panel.callback).presenter.liveFragment;
            if ((chatPage != null ? chatPage.getActivity() : null) != null) {
                String id = panel.reqId;
                ActPresenter.LevelPanelCallback listener = (ActPresenter.LevelPanelCallback) panel.callback;
                Objects.requireNonNull(listener);
                TaskReporter.reportClick("", id, 1, 2, "", "");
                ChatPageView liveFragment = listener.presenter.liveFragment;
                if (liveFragment != null) {
                    PlayRequestManager actionHandler = ((LiveRoomFragment3) liveFragment).actionHandler;
                    if (actionHandler != null) {
                        actionHandler.cancelRequest(1, id);
                    }
                }
            }
        }
    }

    /**
     * Only the last level can complete. When the loader flag is 1, it completes once progress
     * drops to 0 or below; otherwise progress must reach the goal. For example, with goals {10,
     * 20, 30} at level 3, progress 30 gives true and 29 gives false. goals must hold levelCount
     * entries here.
     */
    public final boolean isLevelComplete() {
        boolean complete = false;
        if (this.level == this.levelCount) {
            String tag = LevelLoader.TAG;
            if (LevelLoader.Holder.instance.getInt(StringDecoder.decode("", "")) == 1) {
                return this.progress <= 0;
            }
            complete = this.progress >= this.goals[this.level - 1];
        }
        return complete;
    }

    /**
     * Shows the bar's maximum as the current level's goal and its value as progress capped at that
     * goal. For example, at level 2 with goals {10, 20, 30}, progress 25 draws 20 of 20. The row
     * is hidden when goals are missing or their count differs from levelCount, and again once
     * isLevelComplete holds.
     */
    public final void updateProgress() {
        if (this.progressBar == null || this.progressText == null) return;
        if (this.goals == null || this.goals.length <= 0) {
            this.progressLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (this.levelCount != this.goals.length) {
            this.progressLayout.setVisibility(View.INVISIBLE);
            return;
        }

        int lvl = this.level;
        if ((lvl < 1 || lvl > this.levelCount) && this.levelCount >= 1) {
            lvl = 1;
        }

        int maxProgress;
        // Here levelCount equals goals.length and lvl has been clamped, so goals[lvl - 1] is in
        // range.
        if (this.goals.length >= lvl) {
            maxProgress = this.goals[lvl - 1];
        } else {
            maxProgress = this.goals[0];
        }

        int curProgress = this.progress;
        if (this.progress > maxProgress) {
            if (this.progress > maxProgress) {
                curProgress = maxProgress;
            } else {
                curProgress = 0;
            }
        }

        this.progressBar.setMax(maxProgress);
        this.progressBar.setProgress(curProgress);
        String template = StringDecoder.decode("", "");
        String msg = template + this.level + "   ";
        // The numbers are read back from the bar, so they show the capped value.
        String progressStr = String.format(Locale.US, StringDecoder.decode("", ""), this.progressBar.getProgress(), this.progressBar.getMax());
        this.progressText.setAppText(msg + progressStr);

        if (isLevelComplete()) {
            this.progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns whether the panel view was visible before the call. When both views exist, it
     * releases the panel from the dialog manager, hides and detaches the view, and drops any
     * pending message 5 so a queued removal does not repeat. The panel field is kept.
     */
    public final boolean removePanel() {
        boolean wasShowing = this.panel != null && this.panel.getVisibility() == View.VISIBLE;
        if (this.container != null && this.panel != null) {
            DialogRequest mgr = this.manager;
            if (mgr != null) {
                mgr.release(this);
            }
            this.panel.setVisibility(View.GONE);
            this.container.removeView(this.panel);
            this.handler.removeMessages(5);
        }
        return wasShowing;
    }

    /**
     * Builds two keys from the clamped level, with tags chosen by isWatch. It loads the image for
     * the second key if the loader has it, otherwise the first key with a default drawable; if
     * neither exists, the icon stays unchanged.
     */
    public final void updateIcon() {
        String normalTag;
        int lvl = this.level;
        if ((lvl < 1 || lvl > this.levelCount) && this.levelCount >= 1) {
            lvl = 1;
        }

        if (this.isWatch) {
            normalTag = StringDecoder.decode("", "");
        } else {
            normalTag = StringDecoder.decode("", "");
        }
        String normalKey = androidx.browser.trusted.p_2.b("", "", new StringBuilder().append(normalTag).append(lvl));

        String watchTag;
        if (this.isWatch) {
            watchTag = StringDecoder.decode("", "");
        } else {
            watchTag = StringDecoder.decode("", "");
        }
        String watchKey = androidx.browser.trusted.p_2.b("", "", new StringBuilder().append(watchTag).append(lvl));

        String tag = LevelLoader.TAG;
        LevelLoader loader = LevelLoader.Holder.instance;
        if (loader.hasResource(this.configKey, watchKey)) {
            loader.loadImage(this.imageLoader, this.configKey, watchKey);
        } else if (loader.hasResource(this.configKey, normalKey)) {
            loader.loadImageWithDefault(this.imageLoader, this.configKey, normalKey, R.drawable.eeuuww);
        }
    }

    /** Stops the avatar's bounce. */
    public final void stopAnimation() {
        if (this.bounceAnimator != null) {
            this.bounceAnimator.cancel();
        }
    }

    /**
     * Shows only the placeholder image when there is no top user with a uid, or no avatar view.
     * Otherwise it bounces the avatar through the scales 1, 0.1, 1.2, 0.8 and 1 over 600 ms, and
     * loads the user's image 100 ms later. The animator is built once and cancelled and restarted
     * on later calls.
     */
    public final void refreshView() {
        if (this.data == null || TextUtils.isEmpty(this.data.uid) || this.avatar == null) {
            if (this.avatar != null) {
                this.avatar.setImageResource(R.drawable.ccyykk);
            }
        } else {
            if (this.bounceAnimator == null) {
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.avatar, View.SCALE_X, 1.0f, 0.1f, 1.2f, 0.8f, 1.0f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.avatar, View.SCALE_Y, 1.0f, 0.1f, 1.2f, 0.8f, 1.0f);
                this.bounceAnimator = new AnimatorSet();
                this.bounceAnimator.playTogether(scaleX, scaleY);
                this.bounceAnimator.setInterpolator(new LinearInterpolator());
                this.bounceAnimator.setDuration(600L);
            } else {
                this.bounceAnimator.cancel();
            }
            this.bounceAnimator.start();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadingImageView img = avatar;
                    if (img != null) {
                        img.loadWithCallback(data.avatar, R.drawable.aawwnn, null);
                    }
                }
            }, 100L);
        }

        if (this.countText != null) {
            // Negative remaining with a positive count shows the count; remaining -1 with count 0
            // falls to the next case. Remaining of 0 or below, or above 999, shows a fixed string.
            // Values from 1 to 999 show the number and a space, so 42 gives "42 ".
            if (this.remaining < 0 && this.count > 0) {
                String gifiText = ResourceHelper.getInstance().getString(R.string.ggffqq, this.count + StringDecoder.decode("", ""));
                this.countText.setAppText(gifiText);
            } else if (this.remaining <= 0 || this.remaining > 999) {
                String empty = StringDecoder.decode("", "");
                this.countText.setAppText(ResourceHelper.getInstance().getString(R.string.ggffqq, empty));
            } else {
                this.countText.setAppText(ResourceHelper.getInstance().getString(R.string.ggffqq, TextHelper.appendIntAndString(new StringBuilder(), this.remaining, " ")));
            }
        }
    }

    /**
     * Tap callbacks for the panel; every task in this package that uses it casts it to
     * ActPresenter.LevelPanelCallback.
     */
    public interface PanelListener {
        /** A tap on the panel's card (its share info). */
        void onItemClick(View view, LevelTempletGame.Info info);

        /** A tap on the panel's level info: the level and progress it shows. */
        void onInfoClick(int level, int progress);

        /** A tap on the panel's avatar: the user it shows (the game's top user). */
        void onAvatarClicked(View view, LevelTempletGame.UserInfo user);
    }

    /**
     * Message 1 schedules message 3 after 5 minutes and message 4 after 10 minutes. Message 2
     * unpauses the panel and zeroes progress. Messages 3 and 4 only null-check the panel, and
     * message 5 removes the panel.
     */
    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LevelPanel.this.handler.sendEmptyMessageDelayed(3, 300000L);
                    LevelPanel.this.handler.sendEmptyMessageDelayed(4, 600000L);
                    break;
                case 2:
                    LevelPanel.this.paused = false;
                    LevelPanel.this.progress = 0;
                    break;
                case 3:
                    Objects.requireNonNull(LevelPanel.this);
                    break;
                case 4:
                    Objects.requireNonNull(LevelPanel.this);
                    break;
                case 5:
                    LevelPanel.this.removePanel();
                    break;
            }
        }
    }
}

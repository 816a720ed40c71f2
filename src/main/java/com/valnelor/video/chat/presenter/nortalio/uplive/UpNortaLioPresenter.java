/*
 * Runs the PK feature for a live-room page. attachView must be called first: it stores the page
 * and its PkViewCallback, creates the PkController, and registers a match-state listener and a
 * result listener. These go straight onto the room info, or into the controller's pending slots
 * while room info is absent. startCountDown creates the NortaLioPresenter countdown once. Whenever
 * that countdown reports its flag-four state, scheduleGuide posts the guide dialog three seconds
 * later, unless the stored guide timestamp is from today. URLs given to preloadImages are kept and
 * later passed in the guide and end dialog extras.
 */
package com.valnelor.video.chat.presenter.nortalio.uplive;

import app.settings3.PrefsStore;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.dispatch.ChatHelper;
import app.dispatch.DispatchAdapter;

import app.net3.UserManager;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;
import com.valnelor.video.chat.presenter.nortalio.NortaLioGuideDialog;

import app.launch.DialogPanel;

import liveroom.LiveChatFragment.PkDialogHolder;
import app.live.room.LiveRoomFragment3;
import live.room.GameItem;

import app.listener2.MediaUtils;
import app.preview.gl.AppHelper;
import nortalio.PkMatchResultHandler;
import nortalio.UpNortaLioCallback;
import nortalio.UpNortaLioTask;
import app.nortalio.presenter.PkProvider;
import app.nortalio.presenter.NortaLioPresenter;

import app.util6.StringCodec;

import util.strings.StringDecoder;
import app.text.StringConcat;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

import pkroom.PkController;
import pkroom.PkRoomInfo;
import pkroom.PkRoomState;

import java.util.List;

import org.json.JSONObject;

public class UpNortaLioPresenter extends IUpNortaLioPresenter {

    /**
     * Main-looper handler for the delayed guide task and the delayed end dialog.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by attachView, which rejects null. Several paths cast it to PkDialogHolder.
     */
    public PkViewCallback viewCallback;
    public ChatPageView view;


    public PkController pkController;
    public DialogPanel webDialog;
    /**
     * Created on first use and reused. Its extras bundle is built only at creation, so it carries
     * the topImageUrl of that moment.
     */
    public NortaLioGuideDialog guideDialog;
    public NortaLioEndDialog endDialog;
    public String topImageUrl;

    /**
     * Passed as the url argument of showPkDialog, where it becomes the panel subtitle.
     * loggedInTitle below is used the same way.
     */
    public static final String loginTitle = StringConcat.build(new StringBuilder(), "", "");
    public static final String loggedInTitle = StringConcat.build(new StringBuilder(), "", "");
    public String bottomImageUrl;
    public String pk_union;
    public String select_bg;
    public NortaLioPresenter pkCountDown;
    public boolean isFlagFour;
    /**
     * Set once showGuideDialog passes its checks. Nothing here clears it, so this presenter shows
     * the guide only once.
     */
    public boolean bFlag;
    /**
     * Together with a non-null pkCountDown, this makes startCountDown a one-time call.
     */
    public boolean hasStarted;

    /**
     * 预加载图片
     */
    @Override
    public void preloadImages(String topImageUrl1, String topImageUrl2, String pk_union, String select_bg, List<String> streakBadges) {
        // Stored first so that later dialogs can use the URLs even if preloading fails.
        this.topImageUrl = topImageUrl1;
        this.bottomImageUrl = topImageUrl2;
        this.pk_union = pk_union;
        this.select_bg = select_bg;


        if (!TextUtils.isEmpty(topImageUrl1))
            ImageUtils.preload(topImageUrl1, -1, -1, null);
        if (!TextUtils.isEmpty(topImageUrl2))
            ImageUtils.preload(topImageUrl2, -1, -1, null);
        if (!TextUtils.isEmpty(pk_union))
            ImageUtils.preload(pk_union, -1, -1, null);
        if (!TextUtils.isEmpty(select_bg))
            ImageUtils.preload(select_bg, -1, -1, null);
        // streakBadges must not be null, or the for-each throws a NullPointerException. Empty
        // entries are skipped, as with the four URLs above.
        for (String streakBadge : streakBadges) {
            if (!TextUtils.isEmpty(streakBadge))
                ImageUtils.preload(streakBadge, -1, -1, null);
        }
    }


    /** Attached as a plain page presenter: the page itself is the pk view callback when it is one. */
    @Override
    public boolean attachView(@NonNull View contentView, ChatPageView videoView) {
        // A page that is not a PkViewCallback passes null, and the three-argument overload throws
        // an IllegalStateException.
        return attachView(contentView, videoView, videoView instanceof PkViewCallback ? (PkViewCallback) videoView : null);
    }

    public boolean attachView(@NonNull View contentView, ChatPageView videoView, PkViewCallback viewC) {
        if (viewC == null)
            throw new IllegalStateException(StringDecoder.decode("", ""));
        this.view = videoView;
        this.viewCallback = viewC;

        // Each attach creates a new controller, so state held by the old controller is not carried
        // over.
        pkController = new PkController(new UpNortaLioCallback(this));

        PkRoomInfo roomInfo = pkController.roomInfo;
        PkMatchResultHandler pkRoomStateListener = new PkMatchResultHandler(this);
        // While room info is missing, the listener is queued on the controller. Otherwise the
        // contains check keeps an equal listener from being added twice.
        if (roomInfo == null) {
            pkController.pendingListeners.add(pkRoomStateListener);
        } else {
            PkRoomState roomState = roomInfo.roomState;
            if (!roomState.listeners.contains(pkRoomStateListener))
                roomState.listeners.add(pkRoomStateListener);
        }

        // 房间信息未就绪时先暂存结果监听
        PkResultListener resultListener = new PkResultListener(this);
        // Reads roomInfo again, and the result listener follows the same rule: pending slot when
        // absent, roomDetail when present.
        PkRoomInfo currentRoomInfo = pkController.roomInfo;
        if (currentRoomInfo == null) {
            pkController.pendingRoomDetail = resultListener;
        } else {
            currentRoomInfo.roomDetail = resultListener;
        }
        return true;
    }


    /**
     * 展示webDialog
     */
    public final void showPkDialog(String url, String pkFail, DialogPanel.ResultCallback pkDialogCallback) {
        // Returns quietly with no page or a dead activity. The page is later cast to both BaseFra
        // and LiveRoomFragment3, so it must be both.
        if (view == null) {
            return;
        }
        if (!((BaseFra) view).isActivityAlive()) {
            return;
        }
        // The callback reads the page each time it is called. getGameItem returns null and onSend
        // does nothing once view is null.
        webDialog = new DialogPanel(new DialogPanel.Callback() {
            @Override
            public GameItem getGameItem() {
                if (view != null) {
                    return ((LiveRoomFragment3) view).syncChatState();
                }
                return null;
            }

            @Override
            public String getHint() {
                return "";
            }

            @Override
            public void onSend(String text) {
                if (view != null) {
                    view.isEnabledFor(true);
                    ((LiveRoomFragment3) view).showChatInputWithHost(text, true, false);
                }
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onItemClick(int position, String title, String avatar, String url, String result) {

            }

            @Override
            public void onTabChanged(int index) {
            }

            @Override
            public String getSubtitle() {
                return "";
            }

            @Override
            public String getFooter() {
                return "";
            }

            @Override
            public void onHeaderClick(String status) {
            }

            @Override
            public void onAction(String type) {
            }

            @Override
            public void onExtra(String type) {
            }
        });
        webDialog.panelListener = new DialogPanel.PanelListener() {
        };

        // The anchor mode is copied from the page when the dialog is shown and is not kept in sync
        // afterward.
        webDialog.anchorMode = ((LiveRoomFragment3) view).isAnchor;
        webDialog.setSubtitle(url);
        webDialog.showClose = true;
        webDialog.cancelable = true;
        webDialog.fullScreen = true;
        webDialog.showHeader = true;
        webDialog.setTitle(pkFail);
        webDialog.callback = pkDialogCallback;
        webDialog.show2(view.getChildFragmentManager(),
                StringDecoder.decode("", ""));
    }


    /**
     * 重置PK状态
     */
    @Override
    public void resetPk() {
        pkController.reset();
    }

    @Override
    public void destroy() {
        // Releases the room info only if it exists. Handler.removeMessages(0) also matches
        // runnables posted with postDelayed, since they carry what 0, so pending guide and
        // end-dialog posts are dropped.
        PkRoomInfo pkRoomInfo = pkController.roomInfo;
        if (pkRoomInfo != null) {
            pkRoomInfo.release();
        }
        mainHandler.removeMessages(0);
    }


    /**
     * 更新当前状态下的PK分数情况
     */
    @Override
    public void updateScore(int value, int competitorValue, int pkInfo) {
        // Resets the controller first, then passes the scores to the room info if there is one.
        pkController.reset();
        PkRoomInfo pkRoomInfo = pkController.roomInfo;
        if (pkRoomInfo != null) {
            pkRoomInfo.updateScore(value, competitorValue, pkInfo);
        }
    }


    /**
     * Bails out in order: dead activity, page not added, page playing, PK running, or guide
     * already shown. bFlag is set only after every other check passes.
     */
    public final void showGuideDialog() {
        if (!((BaseFra) view).isActivityAlive()) {
            return;
        }
        if (!view.isAdded()) {
            return;
        }
        if (view.isPlaying()) {
            return;
        }
        if (isPkRunning()) {
            return;
        }

        if (bFlag) {
            return;
        }
        bFlag = true;


        PrefsStore sp = PrefsStore.getInstance(view.getContext());

        // 记录弹框时间
        StringBuilder s = p_2.c(sp, UserManager.instance.getUserId()).append(StringCodec.encode("", "")).append(StringCodec.encode("", ""));
        // Stores the current time under a key built from the user id. scheduleGuide compares this
        // value with today.
        sp.putLong(s.toString(), System.currentTimeMillis());

        if (guideDialog == null) {
            guideDialog = new NortaLioGuideDialog();
            guideDialog.guideCallback = new UpNortaLioCallback(this);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode("", ""), topImageUrl);
            guideDialog.setExtras(bundle);
        }

        // Shown even when topImageUrl was empty at creation. The dialog then just skips loading
        // the banner.
        guideDialog.show2(view.getChildFragmentManager(),
                StringDecoder.decode("", ""));
    }


    @Override
    public PkProvider getPkCountDown() {
        return pkCountDown;
    }


    @Override
    public int getPkState() {
        return pkController.getState();
    }

    /**
     * Static so that PkResultListener can call it from a posted runnable. The dialog instance is
     * reused, but each call builds a new bundle. That bundle holds the user data, a true flag and
     * the three URLs from preloadImages, which are null if those were never preloaded.
     */
    public static void showEndDialog(UpNortaLioPresenter presenter, RendaBexUserData gameUserData) {
        if (!((BaseFra) presenter.view).isActivityAlive()) {
            return;
        }

        if (presenter.endDialog == null) {
            presenter.endDialog = new NortaLioEndDialog();
        }
        final Bundle bundle = new Bundle();
        bundle.putParcelable(StringDecoder.decode("", ""), gameUserData);
        bundle.putBoolean(StringDecoder.decode("", ""), true);
        bundle.putString(StringDecoder.decode("", ""), presenter.bottomImageUrl);
        bundle.putString(StringDecoder.decode("", ""), presenter.pk_union);
        bundle.putString(StringDecoder.decode("", ""), presenter.select_bg);
        presenter.endDialog.setExtras(bundle);
        NortaLioEndDialog endDialog = presenter.endDialog;
        // Dismissal is sent back to this presenter through a DispatchAdapter with code 24.
        endDialog.dismissListener = new DispatchAdapter(presenter, 24);
        endDialog.show2(presenter.view.getChildFragmentManager(),
                StringDecoder.decode("", ""));
    }

    /**
     * Called on every flag-four report, so it may post several tasks. showGuideDialog's bFlag
     * check keeps the guide to one showing.
     */
    public final void scheduleGuide() {
        String uid = UserManager.instance.getUserId();
        PrefsStore sp = PrefsStore.getInstance(view.getContext());

        // 查看当天是否弹出过pk浮层，每天只出一次
        long aLong = p_2.a("", "", p_2.c(sp, uid), "", "", sp, 0L);
        // The stored time defaults to 0 when absent, which is never today, so a user with no
        // record gets the guide.
        boolean sameDay = MediaUtils.isSameDay(System.currentTimeMillis(), aLong);

        if (sameDay) {
            return;
        }
        if (TextUtils.isEmpty(topImageUrl)) {
            return;
        }

        // Posts a three-second delay before the guide, as UpNortaLioTask with code 0. destroy's
        // removeMessages(0) also clears it.
        mainHandler.postDelayed(new UpNortaLioTask(this, 0), 3 * 1000);
    }


    @Override
    public void startCountDown(boolean b, boolean isFlagFour, long startTime, long endTime) {
        // A second call is ignored while a countdown exists, even if its times or flags differ.
        if (hasStarted && pkCountDown != null) {
            return;
        }
        hasStarted = true;

        // Tied to the page's view lifecycle owner. State changes come back through
        // UpNortaLioListener.
        pkCountDown = new NortaLioPresenter(b, isFlagFour, startTime, endTime, view.getViewLifecycleOwner(), new UpNortaLioListener());
        if (pkCountDown.isFlagFourSet())
            scheduleGuide();
    }

    /** The countdown's listener (NortaLioPresenter.listener): ObserverDispatcher hands it the pk state the config answer gives. */
    public class UpNortaLioListener implements NortaLioPresenter.PkListener {
        public final UpNortaLioPresenter presenter = UpNortaLioPresenter.this;

        /**
         * Schedules the guide whenever flag four is set, then always tells the page to switch
         * content for the new state.
         */
        public void onPkStateChanged(int level, boolean update, NortaLioPresenter nortaLioPresenter) {
            if (nortaLioPresenter.isFlagFourSet()) {
                scheduleGuide();
            }

            ((PkDialogHolder) viewCallback).switchContent(nortaLioPresenter, update);
        }
    }


    @Override
    public boolean isPkRunning() {
        // Any non-zero value from the extracted bits counts as running.
        return AppHelper.extractBits26(pkController.getState()) != 0;
    }


    @Override
    public void showPkEntry() {
        // Only extracted values 0, 1 and 2 open the panel. Any other value leaves this as a no-op.
        int state = pkController.getState();
        int value = AppHelper.extractBits26(state);
        if (value == 0 || value == 1 || value == 2) {
            // With no entry keyed by the user id, writes a true flag under a key built from that
            // id and uses loginTitle. Otherwise uses loggedInTitle.
            if (!PrefsStore.getInstance(view.getContext()).containsKey(UserManager.instance.getUserId())) {
                PrefsStore sp = PrefsStore.getInstance(view.getContext());
                ChatHelper.appendAndSubmit("", "", p_2.c(sp, UserManager.instance.getUserId()), "", "", sp, true);
                showPkDialog(loginTitle, StringDecoder.decode("", ""), null);
            } else {
                showPkDialog(loggedInTitle, StringDecoder.decode("", ""), null);
            }
        }
    }


    ///onPause
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        // Repeats the base class body so that the override keeps its OnLifecycleEvent annotation.
        // The three methods below do the same.
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }


    /**
     * 构建 PK状态 json
     */
    public final String buildPkStateJson() {
        // Returns the empty string when building the JSON throws.
        String json = "";
        try {
            JSONObject object = new JSONObject();

            int state = pkController.getState();
            int pkValue = AppHelper.extractBits26(state);
            object.put(StringDecoder.decode("", ""), pkValue);

            // Only when the extracted value is 1. The mask keeps bit 31 and bits 0–25 and clears
            // bits 26–30. For example, 0x7C000003 & 0x83ffffff = 0x00000003. Any other value
            // writes 0.
            int muteFlag = pkValue == 1 ? state & 0x83ffffff : 0;
            object.put(StringDecoder.decode("", ""), muteFlag);

            json = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}

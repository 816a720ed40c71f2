/*
 * Runs the boost entry of a live room: a click on the entry reports an event and opens
 * UpLiveSelviTecDialog, with the dialog field holding the one open dialog. It sends invite and
 * status requests whose replies go to callback objects given this manager, inflates a guide bubble
 * over the target view and hides it later through the handler, and reports events tagged with the
 * room's broadcast and call state. Observers registered through the Observable base hear when the
 * invite dialog shows or closes via notifyListeners. Several methods cast the host to
 * ConditionChecker, so a non-null host must be one.
 */
package com.hl.live.boost.uplive;

import app.format.TextHelper;

import app.settings3.PrefsStore;

import app.util8.DisplayUtils;

import app.AppRuntime;

import app.dispatch.ChatHelper;

import app.handlers.ClickDispatcher;

import app.util2.Analytics;

import app.ui.anim.CommonHelper;

import app.ui6.AnimationEndListener;

import app.boost.ConnectionManager;

import app.selvitec.callbacks.BoostEntryCallback;
import app.selvitec.callbacks.BoostRoomHost;
import app.selvitec.callbacks.DismissHandler;
import app.selvitec.callbacks.MessagePosterGate;

import api.request.PagedRequest;
import api.request.PairRequest;

import app.adapter.SwitchTask;

import app.live.room.ConditionChecker;
import app.live.room.LiveRoomFragment2;

import app.vcall.ninebeam.VcallControl;

import app.assets.ResourceHelper;

import app.net3.UserManager;

import util.strings.StringDecoder;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.database.Observable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.browser.trusted.h_2;
import androidx.browser.trusted.p_2;
import androidx.core.util.Consumer;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.guide.GuideState2;

import java.util.Random;

/**
 * 邀请管理器
 */
public class BoostManager extends Observable<SelviTecListener> implements BoostEntryCallback, ConnectionManager.ConnectionListener {


    public static final String logTag = StringDecoder.decode("", "");
    public static final String prefixText = TextHelper.concat(new StringBuilder(), "",
            "");

    public final String roomId;
    public final BoostRoomHost host;
    public final Handler handler;
    public final View anchorView;
    public final Activity activity;
    public final PrefsStore userInfo;
    public final String userId;
    public final View targetView;

    /**
     * Default invite texts; sendInvite picks one at random when the caller gives no description.
     */
    public final int[] titleResIds = new int[]{R.string.aabbbb, R.string.aabbcc, R.string.aabbdd};
    public int mode;
    /**
     * The single open dialog; toggleDialog won't open another while this one is showing, and sets
     * it to null when closing it.
     */
    public UpLiveSelviTecDialog dialog;
    public boolean shown = false;
    public int showCount = 0;
    public int dismissCount = 0;
    public int pendingCount = 0;
    public boolean joined = false;
    public boolean guideShown = false;
    public boolean isLoading = false;
    public boolean enabled = true;
    public boolean isPaused = false;
    public boolean isVisible = false;
    public boolean isStarted = false;
    public boolean isFinished = false;


    public static class Builder {
        public Activity activity;
        public BoostRoomHost host;
        public Handler handler;
        public String roomId;
        public View root;
        public View anchor;
    }

    /**
     * builder.root is stored as anchorView and builder.anchor as targetView: anchorView is the
     * layout searched for the guide stub, targetView the view the guide is placed over. The user
     * id and prefs are read once here.
     */
    public BoostManager(Builder builder, Object token) {
        this.activity = builder.activity;
        this.anchorView = builder.root;
        this.host = builder.host;
        this.handler = builder.handler;
        this.targetView = builder.anchor;
        this.roomId = builder.roomId;

        this.userInfo = PrefsStore.getInstance(AppRuntime.getContext());
        this.userId = UserManager.instance.getUserId();
    }

    /**
     * Walks the observer list by index and skips null entries; only the two dialog method types
     * lead to a call, and any other value does nothing.
     */
    public static void notifyListeners(BoostManager boostManager,
                                       SelviTecListener.MethodType methodType) {
        int N = boostManager.mObservers.size();
        for (int i = 0; i < N; i++) {
            SelviTecListener listener = boostManager.mObservers.get(i);
            if (listener != null) {
                if (methodType == SelviTecListener.MethodType.onInviteDialogShow) {
                    listener.onInviteDialogShow();
                } else if (methodType == SelviTecListener.MethodType.onInviteDialogDismiss) {
                    listener.onInviteDialogDismiss();
                }
            }
        }
    }

    @Override
    public void onSendGifts(String s, String s1, String s2) {
    }

    /**
     * Reports event 1631, then opens the dialog with the second flag false.
     */
    @Override
    public void onBoostEntryClick() {
        StringDecoder.decode("", "");
        Analytics.trackEvent(1631);

        this.toggleDialog(true, false);
    }

    /**
     * Stops the chat input through onHostStop before running the switch task; with no host,
     * neither the input is stopped nor the task run.
     */
    public void openPage(Context context, String url, int pageType) {
        CommonHelper.logInfo(logTag, StringDecoder.decode("", "") + pageType);

        SwitchTask task = new SwitchTask(context, url, 11);
        BoostRoomHost callback = this.host;
        if (callback != null) {
            LiveRoomFragment2.ChatControlListener inputController =
                    ((ConditionChecker) callback).fragment.chatControlListener;
            if (inputController != null) {
                inputController.onHostStop();
            }

            task.run();
        }
    }

    public void sendInvite(String anchorId, String desc, boolean reLink,
                           @NonNull Consumer<Boolean> callback) {
        // A null or empty description is replaced by one of the three texts; nextInt(3) gives 0, 1
        // or 2 with equal chance.
        if (TextUtils.isEmpty(desc)) {
            desc = ResourceHelper.getInstance().getString(
                    titleResIds[(new Random().nextInt(titleResIds.length))]
            );
        }
        // The reply goes to InviteResultCallback, which carries the caller's consumer.
        PairRequest inviteRequest = new PairRequest(anchorId, desc, reLink,
                new InviteResultCallback(this, callback));
        HttpManager.getInstance().send(inviteRequest);
    }

    public final void reportEvent(int eventType) {
        String extra = StringDecoder.decode("", "");
        reportEventWithText(eventType, extra);
    }

    /**
     * With no host both flags stay true; with one, the first is whether the fragment is
     * broadcasting and the second whether a call is active, false when there is no call control.
     */
    public final void reportEventWithText(int eventType, String text) {
        boolean isHandUp = true;
        boolean isOneVsOne = true;
        BoostRoomHost host = this.host;
        if (host != null) {
            ConditionChecker fragment = (ConditionChecker) host;
            isHandUp = fragment.fragment.isBroadcasting();
            VcallControl callHolder = fragment.fragment.vcallControl;
            isOneVsOne = callHolder != null ? callHolder.isCalling() : false;
        }
        CommonHelper.reportEvent(roomId, isHandUp, eventType, isOneVsOne,
                text, false);
    }

    /**
     * A ViewStub inflates only once; the null checks and the catch make a repeat or failed call
     * return without showing anything.
     */
    public final void showGuide(boolean delayed) {
        View anchor = targetView;
        if (anchor == null) {
            return;
        }
        View root = anchorView;
        if (root == null) {
            return;
        }

        ViewStub viewStub = root.findViewById(R.id.oouu);
        if (viewStub == null) {
            return;
        }

        View rootView = null;
        try {
            rootView = viewStub.inflate();
            if (rootView == null) {
                return;
            }

            // Placed before the click handler is attached, so the guide is in position when it
            // first appears.
            positionGuide(rootView, anchor);

            rootView.setOnClickListener(new ClickDispatcher(this, 23));

            // The delayed path posts an h_2 task after 1200 ms; the other removes any pending
            // hideGuideRunnable before posting it after 300 ms, so only one hide is queued.
            if (delayed) {
                handler.postDelayed(new h_2(this, rootView, 8), 1200L);
            } else {
                handler.removeCallbacks(hideGuideRunnable);
                handler.postDelayed(hideGuideRunnable, 300L);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Finds the view with id cckkuu, fades it out over 200 ms, then removes it from its parent so
     * a later look-up finds nothing.
     */
    public final Runnable hideGuideRunnable = new Runnable() {
        @Override
        public void run() {
            View root = anchorView;
            if (root == null) {
                return;
            }
            View anchor = targetView;
            if (anchor == null) {
                return;
            }
            View rootView = root.findViewById(R.id.cckkuu);
            if (rootView == null) {
                return;
            }
            GuideState2.animateVisibility(rootView, false,
                    new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (rootView != null) {
                                ViewParent parent = rootView.getParent();
                                if (parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(rootView);
                                }
                            }
                        }
                    }, 200);
        }
    };


    /**
     * Measures the guide without limits to get its natural size, then centres it over the anchor
     * and lifts it above. Example: anchor at (100, 800) in the window and 80×40, guide 120×60, 2dp
     * = 6px: x = 100 + 40 − 60 = 80, y = 800 − 6 − 60 − 40 = 694. Translation offsets from the
     * guide's own layout position, so these match window coordinates only when the guide is laid
     * out at the window origin.
     */
    public final void positionGuide(View rootView, View anchor) {
        if (anchor == null) {
            return;
        }
        rootView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int width1 = rootView.getMeasuredWidth();
        int height1 = rootView.getMeasuredHeight();

        // 获取位置
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int location0 = location[0];
        int location1 = location[1];
        int width2 = anchor.getMeasuredWidth();
        int height2 = anchor.getMeasuredHeight();
        int finalX = location0 + width2 / 2 - width1 / 2;
        int finalY = location1 - (DisplayUtils.dpToPx(2.0F)) - height1 - height2;

        // 设置位置
        rootView.setTranslationX(finalX);
        rootView.setTranslationY(finalY);
    }

    /**
     * Asks for the first page of 20; the reply goes to MessagePosterGate with the booster flag.
     */
    public void loadBoostStatus(boolean booster) {
        PagedRequest hsReq = new PagedRequest(1, 20, "",
                new MessagePosterGate(this, booster));

        HttpManager.getInstance().send(hsReq);
    }

    /**
     * goAhead false closes and forgets any dialog; true opens a new one unless one is already
     * showing. The second flag reaches only the DismissHandler.
     */
    public final void toggleDialog(boolean goAhead, boolean _smallShow) {
        if (!goAhead) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }

            return;
        }

        // A dialog that exists but is no longer showing falls through and is replaced.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        ChatHelper.appendAndSubmit(
                "",
                "",
                p_2.c(userInfo, userId),
                "",
                "",
                userInfo, false);

        UpLiveSelviTecDialog _dialog2 =
                new UpLiveSelviTecDialog(activity);

        _dialog2.roomId = roomId;
        _dialog2.manager = this;

        DismissHandler listener = new DismissHandler(
                this, _smallShow);
        _dialog2.onDismissListener = listener;

        _dialog2.showDialog();

        // Stored only after showDialog returns.
        this.dialog = _dialog2;
    }

    /**
     * Unlike showGuide, targetView is not checked here, so it must be non-null before this is
     * called.
     */
    public final void setRedDotVisible(boolean visible) {
        View redDotView = targetView.findViewById(R.id.oovv);
        if (redDotView == null) {
            return;
        }

        redDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}

/*
 * Base fragment that handles shared lifecycle chores. It stores the attached activity in three
 * fields and keeps a main-thread Handler whose queue is cleared in onDestroy. It also builds a
 * LoadingDlgManager on first use for the loading dialog. Page timing goes through a SessionStats
 * created in onCreate: the first layout and markResumed each record a time and can call report.
 * For HomeBannerFragment pages the report needs both times; other pages report on layout alone.
 * AnchorRoomFragment pages also cancel their HTTP requests, keyed by getPageKey, on a secondary
 * thread when destroyed.
 */
package com.hl.user.fra;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.home.HomeBannerFragment;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.tallavik.immsgmodel.BaseContent;

import app.util2.SessionStats;

import app.live.room.AnchorRoomFragment;

import base.BaseActivity;

import app.live.ui.StepRunner;

import app.util8.ThreadHandlers;

import app.stats3.ReportUtils;

public class BaseFra extends Fragment {

    public View contentView;

    public boolean userVisible = false;
    public LoadingDlgManager loadingManager;

    public Activity mActivity;
    public Activity hostActivity;
    public Activity activity;

    public StepRunner pageLogger;
    public long lastTimestamp;

    public SessionStats pageTimer;

    static {
        util.strings.StringDecoder.a("", "");
        util.strings.StringDecoder.a("", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ReportUtils.setChildrenVisibility((ViewGroup) contentView,View.VISIBLE);
        } else {
            ReportUtils.setChildrenVisibility((ViewGroup) contentView,View.INVISIBLE);
        }
    }

    /**
     * UI页面名字
     *
     * 基类返回空串，让子类来根据UI需求设置
     */
    public String getPageName(){
        return "";
    }

    /** 为 true 时，首次布局后需 markResumed 记录过时间才上报 */
    public boolean isBlkPage() {
        return this instanceof HomeBannerFragment;
    }

    public static class PendingTag{
        public String source;

        public PendingTag(int delay, String source) {
            this.source = source;
        }
    }

    /**
     * 页面唯一标识.
     *
     * （默认是以当前 fragement 的名字拼接哈希值）
     */
    public String getPageKey() {
        // Key is the simple class name, the StringDecoder.a string and hashCode, so two live
        // instances of one class normally get different keys. onDestroy cancels HTTP requests
        // under this key.
        return this.getClass().getSimpleName()
                + util.strings.StringDecoder.a("", "") + this.hashCode();
    }

    public String getThreadKey() {
        // Appends the current thread's name, so the result depends on which thread calls it.
        return util.strings.StringDecoder.a("", "") + Thread.currentThread().getName();
    }

    public final void dismissLoading() {
        if (loadingManager != null) {
            loadingManager.dismiss();
        }
    }

    /**
     * BaseActivity hosts answer from their destroyed flag, other activities from isFinishing.
     * Returns false before onAttach has set mActivity.
     */
    public boolean isActivityFinishing() {
        if (mActivity != null) {
            if (mActivity instanceof BaseActivity) {
                return ((BaseActivity) mActivity).destroyed;
            } else {
                return mActivity.isFinishing();
            }
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The same activity goes into three fields; the alive and finishing checks read mActivity.
        this.mActivity = activity;
        this.hostActivity = activity;
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout listener, markResumed and markPaused all skip their work while pageTimer is
        // null, that is, before onCreate.
        pageTimer = new SessionStats(getClass().getSimpleName(), getPageName(), false);
    }

    /**
     * handler aliases uiHandler, so anything posted through either one is removed in onDestroy.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    public Handler handler = uiHandler;

    public boolean isActivityAlive() {
        // Unlike isActivityFinishing, this also requires isAdded and checks isDestroyed, and it
        // returns false when no activity is attached.
        return mActivity != null
                && this.isAdded()
                && !mActivity.isFinishing()
                && !mActivity.isDestroyed();
    }

    /** isActivityAlive under the names its callers use. */
    public boolean isFragmentAlive() {
        return isActivityAlive();
    }

    /** Called before the fragment is removed as a child layer of the room; a fragment with work to end overrides it. */
    public void onBeforeRemove() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback and message on the main-thread handler so none of them
        // run after destruction.
        uiHandler.removeCallbacksAndMessages(null);

        // 另起线程取消本页请求
        if (isCgsPage()) {
            // Cancellation runs through ThreadHandlers.postSecondary. getPageKey is evaluated
            // there, and it depends only on class name and hashCode.
            ThreadHandlers.postSecondary(new Runnable() {
                @Override
                public void run() {
                    getPageKey();
                    util.strings.StringDecoder.a("", "");
                    HttpManager.getInstance().cancelRequests(getPageKey());
                }
            });
        }

    }

    /**
     * 为 true 时，销毁时取消本页请求.
     */
    public boolean isCgsPage() {
        // True for AnchorRoomFragment and its subclasses, since instanceof also matches
        // subclasses.
        if(this instanceof AnchorRoomFragment){
            return true;
        }

        return false;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 首次布局完成时记录时间，条件满足则上报
        if (view != null) {
            try {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first callback, so layout time is
                        // taken once per view.
                        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (pageTimer != null) {
                            boolean mark = isBlkPage();
                            if (!pageTimer.reported && !pageTimer.layoutDone) {
                                pageTimer.layoutDone = true;
                                pageTimer.layoutTime = System.currentTimeMillis();
                                util.strings.StringDecoder.a("", "");
                                util.strings.StringDecoder.a("", "");
                                // For HomeBannerFragment pages the report waits until markResumed
                                // has set resumeTime; for other pages the first layout alone
                                // triggers it. Example: a banner page laid out before resume only
                                // stores layoutTime here, and markResumed reports later.
                                if (!mark || mark && pageTimer.resumeTime > 0L) {
                                    pageTimer.report();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public boolean isSdkEnabled(){
        if (CommonsSDK.isEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * Returns false when rank is outside 0 and 1 or level is at least 5; otherwise true, including
     * when vipLevelInfo is null. Example: rank 1 with level 3 gives true, rank 1 with level 5
     * gives false, and rank 2 gives false.
     */
    public boolean hasLowVipLevel(){
        BaseContent.VipLevelInfo vipLevelInfo = UserManager.instance.getUser().vipLevelInfo;
        if(vipLevelInfo != null){
            int rank = vipLevelInfo.rank;
            if(rank != 1 && rank != 0 || vipLevelInfo.level >= 5){
                return false;
            }
         }
        return true;
    }

    public void markResumed() {
        // Stores the resume time and reports if layout has already been recorded. Otherwise, for
        // banner pages, the layout listener reports once layout arrives.
        if (pageTimer != null && !pageTimer.reported) {
            pageTimer.resumeTime = System.currentTimeMillis();
            util.strings.StringDecoder.a("", "");
            util.strings.StringDecoder.a("", "");
            if (pageTimer.layoutTime > 0L) {
                pageTimer.report();
            }
        }
    }

    public void markPaused() {
        if (pageTimer != null) {
            // Only stores the pause time; nothing is reported from here.
            pageTimer.pauseTime = System.currentTimeMillis();
            util.strings.StringDecoder.a("", "");
            util.strings.StringDecoder.a("", "");
        }
    }

    public void onLoadData(){
        
    }


    public boolean isUserVisible(){
        return userVisible;
    }

    /**
     * 显示加载等待框
     */
    public final void showLoading() {
        // The dialog manager is built on first use and then reused. With no activity attached,
        // nothing is shown.
        if (loadingManager == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                loadingManager = new LoadingDlgManager(activity);
            }
        }
        if (loadingManager != null) {
            loadingManager.setTitleRes(R.string.ffwwjj);
            loadingManager.showDialog();
        }
    }

    /**
     * Same as showLoading, but the caller chooses the title resource.
     */
    public final void showLoadingMessage(int resId) {
        if (loadingManager == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                loadingManager = new LoadingDlgManager(activity);
            }
        }
        if (loadingManager != null) {
            loadingManager.setTitleRes(resId);
            loadingManager.showDialog();
        }
    }

}

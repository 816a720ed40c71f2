/*
 * Turns an incoming activity message into a shown ActiveDialog on the attached chat page. A
 * message passes through a chain of early returns: the activity must be alive, the user's area
 * must be listed, the user must not be excluded, and the user must match any target uid. The
 * config must also have at least one UI node. Only then is the config packed into a Bundle, the
 * dialog shown through the page's child fragment manager and one analytics event reported.
 * Lifecycle callbacks are forwarded unchanged to PageLifecycleHandlers.
 */
package com.app.activedialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.dispatch.DispatchAdapter;

import app.net3.UserManager;

import com.app.activedialog.bean.ActiveConfigBean;
import com.app.activedialog.bean.UINodeBean;
import com.app.activedialog.message.ActiveDialogMsgContent;
import com.hl.user.fra.BaseFra;

import app.util2.Analytics;

import util.strings.StringDecoder;

import java.util.List;

import org.json.JSONObject;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;

/**
 * 活动页Presenter
 * */
public class ActiveDialogPresenter implements IActiveDialogPresenter {

    /**
     * Set by attachView, which must run before handleMessage. handleMessage casts this field to
     * BaseFra, so the attached view has to be one.
     */
    public ChatPageView view;

    @Override
    public boolean attachView(@NonNull View activity, ChatPageView view) {
        this.view = view;
        return true;
    }

    /**
     * 根据地区、排除的 uid、指定的 uid 和 UI 组件判断是否弹出活动弹窗，弹出后上报一次。
     * */
    @Override
    public void handleMessage(ActiveDialogMsgContent content) {
        // Stops here once the hosting activity is gone, so no fragment transaction is attempted on
        // it.
        if (!((BaseFra) view).isActivityAlive()) {
            return;
        }

        List<String> areas = content.getAreas();
        // A null or empty area list means the dialog is never shown. Otherwise the current user's
        // areaCode must be in the list.
        if (areas != null && areas.size() != 0 && areas.contains(UserManager.instance.getUser().areaCode)) {
            String excludeUid = content.getExcludeUid();
            // An excludeUid equal to this decoded constant suppresses the dialog for every user.
            if (StringDecoder.decode("", "").equals(excludeUid)) {
                return;
            }
            // An excludeUid naming the current user skips only that user.
            if (!TextUtils.isEmpty(excludeUid) && excludeUid.equals(UserManager.instance.getUserId())) {
                return;
            }

            // An empty uid targets every user in the listed areas. A non-empty uid, for example
            // "1001", shows the dialog only when the current user id is exactly "1001".
            String uid = content.getUid();
            if (!TextUtils.isEmpty(uid)) {
                if (!uid.equals(UserManager.instance.getUserId())) {
                    return;
                }
            }
            ActiveConfigBean activeConfigBean = content.getActiveConfigBean();
            // A config that is missing or has no UI nodes has nothing to draw, so no dialog is
            // created.
            if (activeConfigBean == null) {
                return;
            }
            List<UINodeBean> uiNodes = activeConfigBean.uiNodes;
            if (uiNodes == null) {
                return;
            }
            if (uiNodes.size() == 0) {
                return;
            }

            Bundle args = new Bundle();
            args.putParcelable(StringDecoder.decode("", ""), activeConfigBean);

            // The page title becomes the dialog's userId and the config title its bizId.
            // ActiveDialog later copies both onto the layout view's tag and label.
            ActiveDialog dialog = new ActiveDialog(view.getTitle(), activeConfigBean.title);
            dialog.setExtras(args);
            // Callback with dispatch code 3 back to this presenter, stored on the dialog.
            dialog.dismissListener = new DispatchAdapter(this, 3);
            dialog.show2(view.getChildFragmentManager(), StringDecoder.decode("", ""));

            // Reporting runs after show2, and any failure while building or sending the event is
            // swallowed. The dialog stays shown either way.
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode("", ""), view.getTitle());
                Analytics.report(StringDecoder.decode("", ""),"",obj.toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * The dialog is shown through the fragment manager, which handles the back key itself.
     */
    @Override
    public boolean onBackPressed(boolean consume) {
        return false;
    }

    /**
     * Holds no dialog or listener of its own beyond the page it is attached to.
     */
    @Override
    public void release() {
    }

    /**
     * Each lifecycle method only forwards this presenter to the matching PageLifecycleHandlers
     * entry. The annotation lets a lifecycle observer invoke it on the event.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Override
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }
}

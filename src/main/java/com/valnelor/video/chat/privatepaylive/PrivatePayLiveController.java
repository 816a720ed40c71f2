/*
 * A LifecycleOwner that mirrors a host lifecycle and decides whether, and how, to show the guide
 * dialogs. Construction creates one PayLiveState, reachable as both liveInfo and state, and sends
 * two requests whose listeners receive this controller. Update callbacks registered with
 * addCallback receive update() on notifyUpdate. Each is dropped when its owner is destroyed, and
 * all are cleared when the bound lifecycle is destroyed. showGuide may show a description dialog
 * first, then opens the guide dialog with video, gift and invite data in its extras.
 */
package com.valnelor.video.chat.privatepaylive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.live.guide.GuideListener;
import app.listener2.Callback;
import app.net3.UserManager;
import app.util6.StringCodec;
import app.vcall.net.GuideInviteListParser;
import app.vcall.net.ListResponseParser;
import liveroom.RoomPayLiveInfoProvider;

import util.strings.StringDecoder;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;
import com.valnelor.video.chat.privatepaylive.bean.GuideVideoBean;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveDescriptionDialog;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveGuideDialog;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveGuideScenes;

import java.util.LinkedList;
import java.util.List;

public class PrivatePayLiveController implements LifecycleOwner {
    /**
     * Set once the bound lifecycle reaches DESTROYED; showGuide then returns at once.
     */
    public boolean destroyed;
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public PrivatePayLiveInfoProvider infoProvider;
    public Callback infoCallback;
    public List<PayLiveState.UpdateCallback> callbacks = new LinkedList<>();
    public String roomId;
    public boolean disabled;
    /**
     * volatile, so a reader on any thread sees the latest assignment.
     */
    public volatile GuideInviteListBean inviteListBean;
    public final PayLiveState liveInfo;
    /**
     * Refers to the same object as liveInfo.
     */
    public final PayLiveState state;

    /**
     * Building a controller sends both requests at once, so each instance triggers network
     * traffic.
     */
    public PrivatePayLiveController() {
        liveInfo = new PayLiveState();
        state = liveInfo;
        ListResponseParser parser = new ListResponseParser(new PayGuideListListener(this));
        HttpManager.getInstance().send(parser);
        GuideInviteListParser inviteParser = new GuideInviteListParser(new GuideInviteDataListener(this));
        HttpManager.getInstance().send(inviteParser);
    }

    /**
     * Forwards every host event into lifecycleRegistry, so observers of this controller follow the
     * host. On DESTROYED it clears callbacks, marks the controller destroyed, and removes itself.
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                lifecycleRegistry.handleLifecycleEvent(event);
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    callbacks.clear();
                    destroyed = true;
                    owner.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public boolean isEnabled() {
        return liveInfo.enabled;
    }

    /**
     * Needs enabled, at least one item, and a non-empty label or url; for example, enabled with
     * two items, label "" and url "x" gives true.
     */
    public boolean canShowGuide() {
        if (!liveInfo.enabled) {
            return false;
        }
        if (liveInfo.items == null || liveInfo.items.size() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(liveInfo.label) && TextUtils.isEmpty(liveInfo.url)) {
            return false;
        }
        return true;
    }

    public void update() {
        notifyUpdate();
    }

    public void notifyUpdate() {
        for (PayLiveState.UpdateCallback callback : callbacks) {
            callback.update();
        }
    }

    /**
     * A callback already present is ignored (an equals check), so no second observer is added and
     * removal stays tied to the first owner's destruction.
     */
    public void addCallback(LifecycleOwner owner, final PayLiveState.UpdateCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        owner.getLifecycle().removeObserver(this);
                        callbacks.remove(callback);
                    }
                }
            });
        }
    }

    /**
     * Returns silently when destroyed, disabled or unable to show. When ChatHelper.appendForResult
     * returns true for the store and a key built from the user id, the description dialog comes
     * first. Otherwise the guide dialog opens directly.
     */
    public void showGuide(final FragmentManager manager, final PrivatePayLiveGuideScenes scenes, final GuideListener listener) {
        if (destroyed) {
            return;
        }
        if (disabled) {
            return;
        }
        if (!canShowGuide()) {
            return;
        }
        PrefsStore store = PrefsStore.getInstance(AppRuntime.getContext());
        if (ChatHelper.appendForResult("", "",
                androidx.browser.trusted.p_2.c(store, UserManager.instance.getUserId()),
                "", "", store, true)) {
            final Runnable showDialog = new Runnable() {
                @Override
                public void run() {
                    showGuideDialog(manager, scenes, listener);
                }
            };

            // With a destroyed manager, nothing happens on this path: no preference write, no
            // description dialog and no guide.
            if (!manager.isDestroyed()) {
                PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.getContext());
                prefsStore.putBoolean(androidx.browser.trusted.p_2.c(prefsStore, UserManager.instance.getUserId())
                                .append(StringCodec.encode("", ""))
                                .append(StringCodec.encode("", "")).toString(),
                        false);
                PrivatePayLiveDescriptionDialog dialog = new PrivatePayLiveDescriptionDialog();
                // The guide opens only through DescriptionDismissCallback running showDialog;
                // cancelling goes to DialogCancelListener with the caller's listener instead.
                dialog.listener = new DescriptionDismissCallback(this, showDialog);
                dialog.onCancelListener = new DialogCancelListener(this, listener);
                dialog.show2(manager, StringDecoder.decode("", ""));
            }

        } else {
            showGuideDialog(manager, scenes, listener);
        }
    }

    /**
     * Quietly skips a destroyed manager. The bundle carries the scene value plus video, gift and
     * invite parcelables, and inviteListBean may be null there.
     */
    public final void showGuideDialog(FragmentManager manager, PrivatePayLiveGuideScenes scenes, final GuideListener listener) {
        if (manager.isDestroyed()) {
            return;
        }
        PrivatePayLiveGuideDialog dialog = new PrivatePayLiveGuideDialog();
        dialog.controllerListener = new GuideDialogListener(listener);
        dialog.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        };
        final GuideVideoBean video = new GuideVideoBean(liveInfo.label, liveInfo.url);
        final GuideGiftListBean gift = new GuideGiftListBean(liveInfo.items);

        // Fills the invite texts only when both the provider and the invite data exist. It casts
        // the provider to RoomPayLiveInfoProvider, so any other provider type fails here. The
        // shared inviteListBean itself is changed.
        if (infoProvider != null && inviteListBean != null) {
            // Both branches give the current user's nickname.
            inviteListBean.subtitle = TextUtils.isEmpty(UserManager.instance.getUserInfo().nickname) ?
                    UserManager.instance.getUserInfo().nickname :
                    UserManager.instance.getUserInfo().nickname;
            inviteListBean.buttonText = ((RoomPayLiveInfoProvider) infoProvider).host.getInviteButtonText();
            inviteListBean.title = ((RoomPayLiveInfoProvider) infoProvider).host.getInviteTitle();
        }
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode("", ""), scenes.value);
        bundle.putParcelable(StringDecoder.decode("", ""), video);
        bundle.putParcelable(StringDecoder.decode("", ""), gift);
        bundle.putParcelable(StringDecoder.decode("", ""), inviteListBean);
        dialog.setExtras(bundle);
        dialog.show2(manager, StringDecoder.decode("", ""));
    }

    /** Hands the guide's input on to the listener that asked for the guide. */
    public static class GuideDialogListener implements PrivatePayLiveGuideDialog.GuideListener {
        public final GuideListener guideListener;

        public GuideDialogListener(GuideListener guideListener) {
            this.guideListener = guideListener;
        }
    }
}

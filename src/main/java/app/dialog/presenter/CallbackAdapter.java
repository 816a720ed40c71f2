package app.dialog.presenter;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import app.contacts.NotificationListAdapter;
import app.dialog13.ZensaVanListener;
import app.dispatch.BannerCallback;
import app.gift3.GiftListCache;
import app.live.nft.RoomStatusRunnable;
import app.listener2.Callback;
import app.selvitec.callbacks.DispatchTask;
import app.task5.MainHandler;
import app.dispatch.RunnableDispatcher;
import app.tasksystem.TaskRequester;

import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.presenter.nortalio.NortaLioEndDialog;

import nft.ui.NftDetailActivity;

/**
 * One callback for several callers; {@link #mode} tells whose job it does, {@link #target} is the caller and
 * {@link #payload} what the caller hands over with it.
 * <ul>
 * <li>0: BannerCallback's banner task ({@link TaskRequester.Callback}): the answer is the channel that the banner's page opens with.</li>
 * <li>1: the wallet's signature check (app.remote.ValidateRequest's {@link Callback}) for NftDetailActivity; payload: the wallet address.</li>
 * <li>3: the group notification that GroupNotifyClickListener asks to confirm (a {@link NotificationListAdapter.NotificationCallback}
 * that app.contacts.ConfirmActionListener reads); payload: the notification.</li>
 * <li>7: LMDialogProxy's "closed by other means" notice ({@link BaseDialog.NotifyConfig}); payload: the dialog's own notice, if any.</li>
 * <li>8: LMDialogProxy's focus tag ({@link BaseDialog.Tag}, LMDialogImpl calls {@link #onFocusChanged}); payload: the dialog's own tag.</li>
 * <li>10: the wish list that LiveJsBridge requests ({@link GiftListCache.EventListener}); payload: the user id.</li>
 * <li>11: ZensaVanListener's banner task ({@link TaskRequester.Callback}): as 0, from the rank page.</li>
 * <li>NortaLioEndDialog: the download of its top image ({@link ImageUtils.ImageLoadListener}); the mode is the placeholder drawable
 * shown when the image does not come; payload: the image's url.</li>
 * </ul>
 */
public final class CallbackAdapter implements TaskRequester.Callback, Callback, NotificationListAdapter.NotificationCallback,
        BaseDialog.NotifyConfig, BaseDialog.Tag, GiftListCache.EventListener, ImageUtils.ImageLoadListener {

    public final Object target;
    public final Object payload;
    public final int mode;

    public CallbackAdapter(Object target, Object payload, int mode) {
        this.target = target;
        this.payload = payload;
        this.mode = mode;
    }

    /**
     * The banner task's answer (modes 0 and 11): the channel, none when the task failed; RunnableDispatcher (its kind 0 for
     * BannerCallback, its last branch for ZensaVanListener) opens the banner's page with it on the main thread.
     */
    @Override
    public void onResult(final String json) {
        if (mode == 0 || mode == 11) {
            MainHandler.post2(new RunnableDispatcher(target, json, payload, mode));
        }
    }

    /** The signature check's answer (mode 1): the first commit's RoomStatusRunnable shows the bound state or the server's refusal. */
    @Override
    public void onResult(final int code, Object result) {
        if (mode != 1) {
            return;
        }
        MainHandler.post2(new RoomStatusRunnable((NftDetailActivity) target, code, result, (String) payload));
    }

    /** Mode 7: the dialog was closed by other means; the dialog's own notice is told. */
    @Override
    public void onNotify(BaseDialog dialog) {
        if (mode == 7 && payload != null) {
            ((BaseDialog.NotifyConfig) payload).onNotify(dialog);
        }
    }

    /** Mode 8: the dialog's window gained or lost focus: the proxy is told, then the dialog's own tag. */
    public void onFocusChanged(boolean hasFocus) {
        if (mode != 8) {
            return;
        }
        ((LMDialogProxy) target).onWindowFocusChanged(hasFocus);
        if (payload instanceof CallbackAdapter) {
            ((CallbackAdapter) payload).onFocusChanged(hasFocus);
        }
    }

    /** The end dialog's top image came: it is shown from the cache. */
    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        showTopImage(true);
    }

    /** The end dialog's top image did not come: the placeholder is shown. */
    @Override
    public void onLoadingFailed(String url, View view, StateHolder state) {
        showTopImage(false);
    }

    private void showTopImage(boolean loaded) {
        if (target instanceof NortaLioEndDialog) {
            MainHandler.post2(new DispatchTask((NortaLioEndDialog) target, (String) payload, mode, loaded));
        }
    }
}

package com.valnelor.money;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base of the recharge dialogs (app.dialog13.PayDialogFragment): the room and source it is opened for,
 * its listeners, the content hooks its subclasses fill, and the pay modes that the pages ask about.
 * Nothing here grants a purchase: a result comes only from the pay flow that the subclass runs.
 */
public abstract class RechargeBaseDialogFragment extends LMDialogFragmentProxy {

    public static final int PAY_MODE_NATIVE = 0;
    public static final int PAY_MODE_WEB = 1;
    public static final int PAY_MODE_SDK = 2;
    public static final int PAY_MODE_GAME = 3;

    /** The pay mode and limits that the pay configuration sets. */
    public static int payMode = PAY_MODE_NATIVE;
    public static boolean restrictedRegion;
    public static boolean payDisabled;
    public static boolean webPayOnly;
    public static boolean leaveMessageEnabled;
    public static final Set<String> specialProducts = new HashSet<>();
    public static final Set<String> restrictedChannels = new HashSet<>();

    /** Told when the recharge ends (the web page's recharge, JsBridge). */
    public interface Callback {
        void onCancel(String first, String second);

        void onSuccess(int gold, int amount);

        void onOpenUrl(String url, int type);

        void onOpenWeb(String url);

        boolean shouldIntercept();

        void onShown();

        void onStateChanged(boolean state, int first, int second);
    }

    /** Told of the purchase's steps. */
    public interface RechargeListener {
        void onPurchased(String id, String info);

        void onFailed(int code, int amount);

        void onFinished(boolean success, int code, int amount);

        boolean isHandled();

        void onItemSelected(String id, int position);

        void onShown();

        void onMessage(String text);
    }

    /** Told of a pay page's result. */
    public interface ResultListener {
        void notifyResult(boolean success, int gold, int userGold);

        void notifySuccess(int gold, int userGold);

        void notifyFailure(String code, String message);
    }

    /** What a pay page hands to the dialog's host. */
    public interface Listener {
        void handleBannerClick();

        void showWebDialog(String url);

        void openUrl(String url, int type);
    }

    /** The listener a recharge dialog is given (setDialogListener). */
    public interface DialogListener extends Listener, ResultListener {
        /** Whether the dialog was opened from the center dialog (the task banner then stays hidden). */
        boolean isInCenterDialog();
    }

    public Context hostContext;
    public boolean destroyed;
    public boolean isSpecialRecharge;
    public boolean fromRoom;
    public String roomId;
    public String hostUid;
    public String liveId;
    public String userId;
    public String title;
    public String subtitle;
    public String source;
    public String subSource;
    public String extra;
    public int resultCode;
    public Callback callback;
    public RechargeListener rechargeListener;
    /** The room's recharge callback (its type, the gift panel's RechargeListener, is not written yet). */
    public Object dialogCallback;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnDismissListener dismissCallback;
    public final List<DialogInterface.OnDismissListener> dismissListeners = new ArrayList<>();

    public RechargeBaseDialogFragment() {
        super();
        getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    destroyed = false;
                    onCreateContent(fragment != null ? fragment.savedDialogState : null);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    destroyed = true;
                    onDestroyContent();
                    notifyDismissed();
                }
            }
        });
    }

    public static boolean isWebMode() {
        return payMode == PAY_MODE_WEB;
    }

    public static boolean isSdkMode() {
        return payMode == PAY_MODE_SDK;
    }

    public static boolean isGameMode() {
        return payMode == PAY_MODE_GAME;
    }

    public static boolean isSpecialProduct(String productId) {
        return productId != null && specialProducts.contains(productId);
    }

    public static boolean isRestrictedRegion() {
        return restrictedRegion;
    }

    public static boolean isPayDisabled() {
        return payDisabled;
    }

    public static boolean isWebPayOnly() {
        return webPayOnly;
    }

    public static boolean isChannelRestricted(Object channel) {
        return channel != null && restrictedChannels.contains(String.valueOf(channel));
    }

    public static boolean isLeaveMessageEnabled() {
        return leaveMessageEnabled;
    }

    /** Builds the dialog that shows the content. */
    public abstract BaseDialog buildDialog(Context context);

    @Override
    public BaseDialog createDialog(Context context) {
        this.hostContext = context;
        return buildDialog(context);
    }

    public void onCreateContent(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroyContent() {
    }

    /** The balance changed: the shown page refreshes. */
    public void refresh() {
        if (!destroyed) {
            onRechargeRefresh();
        }
    }

    public void onRechargeRefresh() {
    }

    public void setDialogListener(DialogListener listener) {
    }

    public void setLayoutMode(short mode) {
    }

    public boolean onKeyPressed(int keyCode) {
        return false;
    }

    /** An activity result the dialog takes itself; false: not handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        return false;
    }

    public void setResultCode(int code) {
        this.resultCode = code;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setDialogCallback(Object callback) {
        this.dialogCallback = callback;
    }

    public void addDismissListener(DialogInterface.OnDismissListener listener) {
        if (listener != null && !dismissListeners.contains(listener)) {
            dismissListeners.add(listener);
        }
    }

    public <T extends View> T findView(int id) {
        return findViewById3(id);
    }

    public LMDialogWindow getWindowHolder() {
        return getDialogHelper();
    }

    public FragmentManager getContentFragmentManager() {
        return getFragmentManager();
    }

    public void notifyDismissed() {
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
        for (DialogInterface.OnDismissListener listener : new ArrayList<>(dismissListeners)) {
            listener.onDismiss(this);
        }
    }
}

/*
 * Dialog fragment that hosts the shared Unity player for an avatar scene. onRestoreState creates
 * an AvatarBridge for the current user and avatar id. It then attaches the player to the dialog's
 * container and routes bridge requests, messages and reports to that bridge. onPrepare and onExit
 * resume and pause the player. Dismissing or cancelling the dialog pauses the player, tears down
 * the bridge and detaches the player.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.unity3d.player.UnityPlayer;

import util.strings.StringDecoder;

import unity.UnityPlayerManager;

import unity.bridge.BridgeMessage;
import unity.bridge.BridgeReport;
import unity.bridge.UnityBridgeListener;

public class LiveAvatarDialogFragment extends LMDialogFragmentProxy {
    /**
     * Set in onRestoreState and nulled when the dialog closes; the Unity listener checks it for
     * null.
     */
    public AvatarBridge controller;
    public String avatarId;

    /**
     * The listener argument is not stored; only the avatar id is kept.
     */
    public LiveAvatarDialogFragment(LiveAvatarDialogFragment.AvatarDialogListener listener, String avatarId) {
        this.avatarId = avatarId;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_live_avatar);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // Built non-cancelable, with no background dim.
        params.setCancelable(false);
        params.dimAmount = 0.0F;

        params.showListener = new BaseDialog.ShowListener() {
            @Override
            public void onShow(BaseDialog dialog) {

            }
        };
        params.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                // Teardown order: pause the player, clear the bridge's callback fields, let it
                // call sendRoomInfo, drop it, then clear the manager callback and detach the
                // player.
                UnityPlayerManager.getInstance().onActivityPause((Activity) LiveAvatarDialogFragment.this.context);
                if (controller != null) {
                    controller.callback = null;
                    controller.actionListener = null;
                    controller.sendRoomInfo();
                    controller = null;
                }
                UnityPlayerManager.getInstance().clearCallback(null);
                UnityPlayerManager.getInstance().detachPlayer(false);
            }
        };
        params.cancelListener = new BaseDialog.CancelListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                // Same teardown as the dismiss path, run when the dialog is cancelled.
                UnityPlayerManager.getInstance().onActivityPause((Activity) LiveAvatarDialogFragment.this.context);
                if (controller != null) {
                    controller.callback = null;
                    controller.actionListener = null;
                    controller.sendRoomInfo();
                    controller = null;
                }
                UnityPlayerManager.getInstance().clearCallback(null);
                UnityPlayerManager.getInstance().detachPlayer(false);
            }
        };
        return params.build();
    }


    @Override
    public void onPrepare() {
        // The context is cast to Activity, so the dialog must be shown from an activity.
        UnityPlayerManager.getInstance().onActivityResume((Activity) context);
    }


    @Override
    public void onShowing() {

    }


    @Override
    public void onEnter() {

    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Uses the logged-in user's id and nickname and the avatar id passed to the constructor;
        // the context must be a FragmentActivity.
        controller = new AvatarBridge(2,
                1,
                UserManager.instance.getUserId(),
                UserManager.instance.getUser().nickname,
                avatarId,
                (FragmentActivity) context);

        // When tryReportSession returns false, the dialog dismisses itself without touching the
        // player.
        if (controller.tryReportSession()) {
            try {
                // The player is detached before it is attached to this container; any failure
                // dismisses the dialog and skips listener setup.
                UnityPlayerManager.getInstance().detachPlayer(true);
                UnityPlayerManager.getInstance().attachToView((ViewGroup) findViewById4(R.id.avatar_container), true);
            } catch (Exception e) {
                dismiss();
                return;
            }

            UnityPlayerManager manager = UnityPlayerManager.getInstance();
            // Each callback forwards only while controller is non-null, so calls that arrive after
            // close are dropped.
            UnityBridgeListener listener = manager.bridgeListener = new UnityBridgeListener() {
                @Override
                public void onRequest(BridgeMessage req) {
                    if (controller != null) {
                        controller.handleHttpRequest(req);
                    }
                }

                @Override
                public void onMessage(BridgeMessage req) {
                    if (controller != null) {
                        controller.handleJsCommand(req);
                    }
                }

                @Override
                public void onReport(BridgeReport report) {
                    if (controller != null) {
                        controller.handleEvent(report);
                    }
                }
            };
            // Also hand the listener to a bridge that already exists
            if (manager.bridge != null) {
                manager.bridge.listener = listener;
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onExit() {
        UnityPlayerManager.getInstance().onActivityPause((Activity) context);
    }

    @Override
    public void onVisibilityChanged2(boolean visible) {
        // Null when no player exists, in which case the visibility change is ignored.
        UnityPlayer player = UnityPlayerManager.getInstance().player;
        if (player != null) {
            player.windowFocusChanged(visible);
        }
    }

    public interface AvatarDialogListener {

    }

}

/*
 * Keeps at most one avatar dialog for a chat page. showDialog first dismisses any current dialog,
 * then builds a new one from the host's title and shows it. dismissDialog reports whether the
 * dialog is showing and can close it. The cancel and dismiss listeners clear the dialog field, so
 * a closed dialog is not kept. Lifecycle calls are passed to the shared page handlers.
 */
package com.valnelor.video.chat.presenter.avatar;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import chatpage.ChatPageView;
import chatpage.PageLifecycleHandlers;
import util.strings.StringDecoder;

public class AvatarPresenter implements IAvatarPresenter, View.OnClickListener {
    public LiveAvatarDialogFragment dialog;

    public ChatPageView host;

    @Override
    public boolean attachView(@NonNull View hostView, ChatPageView host) {
        // attachView must run before showDialog, which reads host for both the title and the
        // fragment manager.
        this.host = host;
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showDialog(FragmentManager fm) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new LiveAvatarDialogFragment(new LiveAvatarDialogFragment.AvatarDialogListener() {
        }, host.getTitle());

        // The fm argument is not used; the host's child fragment manager is used instead.
        dialog.show2(host.getChildFragmentManager(), StringDecoder.decode("", ""));
        // Both listeners null the field, so after a close dismissDialog returns false and
        // showDialog has nothing to dismiss.
        dialog.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialoginterface) {
                dialog = null;
            }
        };
        dialog.onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialoginterface) {
                dialog = null;
            }
        };
    }

    @Override
    public void pause() {
        PageLifecycleHandlers.onPausePage(this);
    }

    @Override
    public void resume() {
        PageLifecycleHandlers.onResumePage(this);
    }

    @Override
    public void start() {
        PageLifecycleHandlers.onStartPage(this);
    }

    @Override
    public void stop() {
        PageLifecycleHandlers.onStopPage(this);
    }

    @Override
    public boolean dismissDialog(boolean fade) {
        if (dialog != null) {
            // The showing state is read before any dismissal, so the result says whether the
            // dialog was visible, whatever fade does.
            boolean isDockDialog = dialog.isShowing();
            if (fade) {
                dialog.dismiss();
            }
            return isDockDialog;
        }
        return false;
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        PageLifecycleHandlers.onDestroyPage(this);
    }
}

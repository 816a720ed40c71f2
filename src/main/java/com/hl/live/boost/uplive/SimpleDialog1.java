/*
 * Dialog fragment built only through newInstance, which stores the DialogCallback, since the
 * constructor is private. createDialog supplies the layout and name; onRestoreState wires three
 * buttons to click dispatchers given kinds 21 and 25, which reach the callback through
 * getListener, and sets the cancel behaviour. Cancelling hands the callback's consumer false and
 * reports event 53, while confirming goes through the callback's onConfirm.
 */
package com.hl.live.boost.uplive;

import app.handlers.ClickDispatcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.dispatch.ClickDispatcher3;

import app.dialog6.DialogClickHandler;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class SimpleDialog1 extends LMDialogFragmentProxy {

    public abstract static class DialogCallback {
        /** The dialog's confirm button (ClickDispatcher3 kind 25). */
        public abstract void onConfirm();
    }

    /**
     * Set only by newInstance; when it is null the cancel listener does nothing.
     */
    public DialogCallback callback;

    /** The callback under the name the click handlers read (listener). */
    public DialogCallback getListener() {
        return callback;
    }

    private SimpleDialog1() {
        super();
    }

    public static SimpleDialog1 newInstance(DialogCallback callback) {
        SimpleDialog1 dialog = new SimpleDialog1();
        dialog.callback = callback;
        return dialog;
    }

    /**
     * Passes straight to the base class.
     */
    @Override
    public void show2(FragmentManager fragmentManager, String tag) {
        super.show2(fragmentManager, tag);
    }

    @Override
    public com.lorbenix.lmdialogcomponent.BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builderz = new BaseDialog.DialogBuilder(context);
        builderz.dialogName = StringDecoder.decode("", "");
        builderz.setLayout(R.layout.vvww);
        return builderz.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        // The two buttons given kind 25 use different dispatcher classes; what each kind does
        // lives in those classes.
        View button = this.findViewById4(R.id.aakkxx);
        button.setOnClickListener(new ClickDispatcher(this, 21));

        button = this.findViewById4(R.id.eeggtt);
        button.setOnClickListener(new DialogClickHandler(this, 25));

        button = this.findViewById4(R.id.ggwwkk);
        button.setOnClickListener(new ClickDispatcher3(this, 25));

        // Runs when the dialog is cancelled; a non-null callback must be an ActionItem because of
        // the cast. Its consumer gets false and the manager reports event 53.
        this.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    ActionItem customDlgCallback = (ActionItem) callback;
                    customDlgCallback.callback.accept(false);
                    customDlgCallback.manager.reportEvent(53);
                }
            }
        };
    }

}

/*
 * Dialog fragment like SimpleDialog1, with a DialogResult callback and its own layout, built only
 * through newInstance. onRestoreState wires its three buttons to dispatchers with kinds 26, 26 and
 * 22. Unlike SimpleDialog1, cancelling calls the callback's onConfirm, so a cancel reaches the
 * same code as confirming; for a BoostCallbackHolder the consumer gets true either way.
 */
package com.hl.live.boost.uplive;

import app.handlers.ClickDispatcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.dispatch.ClickDispatcher3;

import app.dialog6.DialogClickHandler;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public class SimpleDialog2 extends LMDialogFragmentProxy {

    public abstract static class DialogResult {
        /** The dialog's confirm button (ClickDispatcher3 kind 26). */
        public abstract void onConfirm();
    }

    public DialogResult callback;

    /** The callback under the name the click handlers read (listener). */
    public DialogResult getListener() {
        return callback;
    }

    static {
        // Runs one decode when the class loads; the result is not kept.
        StringDecoder.decode("", "");
    }

    private SimpleDialog2() {
        super();
    }

    /**
     * The only way to build the dialog; the callback may be null, and then cancelling does
     * nothing.
     */
    public static SimpleDialog2 newInstance(DialogResult callback) {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public com.lorbenix.lmdialogcomponent.BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builderz = new BaseDialog.DialogBuilder(context);
        builderz.dialogName = StringDecoder.decode("", "");
        builderz.setLayout(R.layout.vvxx);
        return builderz.build();
    }

    @Override
    public void onRestoreState(@Nullable Bundle savedInstanceState) {
        // Both kind-26 buttons use different dispatcher classes; what each kind does lives in
        // those classes.
        View button = this.findViewById4(R.id.aakkxx);
        button.setOnClickListener(new DialogClickHandler(this, 26));

        button = this.findViewById4(R.id.eeggtt);
        button.setOnClickListener(new ClickDispatcher3(this, 26));

        button = this.findViewById4(R.id.ggwwkk);
        button.setOnClickListener(new ClickDispatcher(this, 22));

        // Cancelling calls onConfirm rather than a separate cancel method, since DialogResult
        // declares only that one.
        this.onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        };
    }

}

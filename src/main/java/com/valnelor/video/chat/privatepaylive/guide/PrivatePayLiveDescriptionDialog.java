/*
 * Bottom-anchored description dialog that reads an integer mode from its extras when state is
 * restored and shows exactly one of two controls. Mode 1 reveals the action view and wires it to a
 * click dispatcher of kind 13. Any other value, including a missing extra, reveals the text button
 * with a kind 15 dispatcher instead, and that click path reaches the listener field through
 * getCallback.
 */
package com.valnelor.video.chat.privatepaylive.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import chat.ui2.ClickDispatcher;

public class PrivatePayLiveDescriptionDialog extends LMDialogFragmentProxy {
    public static final String EXTRA_TYPE;

    static {
        StringDecoder.decode("", "");
        EXTRA_TYPE = StringDecoder.decode("", "");
    }

    // 1 shows the action view, anything else the text button
    public int mode;

    public DescriptionListener listener;

    // read as `callback` by the text button's click (chat.ui2.ClickDispatcher kind 15)
    public DescriptionListener getCallback() {
        return listener;
    }

    public LMTextView actionTextView;
    public View actionView;

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds a dialog with the yybb layout and the aaeebb style, pinned to the bottom and
        // stretched to the full width.
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.yybb);
        builder.gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        builder.style = R.style.aaeebb;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        Bundle bundle = getExtras();
        // Without extras the mode keeps its current value, which defaults to 0 and so selects the
        // text-button branch.
        if (bundle != null) {
            mode = bundle.getInt(EXTRA_TYPE, 0);
        }

        actionTextView = (LMTextView) findViewById4(R.id.fftthh);
        actionView = findViewById4(R.id.ddjjvv);
        // Each branch sets the visibility of both views, so a restore after a mode change never
        // leaves both controls showing or both hidden.
        if (mode == 1) {
            actionTextView.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
            actionView.setOnClickListener(new app.banner4.ClickDispatcher(this, 13));
        } else {
            actionTextView.setVisibility(View.VISIBLE);
            actionView.setVisibility(View.GONE);
            actionTextView.setOnClickListener(new ClickDispatcher(this, 15));
        }
    }

    public interface DescriptionListener {

    }
}

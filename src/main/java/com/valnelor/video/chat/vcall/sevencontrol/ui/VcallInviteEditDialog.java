/*
 * Bottom dialog where the user edits the fixed message sent with video-call invites. When its view
 * is built, it fills the screen width at 384 dp high, loads the stored message or the default text
 * when none is stored, cuts it to 80 characters and puts the cursor at the end. On dismissal, the
 * field's text is written back to the same preference key, or the default text if the field is
 * empty, so the next opening starts from it.
 */
package com.valnelor.video.chat.vcall.sevencontrol.ui;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.live.ui3.PrivatePayLiveDialogFragment;
import app.util8.DisplayUtils;
import app.vcall.ui2.InviteTextWatcher;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

/**
 * 邀请时编辑固定语
 */

public class VcallInviteEditDialog extends PrivatePayLiveDialogFragment implements View.OnClickListener {
    static {
        StringDecoder.decode("", "");
    }

    public View rootView;
    public EditText inputEdit;
    public LMTextView countText;
    public View confirmButton;
    public View cancelButton;
    public View inputContainer;
    /**
     * Message shown at opening: the stored value, or the default text when that is empty, capped
     * at 80 characters.
     */
    public String savedText;

    public int pendingCount = 0;

    public boolean dismissAllowed = false;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.VcallInviteEditDialogStyle);
        // createCount is static, so it counts every dialog created in the process, not per
        // instance.
        createCount++;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!dismissAllowed) {
            throw null;
        }
        super.onDismiss(dialog);
        // An empty field is not stored as empty; the default text is saved instead, so the next
        // opening shows it rather than a blank box.
        if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
            PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_INVITE_TEXT, inputEdit.getText().toString());
        } else {
            PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_INVITE_TEXT, ResourceHelper.getInstance().getString(R.string.vcall_invite_default_text));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                throw null;
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_vcall_invite_edit, container, false);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout's own shape fill the
        // window.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The fixed 384 dp height is converted to pixels for the screen density.
        lp.height = DisplayUtils.dpToPx(384.0F);
        window.setAttributes(lp);
        // Both back presses and taps outside the dialog are allowed to cancel it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        ((LMTextView) rootView.findViewById(R.id.invite_text_count)).setAppText(ResourceHelper.getInstance().getFormattedString(R.string.vcall_invite_text_count, "0"));
        inputContainer = rootView.findViewById(R.id.loading_layout);
        confirmButton = rootView.findViewById(R.id.invite_confirm);
        confirmButton.setOnClickListener(this);
        cancelButton = rootView.findViewById(R.id.invite_cancel);
        cancelButton.setOnClickListener(this);
        inputEdit = (EditText) rootView.findViewById(R.id.invite_edit);
        countText = (LMTextView) rootView.findViewById(R.id.invite_text_length);
        // The watcher is attached before setText below, so the loaded message also passes through
        // it.
        inputEdit.addTextChangedListener(new InviteTextWatcher(this));
        // An empty fallback lets the check below treat a missing key and an empty stored value the
        // same way.
        savedText = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_INVITE_TEXT, "");
        if (TextUtils.isEmpty(savedText)) {
            savedText = ResourceHelper.getInstance().getString(R.string.vcall_invite_default_text);
        }
        // Longer texts are cut; for example, a stored 95-character message opens with its first 80
        // characters.
        if (savedText.length() > 80) {
            savedText = savedText.substring(0, 80);
        }
        inputEdit.setText(savedText);
        // The cursor goes after the last character, e.g. position 80 for a truncated message.
        inputEdit.setSelection(savedText.length());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invite_confirm) {
            throw null;
        } else if (id == R.id.invite_cancel) {
            StringDecoder.decode("", "");
            throw null;
        }
    }

    /**
     * Static counter raised in onCreate and shared by all instances.
     */
    public static int createCount;
}

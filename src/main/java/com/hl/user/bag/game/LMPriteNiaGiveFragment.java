/*
 * Lets the user choose a quantity of the item and a recipient, then confirm giving it.
 * onCreateView binds the views, shows the item's image and name, and sets a touch listener built
 * with this fragment on the root view. Plus and minus change count, which never drops below 1. The
 * send button checks that the recipient text is non-empty and that the balance covers
 * item.requiredCount, then opens a confirm dialog. Its positive action sends one ReportRequest
 * with the recipient, item.suffix and count, reporting to a BombGiveCallback built with this
 * fragment. item must be assigned before onCreateView.
 */
package com.hl.user.bag.game;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.net3.UserManager;

import app.dialog5.ConfirmDialog2;

import pritenia.BombGiveCallback;
import pritenia.HideKeyboardOnTouch;

import chat2.ChatMessage;

import app.net8.ReportRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;

import app.format.TextHelper;

import app.assets.ResourceHelper;

import app.AppRuntime;

import app.util8.ToastCompat;

import app.widget5.LabelImageView;

public class LMPriteNiaGiveFragment extends BaseFra implements View.OnClickListener {
    public static final int ZERO = 0;
    public View rootView;
    public TextView nameView;
    public LabelImageView image;
    public LabelImageView minusButton;
    public TextView quantityView;
    public ChatMessage item;
    /**
     * Starts at 1, and the minus handler keeps it at 1 or more.
     */
    public int count = 1;
    public EditText recipientInput;
    public TextView sendButton;
    /**
     * Set on the first confirmed send; nothing in this class clears it, so later confirms are
     * ignored.
     */
    public boolean sending = false;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ddllbb) {
            count++;
            if (count > 1) {
                minusButton.setResourceId(R.drawable.ccllpp);
            } else {
                minusButton.setResourceId(R.drawable.ccllqq);
            }
            quantityView.setText(String.valueOf(count));
        } else if (id == R.id.ddllcc) {
            // Minus at 1 returns early, so count cannot reach 0.
            if (count == 1) return;
            count--;
            if (count > 1) {
                minusButton.setResourceId(R.drawable.ccllpp);
            } else {
                minusButton.setResourceId(R.drawable.ccllqq);
            }
            quantityView.setText(String.valueOf(count));
        } else if (id == R.id.iimmaa) {
            // Only an empty string is rejected; text made only of spaces has a length above zero
            // and passes.
            if (TextUtils.isEmpty(recipientInput.getText().toString())) {
                TextHelper.showToast(R.string.eeffaa, AppRuntime.getContext(), Toast.LENGTH_SHORT);
                return;
            }
            // The check compares the balance with item.requiredCount as it is, not multiplied by
            // count. With a requiredCount of 10 and a balance of 10, it passes for any count.
            if (UserManager.instance.getUser().balance < item.requiredCount) {
                ToastCompat.show(AppRuntime.getContext(), ResourceHelper.getInstance().getFormattedString(R.string.eeffcc, item.requiredCount), Toast.LENGTH_SHORT);
                return;
            }
            ConfirmDialog2.Builder builder = new ConfirmDialog2.Builder(hostActivity);
            builder.negativeText = ResourceHelper.getInstance().getString(R.string.ddvvhh);
            builder.negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            builder.messageText = ResourceHelper.getInstance().getString(R.string.eeeexx);
            builder.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A request is only sent when item is non-null and no send has happened yet,
                    // so a second confirm returns early.
                    if (item != null && !sending) {
                        sending = true;
                    } else return;
                    // The recipient text is read again at confirm time rather than reusing the
                    // text shown in the dialog title.
                    ReportRequest request = new ReportRequest(recipientInput.getText().toString(), item.suffix, count, new BombGiveCallback(LMPriteNiaGiveFragment.this));
                    HttpManager.getInstance().execute(request);
                }
            };
            // The title is built from item.label, count and the recipient text as they are when
            // the dialog opens.
            final String str = ResourceHelper.getInstance().getFormattedString(R.string.eeeeyy, item.label, count, recipientInput.getText().toString());
            builder.titleText = str;
            builder.cancelable = true;
            ConfirmDialog2 dialog = builder.build();
            dialog.showDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbjjii, container, false);
        image = (LabelImageView) rootView.findViewById(R.id.ddllee);
        nameView = (TextView) rootView.findViewById(R.id.iikkee);
        sendButton = (TextView) rootView.findViewById(R.id.iimmaa);
        LabelImageView plusButton = (LabelImageView) rootView.findViewById(R.id.ddllbb);
        plusButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        minusButton = (LabelImageView) rootView.findViewById(R.id.ddllcc);
        minusButton.setOnClickListener(this);
        quantityView = (TextView) rootView.findViewById(R.id.iijjww);
        recipientInput = (EditText) rootView.findViewById(R.id.iikkff);
        // Touches on the root view go to a listener built with this fragment.
        rootView.setOnTouchListener(new HideKeyboardOnTouch(this));
        if (item != null) {
            image.loadWithCallback(item.avatar, -1, null);
            nameView.setText(item.label);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending posts to uiHandler so nothing queued runs after the fragment is
        // destroyed.
        uiHandler.removeCallbacksAndMessages(null);
    }
}

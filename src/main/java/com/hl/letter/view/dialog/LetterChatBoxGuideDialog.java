package com.hl.letter.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The one-time guide over the letter list: a marker drawn at the anchor's screen position (the chat-box entry,
 * type 1; the group entry, type 2; the chat list's group row, type 3). A tap anywhere closes it and tells the listener.
 */
public class LetterChatBoxGuideDialog extends DialogFragment {
    public static final String TAG = "LetterChatBoxGuideDialog";

    public interface Listener {
        void onClose();
    }

    public int[] anchor = new int[2];
    public int type;
    public int anchorLayoutDirection;
    public Listener listener;

    public static LetterChatBoxGuideDialog showGuide(FragmentManager fm, int[] location, int type, int layoutDirection,
            Listener listener) {
        LetterChatBoxGuideDialog dialog = new LetterChatBoxGuideDialog();
        if (location != null && location.length >= 2) {
            dialog.anchor = new int[]{location[0], location[1]};
        }
        dialog.type = type;
        dialog.anchorLayoutDirection = layoutDirection;
        dialog.listener = listener;
        try {
            dialog.show(fm, TAG);
        } catch (IllegalStateException e) {
            return null;
        }
        return dialog;
    }

    public static LetterChatBoxGuideDialog show(FragmentManager fm, int[] location, int type, int layoutDirection,
            Listener listener) {
        return showGuide(fm, location, type, layoutDirection, listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x99000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setLayoutDirection(anchorLayoutDirection);
        int size = (int) (48 * inflater.getContext().getResources().getDisplayMetrics().density);
        View marker = new View(inflater.getContext());
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(size / 12, Color.WHITE);
        marker.setBackground(ring);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = Math.max(0, anchor[0] - size / 4);
        params.topMargin = Math.max(0, anchor[1] - size / 4);
        root.addView(marker, params);
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onClose();
        }
    }
}

/*
 * Builds a bottom hint dialog. onCreateDialog makes a SafeDialog as wide as the screen, anchored
 * to the bottom, with a transparent background and the match_dialog_animation style, and passes
 * back presses to the host activity. onCreateView inflates the hint layout, sends both the confirm
 * and action texts to clickListener, and lets the close image dismiss the dialog.
 * onActivityCreated later stretches the window to fill the screen, and show discards any exception
 * raised while showing.
 */
package gamematch;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui3.PrivatePayLiveDialogFragment;

import app.widget5.BitmapSafeImageView;

import app.util8.DisplayUtils;

import app.ui.dialog.SafeDialog;

public class MatchHintDialog extends PrivatePayLiveDialogFragment {
    public BitmapSafeImageView closeImage;
    public LMTextView actionText;
    /**
     * Read only in onCreateView, so it must be set before the view is created; assigning it later
     * does not rebind the two texts.
     */
    public View.OnClickListener clickListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so -1, -1 (MATCH_PARENT both ways) overrides the screen-width
        // layout set there.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getDialog().getWindow().setLayout(-1, -1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SafeDialog dialog = new SafeDialog(this.getActivity(), R.style.match_dialog_style) {
            @Override
            public void onBackPressed() {
                // Back is sent to the host activity instead of closing the dialog directly, so the
                // activity handles it.
                MatchHintDialog.this.getActivity().onBackPressed();
            }
        };
        dialog.dismissPending = true;
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils.getScreenWidth();
            window.setAttributes(params);
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            // 80 is Gravity.BOTTOM.
            window.setGravity(80);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setWindowAnimations(R.style.match_dialog_animation);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.contentView = inflater.inflate(R.layout.dialog_match_hint, container, false);
        this.closeImage = this.contentView.findViewById(R.id.hint_close_image);
        this.actionText = this.contentView.findViewById(R.id.hint_action_text);
        this.contentView.findViewById(R.id.hint_confirm_text).setOnClickListener(this.clickListener);
        this.actionText.setOnClickListener(this.clickListener);
        this.closeImage.setOnClickListener((v) -> {
            this.dismiss();
        });

        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }

    }
}

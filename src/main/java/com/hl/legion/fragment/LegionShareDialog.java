/*
 * A bottom-anchored, full-width dialog that wraps the legion share panel. onCreate reads a
 * LegionHomeDetailModel from the arguments. onCreateView passes that model to a new
 * LegionShareFragment in fl_share_content and gives the child a ShareDialogListener pointing back
 * here, which the child uses to dismiss this dialog. Activity results that reach the dialog are
 * forwarded to that child. Without a model in the arguments, no child is created.
 */
package com.hl.legion.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.legionmodel.LegionHomeDetailModel;

public class LegionShareDialog extends DialogFragment {

    public LegionShareFragment shareFragment;
    public static final String DETAIL_ARG_KEY;
    public LegionHomeDetailModel detailModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // shareFragment exists only when detailModel was present in onCreateView, so results
        // arriving without it are dropped.
        if (null != shareFragment){
            shareFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style value of 0 is DialogFragment.STYLE_NORMAL, so the look comes entirely from the
        // theme.
        int style = 0;
        int theme = R.style.LegionShareDialogStyle;
        this.setStyle(style, theme);
        // This has to run here, before onCreateView, because onCreateView decides whether to build
        // the child from detailModel.
        Bundle params = this.getArguments();
        if (null != params) {
            detailModel = params.getParcelable(DETAIL_ARG_KEY);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window setup
        // is then skipped.
        if (null != dialog) {
            int statusBarHeight = 0;
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                // All padding on the decor view is cleared so the content spans the window edge to
                // edge.
                window.getDecorView().setPadding(0, statusBarHeight, 0, statusBarHeight);
                android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // MATCH_PARENT width with WRAP_CONTENT height and bottom gravity makes the dialog
                // a full-width panel whose height follows its content.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }
        }
        if (null != detailModel){
            shareFragment = new LegionShareFragment();

            Bundle arguments = new Bundle();
            arguments.putParcelable(LegionShareFragment.DETAIL_ARG_KEY, detailModel);
            shareFragment.setArguments(arguments);

            shareFragment.shareListener = new ShareDialogListener(this);

            // replace rather than add keeps a recreated view from stacking a second share panel in
            // the same container.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_share_content, shareFragment).commitAllowingStateLoss();
        }

        View view = inflater.inflate(R.layout.dialog_legion_share, container, false);
        return view;
    }

    static {
        // Callers must store the model under this exact key for onCreate to find it.
        DETAIL_ARG_KEY = StringDecoder.decode("", "");
    }
}

/*
 * Shows a bottom sheet of country pages at full width and 382 dp high. onCreateDialog builds a
 * transparent, title-less dialog from the activity stored in onAttach. onCreateView inflates the
 * content layout. onViewCreated hands that view to a CountryPagerController, which fills the pages
 * through this fragment's child fragment manager.
 */
package com.hl.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.highlive.live.R;

import app.feed.handlers.CountryPagerController;

import app.widget5.BaseDialogFragment;

import app.dialog10.DialogCallback;

import app.ui.dialog.SafeDialog;

import app.util8.DisplayUtils;

public class WorldCountryListDialog extends BaseDialogFragment implements DialogCallback {

    public CountryPagerController presenter;
    public FragmentManager fragmentManager;
    public Activity activity;
    public Dialog dialog;

    /**
     * Only this constructor creates the presenter; the given manager is stored in a field.
     */
    public WorldCountryListDialog(FragmentManager fragmentManager) {
        presenter = new CountryPagerController();
        this.fragmentManager = fragmentManager;
    }

    // Without a FragmentManager no presenter is created, so the country pages are not filled.
    public WorldCountryListDialog() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is stored because onCreateDialog, which runs after attach, builds the
        // dialog with it.
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new SafeDialog(activity, R.style.cc);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // requestWindowFeature must be called before any content is set on the dialog, so it comes
        // before the fragment's view is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Bottom gravity with a custom window animation lets the sheet slide in from the lower
            // edge.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.aaggaa);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT width and 382 dp height, converted to pixels, give a fixed-height strip
            // across the whole screen.
            wlp.height = DisplayUtils.dpToPx(382);
            window.setAttributes(wlp);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is only inflated here; onViewCreated fills it through the presenter.
        View view = inflater.inflate(R.layout.xxvv, container, false);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null && view != null) {
            presenter.createView(view);
            // The child fragment manager is passed, so the country page fragments belong to this
            // dialog and go away with it.
            presenter.displayCountryContent(getChildFragmentManager());
        }
    }
}

/*
 * Shows a non-cancelable, undimmed loading dialog with a rotating frame view and an optional
 * caption. createDialog builds the window and onCreate2 binds the two views. setTitleRes keeps the
 * title string in a field, so the title takes effect whether it is set before or after the views
 * exist.
 */
package com.hl.user.login.view.util;

import app.codec.TextHelper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.login2.FrameRotateView;

import app.assets.ResourceHelper;

public class LoadingDlgManager extends LMDialogProxy {
    
    public FrameRotateView loadingView;
    public TextView titleView;
    public String title;
    
    public LoadingDlgManager(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.Builder params = new BaseDialog.Builder<>(context);
        params.tag = TextHelper.combine("", "");
        params.setContentLayout(R.layout.bbrrbb);
        params.setCancelable(false);
        params.dimAmount = 0;
        return params.create();
    }
    
    @Override
    public void onCreate2() {
        loadingView = (FrameRotateView) findViewById(R.id.ccwwyy);
        titleView = (TextView) findViewById(R.id.tv_under_title);
    }
    
    @Override
    public void onStop() {
        // Only a non-empty stored title replaces the caption from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }           
        loadingView.startRotation();
    }
    
    
    @Override
    public void onDestroy() {
        loadingView.stopRotation();
    }
    
    public void setTitleRes(int res) {
        title = ResourceHelper.getInstance().getString(res);
        // Before onCreate2 has bound titleView, or while the dialog is hidden, the string is only
        // stored and is applied later in onStop.
        if (titleView != null && isShowing()) {
            titleView.setText(title);
        }
    }

}

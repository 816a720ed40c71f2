package com.hl.letter.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.letter.ui.LetterImageListener;
import app.net.json.LinkRouter;

/**
 * The letter that a push hands to the home page (PushDialogTask): a title, a message whose picture is loaded
 * when it is an address (LetterImageListener shows it once it has arrived), a close button and a button that
 * opens the letter's target.
 */
public class LetterDialog extends LMDialogProxy implements View.OnClickListener {
    public String channel = "";
    public String title = "";
    public String message = "";
    public String target = "";
    public int type;

    public TextView titleView;
    public SimpleDraweeView imageView;
    public View progressView;
    public TextView errorView;
    public TextView closeButton;
    public TextView shareButton;

    public LetterDialog(Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        ConstraintLayout root = new ConstraintLayout(context);
        root.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);

        closeButton = new TextView(context);
        closeButton.setId(View.generateViewId());
        closeButton.setText("\u00d7");
        closeButton.setTextSize(22);
        closeButton.setOnClickListener(this);
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        closeParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(closeButton, closeParams);

        titleView = new TextView(context);
        titleView.setId(View.generateViewId());
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topToBottom = closeButton.getId();
        titleParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        titleParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(titleView, titleParams);

        imageView = new SimpleDraweeView(context);
        imageView.setId(View.generateViewId());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams imageParams = new ConstraintLayout.LayoutParams(0, (int) (200 * density));
        imageParams.topToBottom = titleView.getId();
        imageParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        imageParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(imageView, imageParams);

        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        progressParams.topToTop = imageView.getId();
        progressParams.bottomToBottom = imageView.getId();
        progressParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        progressParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(progressView, progressParams);

        errorView = new TextView(context);
        errorView.setId(View.generateViewId());
        errorView.setTextColor(Color.DKGRAY);
        ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(0,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        textParams.topToBottom = imageView.getId();
        textParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        textParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        root.addView(errorView, textParams);

        shareButton = new TextView(context);
        shareButton.setId(View.generateViewId());
        shareButton.setText("OK");
        shareButton.setGravity(Gravity.CENTER);
        shareButton.setTextColor(Color.WHITE);
        shareButton.setBackgroundColor(Color.rgb(0xE0, 0x40, 0x60));
        shareButton.setOnClickListener(this);
        ConstraintLayout.LayoutParams buttonParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.topToBottom = errorView.getId();
        buttonParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        buttonParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        buttonParams.topMargin = pad;
        root.addView(shareButton, buttonParams);

        bindContent();
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.view = root;
        builder.setCancelable(true);
        return builder.build();
    }

    public void bindContent() {
        titleView.setText(title);
        if (isImage(message)) {
            errorView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            // a drawee view loads only while it is shown, so the picture's view shows (empty) while it loads
            imageView.setVisibility(View.VISIBLE);
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new LetterImageListener(this))
                    .setUri(Uri.parse(message))
                    .build());
        } else {
            errorView.setText(message);
        }
        shareButton.setVisibility(TextUtils.isEmpty(target) ? View.GONE : View.VISIBLE);
    }

    public static boolean isImage(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton && !TextUtils.isEmpty(target)) {
            LinkRouter.openUrl(context, target);
        }
        dismiss();
    }
}

/*
 * Shows an update prompt filled from an ArticleInfo whose fields are repurposed. url is the icon
 * image, avatarUrl is the name, summary is the description, author is the button text, source is
 * the button colour, count is the action kind and createdAt is the link. createDialog builds a
 * window 303dp wide, and onCreate2 binds the views and reads the fields. The enabled flag ties
 * three behaviours together: outside-touch cancelling, the close button's visibility, and whether
 * pressing the action also records the update name and dismisses. show4 refuses to show the dialog
 * when no info was given.
 */
package com.hl.live.activity.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dialog14.Dismissible;
import app.listener2.MediaUtils;
import app.model15.ArticleInfo;
import app.net.json.LinkRouter;
import util.strings.StringDecoder;
import app.util2.CornerDrawables;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class AppUpdateLMDialog extends LMDialogProxy implements View.OnClickListener, Dismissible {

    public BitmapSafeImageView closeButton;

    public AppUpdateLMDialog(@NonNull Context context,ArticleInfo updateInfo) {
        super(context);
        // May be null. createDialog checks for null, and show4 returns before showing in that
        // case. onCreate2 reads the fields without a check, so it relies on the dialog only being
        // shown with info present.
        this.updateInfo = updateInfo;
    }

    public SafeImageView iconView;
    public LMTextView appNameView;
    public LMTextView appDescView;
    public TextView actionButton;
    public ArticleInfo updateInfo;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decode("","");
        builder.bindView(R.layout.wwrr, DisplayUtils.dpToPx(303), WindowManager.LayoutParams.WRAP_CONTENT);

        // With null info, outside-touch cancelling is left at the builder's default.
        if (updateInfo != null){
            builder.setCanceledOnTouchOutside(updateInfo.enabled);
        }
        return builder.create();
    }

    @Override
    public void onCreate2() {
        closeButton = (BitmapSafeImageView) findViewById2(R.id.aalldd);
        iconView = (SafeImageView) findViewById2(R.id.ccvvdd);
        appNameView = (LMTextView) findViewById2(R.id.iiaaii);
        appDescView = (LMTextView) findViewById2(R.id.aappzz);
        actionButton = (TextView) findViewById2(R.id.jjllnn);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // An empty url hides the icon instead of showing an empty frame. Otherwise the icon is
        // rounded with 16dp on the first two corner arguments and 0 on the other two.
        String iconUrl = updateInfo.url;
        if (!TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(View.VISIBLE);
            float cornerRadius = DisplayUtils.dpToPx(16);
            iconView.setCornerRadii(cornerRadius, cornerRadius, 0, 0);
            iconView.loadImage(iconUrl, 0);
        } else {
            iconView.setVisibility(View.GONE);
        }

        String appName = updateInfo.avatarUrl;
        appNameView.setAppText(appName);

        String appDesc = updateInfo.summary;
        appDescView.setAppText(appDesc);

        // An empty button text hides the action button, and the colour in source is then not read
        // at all.
        String actionText = updateInfo.author;
        if (!TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);

            String backgroundColor = updateInfo.source;
            if (!TextUtils.isEmpty(backgroundColor)) {
                // Color.parseColor throws IllegalArgumentException for strings it cannot parse,
                // such as "blue2". The exception is caught, so the button keeps the background
                // from its layout. A value like "#FF5722" produces a pill with a 24dp radius on
                // all four corners.
                try {
                    int bgColor = Color.parseColor(backgroundColor);
                    float btnCornerRadius = DisplayUtils.dpToPx(24);
                    Drawable btnBackground = CornerDrawables.createRoundedDrawable(btnCornerRadius, btnCornerRadius, btnCornerRadius, btnCornerRadius, bgColor);
                    actionButton.setBackgroundDrawable(btnBackground);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            actionButton.setVisibility(View.GONE);
        }

        // When enabled is false, the close button is hidden, outside touch does not cancel, and
        // the action click does not dismiss. None of the code here then closes the dialog.
        if (updateInfo.enabled){
            closeButton.setVisibility(View.VISIBLE);
        }else {
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            if (updateInfo == null){
                return;
            }
            // count 1 opens the createdAt link, but only when that link is non-empty. count 2
            // opens the store page for this app's package. Any other value, or count 1 with an
            // empty link, opens nothing.
            if (updateInfo.count == 1 && !TextUtils.isEmpty(updateInfo.createdAt)){
                LinkRouter.openUrl(AppRuntime.application, updateInfo.createdAt);
            }else {
                if (updateInfo.count == 2){
                    CommonsSDK.openAppStore(AppRuntime.application,MediaUtils.getPackageName2());
                }
            }

            // The name is stored under KEY_UPDATE_NAME before the dialog is dismissed, and only
            // when the dialog is dismissable.
            if (updateInfo.enabled){
                PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_UPDATE_NAME,updateInfo.name);
                dismiss();
            }
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void show4() {
        if (updateInfo == null){
            return;
        }
        super.show4();
    }
}

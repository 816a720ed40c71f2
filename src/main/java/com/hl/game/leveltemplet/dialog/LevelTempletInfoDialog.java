/*
 * Shows templet info as a dialog fragment with a close button and two share entries.
 * onRestoreState binds the views and click listeners, and onShow then fills in the localized text
 * and image. onShow uses views assigned in onRestoreState, so that must run first. Either share
 * entry builds share text and passes it to PresenterCallback before dismissing.
 */
package com.hl.game.leveltemplet.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.core2.CountryResolver;

import app.util3.LevelLoader;

import app.widget5.BitmapSafeImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LevelTempletInfoDialog extends LMDialogFragmentProxy implements View.OnClickListener,
        DialogInterface.OnShowListener {

    static {
        // Runs once when the class loads; the decoded value is discarded.
        StringDecoder.decode("", "");
    }

    /**
     * Optional. When it is null, a share tap still dismisses but the text goes nowhere.
     */
    public PresenterCallback presenter;
    public BitmapSafeImageView imageView;
    public LMTextView titleText;
    public LMTextView subtitleText;
    public LMTextView extraTextOne;
    public LMTextView linkText;
    public String imageUrl;
    /**
     * shareId and shareName are passed with the resolved text to CommonsSDK.buildShareText.
     */
    public String shareId;
    public String shareName;
    /**
     * When true, onShow hides both share entries.
     */
    public boolean hideExtras;

    /**
     * Sets no field. imageUrl, shareId, shareName and presenter stay null, and hideExtras stays
     * false, unless assigned before the dialog is shown.
     */
    public LevelTempletInfoDialog() {
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.rrmm);
        return builder.build();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ddbbxx) {
            dismiss();
        } else if (id == R.id.ddbbzz) {
            // Resolved without a region, unlike the localize calls used in onShow.
            String subText = LevelLoader.ChatHistoryCache.instance.resolve(StringDecoder.decode("", ""));
            String text = CommonsSDK.buildShareText(subText, shareId, shareName);
            if (this.presenter != null) {
                this.presenter.showChatInputWithHost(text);
            }
            dismiss();
        } else if (id == R.id.ddccee) {
            String subText = LevelLoader.ChatHistoryCache.instance.resolve(StringDecoder.decode("", ""));
            String text = CommonsSDK.buildShareText(subText, shareId, shareName);
            if (this.presenter != null) {
                this.presenter.showChatInputWithHost(text);
            }
            dismiss();
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        LevelLoader chatHistoryCache = LevelLoader.ChatHistoryCache.instance;
        String str = chatHistoryCache.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        titleText.setAppText(str);
        chatHistoryCache.showImage(imageView, imageUrl, StringDecoder.decode("", ""), -1);
        String subText = chatHistoryCache.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        subtitleText.setAppText(subText);
        String extra = chatHistoryCache.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        extraTextOne.setAppText(extra);
        String link = chatHistoryCache.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        linkText.setAppText(link);

        // Visibility is set both ways on every show, so a change to hideExtras between shows takes
        // effect.
        if (hideExtras) {
            extraTextOne.setVisibility(View.GONE);
            linkText.setVisibility(View.GONE);
        } else {
            extraTextOne.setVisibility(View.VISIBLE);
            linkText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        onShowListener = this;
        ImageView close = (BitmapSafeImageView) findViewById4(R.id.ddbbxx);
        titleText = (LMTextView) findViewById4(R.id.ddccff);
        imageView = (BitmapSafeImageView) findViewById4(R.id.ddccaa);
        subtitleText = (LMTextView) findViewById4(R.id.ddbbyy);
        extraTextOne = (LMTextView) findViewById4(R.id.ddbbzz);
        linkText = (LMTextView) findViewById4(R.id.ddccee);

        // setFlags replaces all paint flags with underline alone, so antialiasing is turned back
        // on in the next line.
        linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        linkText.getPaint().setAntiAlias(true);

        close.setOnClickListener(this);
        extraTextOne.setOnClickListener(this);
        linkText.setOnClickListener(this);
    }

    /**
     * Receives the built share text; the dialog never reads anything back from it.
     */
    public static interface PresenterCallback {
        void showChatInputWithHost(String str);
    }

}

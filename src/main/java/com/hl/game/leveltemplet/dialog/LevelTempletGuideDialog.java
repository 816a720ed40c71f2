/*
 * Shows a full-screen guide for a templet level in one of two modes chosen by isSecondary. The
 * primary mode offers action and later buttons, while the secondary mode offers only a close
 * button. All text is localized through the LevelLoader cache for the current region. On show, the
 * background fades in. Every exit through dismiss, and the action button, stores templetLevel in
 * PrefsStore under a key built from the user id, templetId and isSecondary.
 */
package com.hl.game.leveltemplet.dialog;

import app.format.TextHelper;

import app.settings3.PrefsStore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.trusted.p_2;

import app.net3.UserManager;

import app.core2.CountryResolver;

import app.util3.LevelLoader;

import app.widget5.BitmapSafeImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.game.GameBaseDialog;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class LevelTempletGuideDialog extends GameBaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Selects the text prefixes and visible buttons. It is also part of the prefs key, so each
     * mode is recorded separately.
     */
    public boolean isSecondary;
    public LMTextView titleText;
    public LMTextView actionText;
    public BitmapSafeImageView imageView;
    public int templetLevel;
    public LMTextView laterText;
    public LMTextView closeText;
    public String templetId;
    public View backgroundView;
    public String imageUrl;

    public LevelTempletGuideDialog(Context context, boolean isSecondary, int finL, String templetId, String imgUrl) {
        super(context);
        this.isSecondary = isSecondary;
        this.templetLevel = finL;
        this.templetId = templetId;
        // Registered at construction so that onShow runs the background fade.
        this.onShowListener = this;
        this.imageUrl = imgUrl;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.ooaa);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        backgroundView = findViewById(R.id.aazzpp);
        imageView = (BitmapSafeImageView) findViewById(R.id.ccllxx);
        titleText = (LMTextView) findViewById(R.id.cclloo);
        actionText = (LMTextView) findViewById(R.id.ccmmbb);
        laterText = (LMTextView) findViewById(R.id.ccllyy);
        closeText = (LMTextView) findViewById(R.id.ccllvv);

        String key = p_2.b("", "", TextHelper.newBuilder(StringDecoder.decode(isSecondary ? "" : "", "")));

        // imageUrl and the mode-dependent key are handed to the shared cache, which loads into
        // imageView.
        LevelLoader.ChatHistoryCache.instance.showImage(imageView, imageUrl, key,  -1);

        // The title key is the decoded prefix with templetLevel appended as text.
        String str = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode(isSecondary ? "" : "", "") + templetLevel, CountryResolver.getRegion());
        titleText.setAppText(str);

        String btn1 = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        actionText.setAppText(btn1);

        String btn2 = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        laterText.setAppText(btn2);

        String btn3 = LevelLoader.ChatHistoryCache.instance.localize(StringDecoder.decode("", ""), CountryResolver.getRegion());
        closeText.setAppText(btn3);

        // Primary mode shows action and later; secondary shows only close. Exactly one group is
        // ever visible.
        actionText.setVisibility(isSecondary? View.GONE:View.VISIBLE);
        laterText.setVisibility(isSecondary? View.GONE:View.VISIBLE);
        closeText.setVisibility(!isSecondary? View.GONE:View.VISIBLE);

        actionText.setOnClickListener(this);
        laterText.setOnClickListener(this);
        closeText.setOnClickListener(this);
        DialogHolder window = (DialogHolder) getDialogWindow();
        window.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccmmbb) {
            // Example key: user id "42", templetId "t7", primary mode gives "42t7false". The level
            // is stored before the result is delivered.
            PrefsStore.getInstance(context).putInt(UserManager.instance.getUserId() + templetId + isSecondary, templetLevel);
            dismissWithResult(templetLevel);
        }else if(id == R.id.ccllyy){
            // Later and close both use the overridden dismiss, which also stores the level.
            dismiss();
        }else if(id == R.id.ccllvv){
            dismiss();
        }

    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Alpha runs from 0 to 179 over 700 ms (about 70% opacity at the end) while the RGB stays
        // fixed.
        ValueAnimator animator = ValueAnimator.ofInt(0, 179);
        animator.setDuration(700);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                backgroundView.setBackgroundColor(Color.argb(value, 0x0b, 0x00, 0x18));
            }
        });
        animator.start();
    }

    @Override
    public void dismiss() {
        // Storing after super.dismiss means every plain dismissal records templetLevel, not only
        // the action button.
        super.dismiss();
        PrefsStore.getInstance(context).putInt(UserManager.instance.getUserId() + templetId + isSecondary, templetLevel);
    }


}

/*
 * A reward dialog for a gift set. The caller passes values in a Bundle through setArguments, and
 * onRestoreState reads them back, binds the views and fills the texts. The title image comes from
 * a per-language URL chosen by getLocalizedImageUrl, with a bundled drawable used when that URL is
 * empty. The confirm button runs confirmListener and then dismisses, the close button only
 * dismisses, and touching outside the dialog does not cancel it.
 */
package com.valnelor.video.chat.gift_v2.giftset;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.core2.LocaleProvider;
import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.comment.GradientTextView;

import app.widget5.LabelImageView;

import java.util.Locale;

public class GiftSetRewardDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    /**
     * These are the Bundle keys that onRestoreState reads, so callers building the Bundle must use
     * these constants.
     */
    public static final String ARG_REWARD_TEXT = StringDecoder.decrypt("", "");
    public static final String ARG_IMAGE_URL = StringDecoder.decrypt("", "");
    public static final String ARG_GIFT_COUNT = StringDecoder.decrypt("", "");
    public static final String ARG_REWARD_COUNT = StringDecoder.decrypt("", "");
    public static final String ARG_FLAG = StringDecoder.decrypt("", "");
    public static final String TAG;

    static {
        // The decoded value is discarded; TAG is the fixed class name.
        StringDecoder.decrypt("", "");
        TAG = "GiftSetRewardDialog";
    }

    public String rewardText;
    public String imageUrl;
    public int giftCount;
    public int rewardCount;
    public boolean hasFlag;
    public View.OnClickListener confirmListener;
    public LabelImageView closeButton;
    public LabelImageView titleImage;
    public LabelImageView rewardImage;
    public LMAppCompatTextView countText;
    public LMAppCompatTextView descText;
    public GradientTextView colorText;
    public LMAppCompatTextView confirmButton;

    /**
     * Compares the current locale's language code with English, Japanese, Chinese and five more
     * codes from StringDecoder, and returns the URL for the first match. Any other language yields
     * an empty string, which onRestoreState treats as having no URL and so uses the drawable.
     */
    public String getLocalizedImageUrl() {
        String url = "";
        String language = LocaleProvider.getLocale().getLanguage();
        if (language.equals(Locale.ENGLISH.getLanguage())) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(Locale.JAPAN.getLanguage())) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(Locale.CHINESE.getLanguage())) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(StringDecoder.decrypt("", ""))) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(StringDecoder.decrypt("", ""))) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(StringDecoder.decrypt("", ""))) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(StringDecoder.decrypt("", ""))) {
            url = StringDecoder.decrypt("", "");
        } else if (language.equals(StringDecoder.decrypt("", ""))) {
            url = StringDecoder.decrypt("", "");
        } else {
            url = "";
        }
        return url;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringDecoder.decrypt("", "");
        builder.setLayout(R.layout.vvmm);
        // Outside touches are ignored, so the buttons wired in onRestoreState are the dialog's own
        // way to close.
        builder.setCanceledOnTouchOutside(false);
        return builder.build();
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity. The listener receives confirmButton as its view, and
        // dismiss runs even when no listener is set.
        if (v == confirmButton) {
            if (confirmListener != null) {
                confirmListener.onClick(confirmButton);
            }
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }

    }

    /** The reward's values (read back by getExtras in onRestoreState). */
    public void setArguments(Bundle bundle) {
        setExtras(bundle);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) getDialogHelper()).setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getExtras();
        // With no extras, the fields keep their current values; on a new dialog that means null
        // texts, zero counts and a false flag.
        if (bundle != null) {
            rewardText = bundle.getString(ARG_REWARD_TEXT);
            imageUrl = bundle.getString(ARG_IMAGE_URL);
            giftCount = bundle.getInt(ARG_GIFT_COUNT);
            rewardCount = bundle.getInt(ARG_REWARD_COUNT);
            hasFlag = bundle.getBoolean(ARG_FLAG);
        }

        closeButton = (LabelImageView) findViewById4(R.id.ddkkaa);
        titleImage = (LabelImageView) findViewById4(R.id.iv_dialog_title);
        rewardImage = (LabelImageView) findViewById4(R.id.ddnnuu);
        LMAppCompatTextView labelText = (LMAppCompatTextView) findViewById4(R.id.iillnn);
        countText = (LMAppCompatTextView) findViewById4(R.id.iivvff);
        descText = (LMAppCompatTextView) findViewById4(R.id.iivvee);
        colorText = (GradientTextView) findViewById4(R.id.tv_color_text);
        confirmButton = (LMAppCompatTextView) findViewById4(R.id.iiwwss);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        rewardImage.loadWithCallback(imageUrl, -1, null);

        String countformat = StringDecoder.decrypt("", "");
        // The count line is the decoded prefix, then the gift count, then a string resource; for
        // example, giftCount 3 puts "3" between the two.
        String rules = countformat + giftCount + ResourceHelper.getInstance().getString(R.string.cchhhh);
        // The URL is worked out again on each call, once for this check and once for the load; the
        // drawable also serves as the load's fallback.
        if(TextUtils.isEmpty(getLocalizedImageUrl())) {
            titleImage.setResourceId(R.drawable.ccppqq);
        } else {
            titleImage.loadWithCallback(getLocalizedImageUrl(), R.drawable.ccppqq, null);
        }
        descText.setAppText(rewardText);
        countText.setAppText(rules);
        // The formatted resource receives rewardCount as text and rewardText; for example,
        // rewardCount 5 is passed as "5".
        colorText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.cchhff, String.valueOf(rewardCount), rewardText));
        // hasFlag chooses between two button label resources.
        confirmButton.setAppText(hasFlag ? R.string.aaxxee : R.string.cchhgg);
    }
}

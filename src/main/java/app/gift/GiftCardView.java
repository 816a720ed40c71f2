/*
 * Renders a gift's statistics card: icon, a price line built from the retry count, a description
 * with a colored count part, name and tag images, a segmented count bar and a progress range.
 * setData takes the Product from a Player and reads its StatsInfo. It also reads the first extras
 * held by the shared CountdownPoller singleton. The card counts as complete when retryCount equals
 * successCount, and that choice drives the text, tag image and range. Gift button taps reach the
 * owner's progress listener through an ActionHolderCallback listener.
 */
package app.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.chat.model.ChatItemWrapper;
import app.chat.model.GiftTag;
import app.chat.model.Product;
import app.chat.model.StatsInfo;

import app.chat.send.ErrorHandler.ActionCallback;

import app.format.TextHelper;

import app.format2.UiHelper;

import app.gift3.PlaybackNotifier;

import app.gift5.CountdownPoller;
import app.gift5.GiftListRequest.ExtraParams;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class GiftCardView extends ConstraintLayout implements View.OnClickListener {
    public TextView priceText;
    public AppCompatTextView descText;
    public LabelImageView iconImage;
    public LabelImageView giftButton;
    public LMTextView titleText;
    public ServerImageView nameView, tagView;
    public SegmentedBar4 countView;
    public SegmentedBar19 rangeView;

    /**
     * Must be an ActionHolderCallback; onClick casts to it and forwards to its owner's
     * progressListener as an ActionCallback.
     */
    @Nullable
    public GiftCardClickListener listener;

    public GiftCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbcckk, this);
        giftButton = findViewById(R.id.cceerr);
        titleText = findViewById(R.id.iiaakk);
        iconImage = findViewById(R.id.eezzkk);
        priceText = findViewById(R.id.jjaaaa);
        descText = findViewById(R.id.iirraa);
        nameView = findViewById(R.id.aassrr);
        tagView = findViewById(R.id.ffttaa);
        countView = findViewById(R.id.eejjii);
        rangeView = findViewById(R.id.hhggnn);
        // Taps on the card body go to PopupActionListener, while giftButton is wired to onClick.
        setOnClickListener(new PopupActionListener(this));
        giftButton.setOnClickListener(this);
        setBackgroundColor(-16441540);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cceerr || v.getId() == R.id.iiaakk) {
            if (listener != null) {
                ActionHolderCallback vc = (ActionHolderCallback) listener;
                if (vc.owner.progressListener != null) {
                    ((ActionCallback) vc.owner.progressListener).onProgressClick();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setData(PlaybackNotifier.Player data) {
        // When CommonsSDK.v() returns true, the card keeps its current content.
        if (CommonsSDK.v()) {
            return;
        }
        Product product;
        if (data instanceof Product) {
            product = (Product) data;
        } else {
            product = ((ChatItemWrapper) data).content;
        }
        // Without StatsInfo nothing is drawn, and the previous product's values stay on screen.
        if (product == null || product.stats == null) {
            return;
        }

        ExtraParams extraParams = CountdownPoller.PollerHolder.instance.firstExtras;
        // When the poller's first extras have the default type, the gift button is hidden and the
        // title shown instead.
        if (extraParams != null && ExtraParams.defaultType.equals(extraParams.type)) {
            giftButton.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }

        StatsInfo statsInfo = product.stats;
        int lottery = statsInfo.retryCount;
        int deliver = statsInfo.successCount;
        String lotteryText = String.valueOf(lottery);
        ExtraParams currentParams = CountdownPoller.PollerHolder.instance.firstExtras;
        // The extras text is looked up by the retry count as a string, so retryCount 3 uses key
        // "3". With no extras the text is empty and the description uses the delivered-count
        // string.
        String text = currentParams == null ? "" : currentParams.getValue(lotteryText);
        iconImage.loadImage(product.summaryA, R.drawable.ddmmee, null);
        String priceDesc = ResourceHelper.getInstance().getFormattedString(R.string.iinnll, lottery);
        priceText.setText(priceDesc);
        //次数与发放数相等时视为全部发放
        boolean isComplete = lottery == deliver;
        String content;
        if (!TextUtils.isEmpty(text)) {
            content = ResourceHelper.getInstance().getFormattedString(R.string.ggaa, text);
        } else if (isComplete) {
            content = ResourceHelper.getInstance().getFormattedString(R.string.iinnkk, deliver);
        } else {
            content = ResourceHelper.getInstance().getFormattedString(R.string.iinnkk, deliver);
        }
        if (content != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            twitter4j.c_2.r(builder, isComplete ? statsInfo.skipCount : statsInfo.failCount, "", "");
            String count = builder.append(statsInfo.skipCount).append(StringDecoder.decode("", "")).toString();
            String desc = TextHelper.concat(content, count);
            SpannableString spannableString = new SpannableString(desc);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", "")));
            UiHelper.setColorSpan(count, content.length(), spannableString, colorSpan, content.length(), 18);
            descText.setText(spannableString);
            descText.requestFocus();
        }
        nameView.loadImage(product.image, -1);
        String name = "";
        // When complete, the tag image is product.image. Otherwise it comes from product.gifts
        // under a key built from footerText, status and the delivered count, and stays empty when
        // the map or the entry is missing.
        if (isComplete) {
            name = product.image;
        } else {
            if (product.gifts != null) {
                GiftTag giftTag = product.gifts.get(GiftTag.buildKey(product.footerText, product.status, deliver));
                if (giftTag != null) {
                    name = giftTag.image;
                }
            }
        }
        tagView.loadImage(name, -1);
        countView.setData(lottery);
        // A complete card shows a full range, skipCount of skipCount; otherwise it shows failCount
        // of skipCount, for example 2 of 10.
        if (isComplete) {
            rangeView.setProgress(statsInfo.skipCount, statsInfo.skipCount);
        } else {
            rangeView.setProgress(statsInfo.failCount, statsInfo.skipCount);
        }
    }

    /**
     * This overload only stores the card listener; it does not replace the View click listener set
     * in the constructor.
     */
    public void setOnClickListener(GiftCardClickListener listener) {
        this.listener = listener;
    }

    public interface GiftCardClickListener {

    }
}

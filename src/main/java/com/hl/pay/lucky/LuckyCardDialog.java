/*
 * Shows a top-anchored lucky-card offer dialog and routes its buttons to a payment controller.
 * onCreate2 binds up to six card slots from cardData's tags. It then picks a commodity whose gold
 * price fits the reward amount, builds the styled message text and starts a countdown sized from
 * the card's expiry. onClick hands the close, confirm and share actions to the controller reached
 * through the listener, which is cast to LuckyCardCallback. onStart resets that controller, writes
 * a formatted date into preferences, and stops the countdown and the slide animation. cardData,
 * background, showingResult and listener are read by onCreate2, so they must be set before it
 * runs.
 */
package com.hl.pay.lucky;

import app.settings3.PrefsStore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.BuilderUtils;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.first.LuckyCardCallback;

import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;
import app.util2.Analytics;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.live.room2.ResultData;

import app.callback4.ResultStore;

import app.widget5.LabelImageView;

import app.ad.model.AdInfo;

import app.commodity.Commodity;

import app.assets.ResourceHelper;

import app.util8.ToastCompat;
import app.util8.DisplayUtils;

import app.format.TextHelper;

import app.util6.StringCodec;

import util.strings.StringDecoder;

import app.AppRuntime;

import app.net6.CenteredImageSpan;

import app.vcall.ninebeam.VcallUtils;

import app.beam.util.AppEnvironment;

import ui.luckycard.LuckyCardCountdown;

/**
 * Every field is public, so the caller fills cardData, background, showingResult and listener
 * directly instead of going through setters.
 */
public class LuckyCardDialog extends LMDialogProxy implements View.OnClickListener {
    public final String placeholderText = StringDecoder.decode("", "");
    public LabelImageView headerImage;
    public TextView titleText;
    public TextView messageText;
    public TextView rewardText;
    public TextView resultText;

    public LabelImageView cardImage1;
    public LabelImageView cardImage2;
    public LabelImageView cardImage3;
    public LabelImageView cardImage4;
    public LabelImageView cardImage5;
    public LabelImageView cardImage6;

    public TextView cardText1;
    public TextView cardText2;
    public TextView cardText3;
    public TextView cardText4;
    public TextView cardText5;
    public TextView cardText6;

    public TextView cardSubText1;
    public TextView cardSubText2;
    public TextView cardSubText3;
    public TextView cardSubText4;
    public TextView cardSubText5;
    public TextView cardSubText6;

    public LinearLayout shareLayout;
    public FrameLayout confirmLayout;
    public FrameLayout rootLayout;

    public Drawable background;
    /**
     * Holds at most one live timer, because cancelCountDown stops the old one and clears this
     * field before a new one is assigned.
     */
    public CountdownTimer countDownTimer;
    public TranslateAnimation slideAnimation;
    /**
     * Source of the images, card tags, reward entries and expiry; if it is null, onCreate2 only
     * wires up the views.
     */
    public AdInfo cardData;
    /**
     * The commodity tier picked for the reward; confirm only acts when it is non-null.
     */
    public Commodity selectedItem;
    /**
     * When false, onCreate2 builds the offer and countdown and confirm buys; when true, both are
     * skipped and confirm reports the controller state and closes.
     */
    public boolean showingResult;
    /**
     * Must be a LuckyCardCallback at runtime, because every use casts it; any other implementation
     * makes those casts throw ClassCastException.
     */
    public DialogListener listener;

    public LuckyCardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Builds the dialog from the lucky-card layout, anchors it to the top of the window and
        // applies the dialog's own style.
        final BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_lucky_card);
        builder.gravity = Gravity.TOP;
        builder.theme = R.style.LuckyCardDialogStyle;
        return builder.build();
    }

    @Override
    public void onCreate2() {
        // The slide animation is loaded only once, so repeated creation reuses the same instance
        // that onStart later cancels.
        if (slideAnimation == null) {
            slideAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context,
                    R.anim.lucky_card_slide);
        }
        findViewById(R.id.lucky_card_close)
                .setOnClickListener(this);
        rootLayout = (FrameLayout) findViewById(R.id.lucky_card_root);

        cardImage1 = (LabelImageView) findViewById(R.id.lucky_card_image_1);
        cardImage2 = (LabelImageView) findViewById(R.id.lucky_card_image_2);
        cardImage3 = (LabelImageView) findViewById(R.id.lucky_card_image_3);
        cardImage4 = (LabelImageView) findViewById(R.id.lucky_card_image_4);
        cardImage5 = (LabelImageView) findViewById(R.id.lucky_card_image_5);
        cardImage6 = (LabelImageView) findViewById(R.id.lucky_card_image_6);

        cardText1 = (TextView) findViewById(R.id.lucky_card_text_1);
        cardText2 = (TextView) findViewById(R.id.lucky_card_text_2);
        cardText3 = (TextView) findViewById(R.id.lucky_card_text_3);
        cardText4 = (TextView) findViewById(R.id.lucky_card_text_4);
        cardText5 = (TextView) findViewById(R.id.lucky_card_text_5);
        cardText6 = (TextView) findViewById(R.id.lucky_card_text_6);

        cardSubText1 = (TextView) findViewById(R.id.lucky_card_sub_text_1);
        cardSubText2 = (TextView) findViewById(R.id.lucky_card_sub_text_2);
        cardSubText3 = (TextView) findViewById(R.id.lucky_card_sub_text_3);
        cardSubText4 = (TextView) findViewById(R.id.lucky_card_sub_text_4);
        cardSubText5 = (TextView) findViewById(R.id.lucky_card_sub_text_5);
        cardSubText6 = (TextView) findViewById(R.id.lucky_card_sub_text_6);

        titleText = (TextView) findViewById(R.id.lucky_card_title);
        headerImage = (LabelImageView) findViewById(R.id.lucky_card_header);
        messageText = (TextView) findViewById(R.id.lucky_card_message);
        confirmLayout = (FrameLayout) findViewById(R.id.lucky_card_confirm);
        rewardText = (TextView) findViewById(R.id.lucky_card_reward);
        confirmLayout.setOnClickListener(this);
        resultText = (TextView) findViewById(R.id.lucky_card_result);
        shareLayout = (LinearLayout) findViewById(R.id.lucky_card_share);
        shareLayout.setOnClickListener(this);

        // Views are looked up and listeners attached before this check, so close, confirm and
        // share still respond when no card data is present.
        final AdInfo cardData = this.cardData;
        if (cardData == null) {
            return;
        }
        String link = cardData.imageUrl;
        long expireTime = cardData.expireTime;

        List<AdInfo.Tag> tags = cardData.tags;
        // With no tags there is nothing to show, so the dialog dismisses itself before applying
        // the background or starting a countdown.
        if (tags == null || tags.size() == 0) {
            dismiss();
            return;
        } else {
            headerImage.loadImage(link, R.drawable.lucky_card_header_default, null);

            // Slots are matched by position; tag i fills slot i+1, and any tag after the sixth is
            // ignored. The tag's name field is used as the slot's image link.
            for (int i = 0; i < tags.size(); i++) {
                final AdInfo.Tag tag = tags.get(i);
                String imageLink = tag.name;
                if (i == 0) {
                    cardImage1.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText1, cardSubText1, tag);
                } else if (i == 1) {
                    cardImage2.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText2, cardSubText2, tag);
                } else if (i == 2) {
                    cardImage3.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText3, cardSubText3, tag);
                } else if (i == 3) {
                    cardImage4.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText4, cardSubText4, tag);
                } else if (i == 4) {
                    cardImage5.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText5, cardSubText5, tag);
                } else if (i == 5) {
                    cardImage6.loadImage(imageLink, R.drawable.lucky_card_image_default, null);
                    bindItem(cardText6, cardSubText6, tag);
                }
            }
        }
        // Applied even when showingResult is true, so the result view keeps the same background.
        rootLayout.setBackground(background);

        if (!showingResult) {
            // The app id must parse as an int, otherwise Integer.parseInt throws
            // NumberFormatException and creation stops here.
            ResultData resultData = ResultStore.Holder.INSTANCE.getResult(
                    Integer.parseInt(AppEnvironment.getAppId()));
            if (resultData != null && resultData.items != null && resultData.items.size() > 0) {
                int giftGold = 0;
                ArrayList<AdInfo.Size2> entries = cardData.entries;
                if (entries != null && entries.size() > 0) {
                    // The reward amount comes from the width of the first entry; with no entries
                    // it stays 0, which falls below any positive first price.
                    giftGold = entries.get(0).width;
                }
                // Cleared first so a choice left over from an earlier bind cannot be bought when
                // no tier matches this time.
                selectedItem = null;
                List<Commodity> itemsList = resultData.items;

                if (itemsList != null && itemsList.size() > 0) {
                    // Every gold value compared here must be a decimal integer string, or parseInt
                    // throws.
                    int gold1 = Integer.parseInt(itemsList.get(0).gold);
                    // Example: with prices 100, 300 and 500, a reward of 50 is below the first
                    // tier and selects the 100 item.
                    if (giftGold < gold1) {
                        // 奖励金额小于低价格档
                        selectedItem = itemsList.get(0);
                    } else {
                        int gold2 = Integer.parseInt(
                                ((Commodity) TextHelper.getFromEnd(itemsList, 1)).gold);
                        // Rewards between the first price and the upper tier are searched
                        // pairwise. The first neighbouring pair whose price equals the reward, or
                        // whose prices bracket it, wins.
                        if (giftGold <= gold2) {
                            // Example with prices 100, 300, 500: a reward of 300 matches the
                            // current item at index 1. A reward of 350 passes index 1 (100 and
                            // 300), then falls strictly between 300 and 500 at index 2 and selects
                            // 500. The search rounds up to the next tier.
                            for (int index = 1; index < itemsList.size(); ++index) {
                                int prevPrice = Integer.parseInt(
                                        itemsList.get(index - 1).gold);
                                if (prevPrice == giftGold) {
                                    selectedItem = itemsList.get(index - 1);
                                    break;
                                } else {
                                    int currPrice = Integer.parseInt(
                                            itemsList.get(index).gold);
                                    if (currPrice == giftGold) {
                                        selectedItem = itemsList.get(index);
                                        break;
                                    } else if (prevPrice < giftGold && giftGold < currPrice){
                                        selectedItem = itemsList.get(index);
                                        break;
                                    }
                                }
                            }
                        } else { // 奖励金额大于高价格档
                            // A reward above the upper tier is capped at the item returned as the
                            // high tier.
                            selectedItem = (Commodity) TextHelper.getFromEnd(itemsList, 1);
                        }
                    }
                }
                if (selectedItem != null) {
                    // The reward line is only filled when a tier was found, so otherwise it keeps
                    // whatever text the layout gives it.
                    rewardText.setText(ResourceHelper.getInstance().getFormattedString(R.string.lucky_card_reward_format,
                            selectedItem.moneyDesc));
                }
            }
            TextView textView = messageText;
            String colorStr = StringDecoder.decode("", "");
            String text = ResourceHelper.getInstance().getString(R.string.lucky_card_message);
            AdInfo info = this.cardData;
            if (info != null) {
                final List<AdInfo.Tag> tagList = info.tags;
                if (tagList != null && tagList.size() > 0) {
                    final AdInfo.Tag tag = tagList.get(0);
                    if (tag != null) {
                        // When the first tag exists, its value is formatted into the message
                        // string; otherwise the unformatted message resource is used.
                        text = ResourceHelper.getInstance().getFormattedString(R.string.lucky_card_message, tag.value);
                    }
                }
            }

            Bitmap imageBitmap = LMBitmapHelper.getBitmap(R.drawable.lucky_card_message_icon);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // 设置图片
            final String cStr = StringDecoder.decode("", "");
            // Marks the single character at the marker's position to be drawn as the icon bitmap.
            // The span is skipped if the marker is missing or the bitmap failed to load.
            final int cIndex = text.indexOf(cStr);
            if (cIndex >= 0 && null != imageBitmap) {
                builder.setSpan(
                        new CenteredImageSpan(AppRuntime.application, imageBitmap, 0),
                        cIndex, cIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            final String bIndexStr = StringDecoder.decode("", "");
            final int bIndex = text.indexOf(bIndexStr);
            if (bIndex >= 0) {
                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.parseColor(colorStr));
                // Colours and bolds the two characters starting at the found marker. The span end
                // is fixed at index + 2 and does not depend on the marker's own length.
                final int end = bIndex + 2;
                builder.setSpan(colorSpan,
                        bIndex, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                // 粗体
                final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan,
                        bIndex, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            final String aIndexStr = StringDecoder.decode("", "");
            final int aIndex = text.indexOf(aIndexStr);
            if (aIndex >= 0) {
                final ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        Color.parseColor(colorStr));
                // Same styling as above, but it covers four characters from the second marker's
                // position.
                final int end = aIndex + 4;
                builder.setSpan(colorSpan,
                        aIndex, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(styleSpan,
                        aIndex, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            // All spans are applied to one builder and set once, so the icon, colour and bold
            // styling appear together.
            textView.setText(builder);

            // expireTime is treated as seconds. For example, 90 becomes a 90000 ms countdown that
            // ticks every 1000 ms.
            if (expireTime != 0) {
                // Stops any earlier timer before replacing it, so two timers never drive the same
                // dialog.
                cancelCountDown();
                countDownTimer = new CountdownTimer(expireTime * 1000, 1000);
                // The tick and finish handling lives in LuckyCardCountdown, which receives this
                // dialog.
                countDownTimer.listener = new LuckyCardCountdown(this);
                countDownTimer.start();
            } else {
                // Without an expiry, the result line is filled from the format and the placeholder
                // text instead of from a countdown.
                resultText.setText(ResourceHelper.getInstance().getFormattedString(R.string.lucky_card_reward_format,
                        placeholderText));
            }
        }

        // The confirm button slides in on every creation, including when showingResult is true.
        if (slideAnimation != null) {
            confirmLayout.startAnimation(slideAnimation);
        }
    }

    @Override
    public void onStart() {
        // Controller reset only happens when a listener was set. The countdown and animation
        // cleanup below always runs.
        if (listener != null) {
            LuckyCardCallback callback = (LuckyCardCallback) listener;

            // 重置原始状态
            callback.controller.state = 0;
            // Sets state to 0, drops the controller's reference to this dialog, cancels its pay
            // dialog and sends gift action 2, in that order.
            callback.controller.luckyCardDialog = null;
            callback.controller.cancelPayDialog();
            callback.controller.handleGiftAction(2);

            // The current time is formatted into a date string and stored under a key of an
            // encoded prefix plus the current user id. Each user therefore keeps a separate entry.
            String format = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
            {
                PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
                String userId = UserManager.instance.getUserId();
                final String key = BuilderUtils.builderOf(prefsStore)
                        .append(StringCodec.encode("", ""))
                        .append(userId)
                        .toString();

                prefsStore.putString(key, format);
            }
        }
        // Stops the timer so it cannot keep ticking against this dialog once it has been reset.
        cancelCountDown();
        if (background != null) {
            // Releases the background drawable; the next onCreate2 applies whatever background is
            // set by then.
            background = null;
        }
        // 取消动画
        if (slideAnimation != null && confirmLayout != null) {
            // If the confirm view is still running a TranslateAnimation, that animation is
            // cancelled; otherwise the stored slide animation is cancelled.
            final Animation animation = confirmLayout.getAnimation();
            if (animation == null) {
                slideAnimation.cancel();
            } else if (animation instanceof TranslateAnimation) {
                animation.cancel();
            } else {
                slideAnimation.cancel();
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.lucky_card_close) {
            dismiss();
        } else if (id == R.id.lucky_card_confirm) {
            // Before the result is shown, confirm starts a purchase; after it is shown, confirm
            // reports the controller state and closes.
            if (!showingResult) {
                CharSequence resultStr = resultText.getText();
                // 点击处理
                if (TextUtils.isEmpty(resultStr)) {
                    // An empty result line, or one equal to the placeholder text, means the
                    // countdown has not produced a result yet. The user gets a short "not ready"
                    // toast instead of a purchase.
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.lucky_card_not_ready,
                            android.widget.Toast.LENGTH_SHORT);
                } else if (placeholderText.contentEquals(resultText.getText())) {
                    ToastCompat.showResToast(AppRuntime.getContext(), R.string.lucky_card_not_ready, android.widget.Toast.LENGTH_SHORT);
                } else {
                    if (listener != null && selectedItem != null) {
                        LuckyCardCallback callback = (LuckyCardCallback) listener;
                        // The state is set to 3 on every accepted tap, even when the debounce
                        // below then drops the tap.
                        callback.controller.state = 3;
                        long now = System.currentTimeMillis();
                        // Debounces purchases: a tap at 1000 ms followed by one at 1300 ms is 300
                        // ms apart, under the 500 ms limit, so only the first calls handleResult.
                        if (now - callback.controller.lastGiftTime >= 500) {
                            callback.controller.lastGiftTime = System.currentTimeMillis();
                            Analytics.trackEvent(1760);
                            // Hands the chosen commodity to the controller together with the fixed
                            // codes 2 and 31.
                            callback.controller.handleResult(selectedItem, 2, 31);
                        }
                    }
                }
            } else if (listener != null) {
                LuckyCardCallback callback = (LuckyCardCallback) listener;

                Analytics.trackEvent(1770);
                if (callback.controller.dismissListener != null) {
                    int state = callback.controller.state;
                    // Passes the controller's current state to the dismiss listener before closing
                    // the dialog.
                    callback.controller.dismissListener.onPay(state);
                }
                callback.controller.luckyCardDialog.dismiss();
            }
        } else if (id == R.id.lucky_card_share) {
            if (listener != null) {
                LuckyCardCallback callback = (LuckyCardCallback) listener;

                // Share only acts while the controller has a recharge dialog.
                if (callback.controller.rechargeDialog != null) {
                    String nickName = callback.controller.userInfo.nickName;
                    StringBuilder builder;
                    // Builds the tip text from the user's nickname and fixed strings. When the
                    // check has not passed, the source name and app id are also appended.
                    if (!callback.controller.isCheckPassed) {
                        builder = TextHelper
                                .newBuilder(nickName)
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""))
                                .append(callback.controller.sourceName)
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""))
                                .append(AppEnvironment.getAppId());
                    } else {
                        builder = TextHelper.newBuilder(nickName)
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""))
                                .append(StringDecoder.decode("", ""));
                    }

                    final String tips = builder.toString();
                    Analytics.trackEvent(1770);
                    // The tip text is passed with the flags true and false; what they control is
                    // up to showGiftTips.
                    callback.controller.showGiftTips(
                            tips, true, false);
                }
            }
        }
    }

    /**
     * Safe to call repeatedly: after the first call the field is null and later calls do nothing.
     */
    public final void cancelCountDown() {
        BaseCountdownTimer countdownTimer = countDownTimer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Fills one card slot. The title line is the tag's type, a separator and its format. The sub
     * line holds the tag's value.
     */
    public final void bindItem(TextView first, TextView second, AdInfo.Tag tag) {
        String text = tag.type;
        String format = tag.format;
        String value = tag.value;
        CharSequence joined = TextHelper.newBuilder(text).append(StringDecoder.decode(
                "", "")).append(format).toString();
        first.setText(joined);

        // A non-empty value shows the sub line. An empty or null value hides it with GONE, so it
        // takes no space.
        if (!TextUtils.isEmpty(value)) {
            second.setVisibility(View.VISIBLE);
            second.setText(tag.value);
        } else {
            second.setVisibility(View.GONE);
            // With the sub line gone, the title gets a 10dp top margin. Its parent must use
            // RelativeLayout params, otherwise the cast throws ClassCastException.
            ViewGroup.LayoutParams layoutParams = first.getLayoutParams();
            RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) layoutParams;
            rllp.topMargin = DisplayUtils.dpToPx(10.0f);
            // The params are set back on the view so the margin change triggers a new layout.
            first.setLayoutParams(layoutParams);
        }
    }

    /**
     * Has no methods; it only serves as the type of listener, which is always cast to
     * LuckyCardCallback before use.
     */
    public interface DialogListener {
    }
}

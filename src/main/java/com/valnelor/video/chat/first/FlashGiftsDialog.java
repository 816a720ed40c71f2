/*
 * A top-of-screen dialog offering a discounted gift. onCreate2 checks that dialogInfo, its meta
 * and its detail are present. It then picks the cached commodity for this app id whose gold best
 * fits the first entry's width, and dismisses when any of these is missing. After that it fills
 * the price and name views, sets up a countdown from expireTime in seconds, and starts a shake
 * animation on the send button. onStart cancels the timer and that animation. A click on the send
 * button goes through the listener to a FirstRechargeGiftController, which throttles repeated
 * clicks.
 */
package com.valnelor.video.chat.first;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.Analytics;
import app.util2.CountdownTimer;

import app.callback4.ResultStore;

import app.live.room2.ResultData;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;

import app.ad.model.AdInfo;
import app.ad.model.ReportRecord;

import app.commodity.Commodity;

import app.assets.ResourceHelper;

import app.beam.util.AppEnvironment;

import app.report4.AppUtils;

import app.format.TextHelper;

import app.download2.CallbackDispatcher;

import app.dialog.callbacks.FlashGiftCountdownListener;
import app.dialog.callbacks.GiftImageListener;

import util.strings.StringDecoder;

import java.util.List;

public class FlashGiftsDialog extends LMDialogProxy implements View.OnClickListener {

    public CountdownTimer countDownTimer;

    public final AdInfo dialogInfo;

    /**
     * onClick casts this to CallbackDispatcher and its target to FirstRechargeGiftController, so
     * any other listener type throws ClassCastException.
     */
    public GiftSelectListener listener;

    public LMTextView timeText;

    public LabelImageView giftImage;

    public SafeImageView iconView;

    public View sendButton;

    /**
     * While this stays null after matching, onCreate2 dismisses the dialog before binding any
     * view.
     */
    public Commodity selectedGift;

    public TranslateAnimation shakeAnimation;

    public interface GiftSelectListener {
    }

    // the form the controller's dispatcher implements (app.download2.CallbackDispatcher, type 22)
    public interface Listener extends GiftSelectListener {
    }
    public FlashGiftsDialog(@NonNull Context ctx, final AdInfo dialogInfo) {
        super(ctx);
        this.dialogInfo = dialogInfo;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder b = new BaseDialog.DialogBuilder<>(context);
        b.title = StringDecoder.decode("", "");
        b.setLayout(R.layout.ppnn);
        // The dialog is anchored to the top of the window.
        b.gravity = Gravity.TOP;
        b.theme = R.style.aaffll;
        return b.build();
    }

    @Override
    public void onCreate2() {
        if (dialogInfo == null) {
            // Dismissal is posted to the handler instead of done inline, so it runs after
            // onCreate2 returns.
            dismissLater();
            return;
        }

        final ReportRecord meta = dialogInfo.meta;
        if (meta == null) {
            dismissLater();
            return;
        }

        final ReportRecord.ReportDetail gift = meta.detail;
        if (gift == null) {
            dismissLater();
            return;
        }

        final List<AdInfo.Size2> moneyPool = dialogInfo.entries;
        // Only the first entry is used, and its width serves as the target gold amount; a null or
        // empty list leaves selectedGift null.
        if (moneyPool != null && !moneyPool.isEmpty()) {
            final AdInfo.Size2 sub = moneyPool.get(0);
            if (sub != null) {
                int defaultMoney = sub.width;
                // The app id is parsed as an int, so an id that is not numeric throws
                // NumberFormatException.
                final ResultData items = ResultStore.Holder.INSTANCE.getResult(Integer.parseInt(AppEnvironment.getAppId()));
                // picks the first commodity whose gold is at least the default money, clamped to the list ends
                Commodity matched = null;
                if (items != null && items.items != null && items.items.size() > 0) {
                    final List<Commodity> commodityList = items.items;
                    // With golds ascending, for example [100, 300, 500]: a target of 50 picks 100
                    // and 600 picks 500. A target of 300 matches exactly at i=1, and 200 falls
                    // between 100 and 300 and picks 300.
                    if (defaultMoney < Integer.parseInt(commodityList.get(0).gold)) {
                        matched = commodityList.get(0);

                    } else if (defaultMoney > Integer.parseInt(((Commodity) TextHelper.getFromEnd(commodityList, 1)).gold)) {
                        matched = (Commodity) TextHelper.getFromEnd(commodityList, 1);

                    } else {
                        // Each pair is checked as equal to the earlier one, then equal to the
                        // later one, then strictly between them; each gold string is parsed on
                        // every comparison.
                        for (int i = 1; i < commodityList.size(); ++i) {
                            if (Integer.parseInt(commodityList.get(i - 1).gold) == defaultMoney) {
                                matched = commodityList.get(i - 1);
                                break;
                            }
                            if (Integer.parseInt(commodityList.get(i).gold) == defaultMoney) {
                                matched = commodityList.get(i);
                                break;
                            }
                            if (Integer.parseInt(commodityList.get(i - 1).gold) < defaultMoney && defaultMoney < Integer.parseInt(commodityList.get(i).gold)) {
                                matched = commodityList.get(i);
                                break;
                            }
                        }
                    }
                }
                selectedGift = matched;
            }
        }

        if (selectedGift == null) {
            dismissLater();
            return;
        }

        final LMTextView giftNameText = (LMTextView) findViewById2(R.id.iixxxx);
        timeText = (LMTextView) findViewById2(R.id.iiggww);
        giftImage = (LabelImageView) findViewById2(R.id.eexxss);
        iconView = (SafeImageView) findViewById2(R.id.eexxtt);
        final LMTextView giftPriceText = (LMTextView) findViewById2(R.id.iiffoo);
        final LMTextView oldGiftPriceText = (LMTextView) findViewById2(R.id.iiffnn);
        sendButton = findViewById2(R.id.aaiixx);
        findViewById2(R.id.jjoojj).setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // The offer price comes from the matched commodity, while the struck-through old price
        // comes from the report detail's extra.
        giftPriceText.setText(ResourceHelper.getInstance().getFormattedString(R.string.eellaa, selectedGift.moneyDesc));
        String oldPrice = ResourceHelper.getInstance().getFormattedString(R.string.bbxxmm, gift.extra);
        // setFlags replaces every paint flag, which clears anti-aliasing, so anti-aliasing is
        // turned back on in the next line.
        oldGiftPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        oldGiftPriceText.getPaint().setAntiAlias(true);
        oldGiftPriceText.setText(oldPrice);

        // TextUtils.isEmpty treats null as empty, so a missing tag shows an empty name instead of
        // null.
        giftNameText.setText(TextUtils.isEmpty(meta.tag) ? "" : meta.tag);
        giftImage.loadWithCallback(meta.name, 0, null);

        iconView.loadImageFromString(meta.value, 0, new GiftImageListener(this), false);

        // This is in seconds, as in FirstRechargeInvateDialog; the timer is given the value times
        // 1000.
        long diffTime = dialogInfo.expireTime;
        if (diffTime > 0) {

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountdownTimer(diffTime * 1000, 1000);
            // The timer is only created here; it is started after both branches, at the null check
            // below.
            countDownTimer.listener = new FlashGiftCountdownListener(this);
        } else {
            // With no time left, a fixed text is shown, and setTextWithIcon replaces its last
            // character with an icon.
            final String countdownText = ResourceHelper.getInstance().getFormattedString(R.string.bbxxnn,
                    StringDecoder.decode("", ""));

            Spanned span = Html.fromHtml(countdownText + StringDecoder.decode("", ""));
            this.setTextWithIcon(timeText, span);
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }

        // The cast requires the animation resource to define a translate animation.
        shakeAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.eejj);
        sendButton.startAnimation(shakeAnimation);
    }

    @Override
    public void onStart() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Whatever translate animation the button currently holds is cancelled; if it holds some
        // other type, only shakeAnimation is cancelled.
        if (shakeAnimation != null && sendButton != null) {
            Animation animation = sendButton.getAnimation();
            if (animation == null) {
                shakeAnimation.cancel();
            } else if (animation instanceof TranslateAnimation) {
                animation.cancel();
            } else {
                shakeAnimation.cancel();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (R.id.jjoojj == view.getId()) {
            dismiss();
        } else if (R.id.aaiixx == view.getId()) {
            if (listener != null && selectedGift != null) {
                FirstRechargeGiftController controller = (FirstRechargeGiftController) ((CallbackDispatcher) listener).getTarget();
                int type = FirstRechargeGiftController.defaultType;
                // The state is set before the throttle check, so an ignored click still changes
                // it.
                controller.state = 2;
                // ignore clicks repeated within 500 ms
                if (System.currentTimeMillis() - controller.lastClickTime >= 500L) {
                    // The time is stamped before the result is handled. For example, clicks at
                    // 1000 and 1500 ms are both handled, while one at 1300 ms is dropped.
                    controller.lastClickTime = System.currentTimeMillis();
                    Analytics.report(1762);
                    controller.handleResult(selectedGift, 1, 32);
                }
            }
        }
    }

    public final void dismissLater() {
        AppUtils.getHandler(context).post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    public final void setTextWithIcon(LMTextView textView, Spanned span) {
        // The icon replaces the last character through an ImageSpan; for a text of length 8 the
        // span covers index 7 to 8, and an empty text gets no icon.
        SpannableString sstr = new SpannableString(span);
        int len = sstr.length();
        if (len > 0) {
            Drawable drawable = ResourceHelper.getInstance().getDrawable(R.drawable.bbjjdd);
            // The bounds make the drawable 60 px wide and 50 px tall, shifted 10 px down inside
            // its span.
            drawable.setBounds(0, 10, 60, 60);

            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            sstr.setSpan(imageSpan, len - 1, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setAppText(sstr);
    }

}

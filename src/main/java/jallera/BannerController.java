/*
 * Shows gift and game broadcasts one at a time as an animated banner. handleMessage turns a
 * SuperLuckyMsg or BasketballMsgContent into a BannerItem and enqueues it on a SerialPostQueue2
 * that was built with a main-looper handler. The queue hands items back to accept, which inflates
 * and fills the banner and slides it in. A chain of listeners then continues the sequence:
 * BannerSlideInListener, ProgressStartListener, BannerDismissTask after the delay, and
 * BannerClearListener, which ends in clearQueue and releases the next item. The controller's
 * fields are the state shared along that chain.
 */
package jallera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.ChatHelper;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.tallavik.immsgmodel.BasketballMsgContent;
import com.tallavik.immsgmodel.SuperLuckyMsg;

import io.rong.imlib.model.MessageContent;

import widget.GameBarProgressView;
import app.widget5.SafeImageView;
import app.net6.DelegatingImageListener;
import app.report4.SerialPostQueue2;
import app.format.TextHelper;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import gift.player.GiftMessageDispatcher;

public class BannerController implements SerialPostQueue2.Sink, SerialPostQueue2.Gate {
    /**
     * Main-looper handler that the queue is built with; ProgressStartListener also uses it to post
     * the delayed BannerDismissTask.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SerialPostQueue2 loader = new SerialPostQueue2(handler);
    public LinearLayout container;
    /**
     * Read by GiftClickListener, which casts it to GiftPanelListener; while it is null, taps on a
     * banner do nothing.
     */
    public BannerListener listener;
    /**
     * Holds at most one looping progress animation; cancelProgress stops it and clears it before a
     * new one is created or the banner is dismissed.
     */
    public ValueAnimator progressAnimator;
    public GiftMessageDispatcher presenter;
    /**
     * showAnimator holds the whole banner's slide-in set; hideAnimator is set by
     * BannerSlideInListener to the tray icon's slide-in set.
     */
    public AnimatorSet showAnimator = null, hideAnimator = null;
    /**
     * Registers itself as both the queue's consumer and its gate, so queued items come back
     * through accept.
     */
    public BannerController(LinearLayout vp) {
        this.container = vp;
        loader.consumer = this;
        loader.gate = this;
    }
    @Override
    public void accept(Object ev) {
        // Anything other than a BannerItem is ignored.
        if (ev instanceof BannerItem) {
            BannerItem item = (BannerItem) ev;
            LinearLayout vp = this.container;
            if (vp != null) {
                LayoutInflater inflater = LayoutInflater.from(vp.getContext());
                // The layout is inflated without a parent and added only after removeAllViews, so
                // the container never holds more than one banner.
                RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.aahhee, null);
                layout.setOnClickListener(new GiftClickListener(this, item));
                vp.removeAllViews();
                vp.addView(layout);
                // 8 is View.GONE: the banner stays hidden while it is filled and is made VISIBLE
                // (0) just before the slide-in starts.
                layout.setVisibility(8);
                GameBarProgressView gpGifImage = layout.findViewById(R.id.ggjjjj);
                SafeImageView pTail = layout.findViewById(R.id.ccbbpp);
                TextView pGif = layout.findViewById(R.id.jjmmvv);
                TextView pGifTail = layout.findViewById(R.id.ccbbss);
                ViewGroup gfMsgContainer = layout.findViewById(R.id.ddccdd);
                TextView lvTail = layout.findViewById(R.id.cceeyy);
                // Only the avatar view is null-checked; the other looked-up views are used
                // directly, so the inflated layout must contain them.
                if (gpGifImage != null) {
                    gpGifImage.loadAvatar(item.avatar, R.drawable.aawwnn, null);
                    gpGifImage.setVirefiedType(item.verifiedType);
                }
                // Worked example: a special item always gets rrgg; otherwise rewardPower 9999 gets
                // rrii and 10000 gets rrjj.
                if (item.special) {
                    gfMsgContainer.setBackgroundResource(R.drawable.rrgg);
                } else {
                    if (item.rewardPower < 10000) {
                        gfMsgContainer.setBackgroundResource(R.drawable.rrii);
                    } else {
                        gfMsgContainer.setBackgroundResource(R.drawable.rrjj);
                    }
                }
                gfMsgContainer.setTag(item);
                pGifTail.setText(R.string.ccggaa);

                int size = DisplayUtils.dpToPx(15);
                final String key = StringDecoder.decode("", "");
                String url = item.giftImage;

                SpannableStringBuilder ssb = new SpannableStringBuilder(pGifTail.getText());
                // Finds the placeholder key inside the tail text and covers key.length()
                // characters; if the key is absent, idx_start is -1 and no gift image is
                // requested.
                int idx_start = ssb.toString().indexOf(key);
                int idx_end = idx_start + key.length();

                // Replace the placeholder in the text with the gift image once it is loaded
                if (idx_start >= 0 && !TextUtils.isEmpty(url)) {
                    // The image loads asynchronously at 15dp square, and ImageSpanCallback swaps
                    // the span into ssb only after loading completes.
                    ImageSpanCallback isc = new ImageSpanCallback(this, ssb, idx_start, idx_end, pGifTail);
                    ImageUtils.loadImage(url, size, size, new DelegatingImageListener(isc));
                }
                // The tray icon falls back to the gift image when trayIcon is empty.
                String tura = !TextUtils.isEmpty(item.trayIcon) ? item.trayIcon : item.giftImage;
                pTail.loadImage(tura, R.drawable.aannnn);
                pGif.setText(item.userName);

                // setTextSize uses sp: rewardPower 1888 and above gives 8, so 1887 gives 11.
                if(item.rewardPower>=1888)
                    lvTail.setTextSize(8);
                else
                    lvTail.setTextSize(11);
                // Special game items keep whatever text the layout gives lvTail.
                if (!item.special) {
                    lvTail.setText(ResourceHelper.getInstance().getFormattedString(R.string.iibbii, TextHelper.appendIntAndString(new StringBuilder(), item.rewardPower, "")));
                }
                // The banner starts 183dp to the left at alpha 0.2 and ends at translation 0 and
                // full alpha, run over the 200 passed to ChatHelper.createAnimatorSet.
                float length = DisplayUtils.dpToPx(183);
                layout.setVisibility(0);

                ObjectAnimator translateX = ObjectAnimator.ofFloat(layout, View.TRANSLATION_X, -length, 0.0f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(layout, View.ALPHA, 0.2f, 1.0f);

                AnimatorSet animatorSet = ChatHelper.createAnimatorSet(200);
                animatorSet.playTogether(translateX, alpha);
                // When this set ends, BannerSlideInListener continues the show sequence.
                animatorSet.addListener(new BannerSlideInListener(this, item));
                showAnimator = animatorSet;
                showAnimator.start();
            }
        }
    }
    /**
     * Only two message types produce a banner: SuperLuckyMsg needs a non-empty gift image, and
     * BasketballMsgContent needs a non-empty game page URL; every other type is dropped.
     */
    public void handleMessage(MessageContent content) {
        StringDecoder.decode("", "");
        content.toString();
        BannerItem item = null;
        if (content instanceof SuperLuckyMsg) {
            SuperLuckyMsg liveMsg = (SuperLuckyMsg) content;
            String image = liveMsg.getGiftImage();
            if (!TextUtils.isEmpty(image)) {
                item = new BannerItem();
                liveMsg.getUid();
                item.userName = liveMsg.getUname();
                item.avatar = liveMsg.getLogo();
                item.verifiedType = 0;
                item.trayIcon = liveMsg.getRewardImage();
                item.giftImage = liveMsg.getGiftImage();
                liveMsg.getGiftName();
                StringDecoder.decode("", "");
                liveMsg.getUid();
                liveMsg.getUid();
                System.currentTimeMillis();
                item.rewardPower = liveMsg.getRewardPower();
                item.tabId = liveMsg.getTabId();
                item.lockGiftId = liveMsg.getLockGiftId();
            }
            if (item != null)
                loader.enqueue(item);
            // Returning here keeps a SuperLuckyMsg from also reaching the BasketballMsgContent
            // branch below.
            return;
        }
        if (content instanceof BasketballMsgContent) {
            BasketballMsgContent resurrectionMsgContent = (BasketballMsgContent) content;
            String image = resurrectionMsgContent.getGamePageUrl();
            if (!TextUtils.isEmpty(image)) {
                item = new BannerItem();
                resurrectionMsgContent.getUserId();
                item.userName = resurrectionMsgContent.getUserName();
                item.avatar = resurrectionMsgContent.getAvatar();
                item.verifiedType = 0;
                item.trayIcon = resurrectionMsgContent.getTrayIcon();
                item.giftImage = resurrectionMsgContent.getGiftIcon();
                StringDecoder.decode("", "");
                // Marks a game banner: accept gives it the rrgg background and no reward text, and
                // a tap opens gameUrl instead of the gift panel.
                item.special = true;
                item.gameUrl = resurrectionMsgContent.getGamePageUrl();
            }
        }
        if (item != null)
            loader.enqueue(item);
    }
    public interface BannerListener {
    }
    /**
     * Marks the queue as no longer busy, then calls dispatchNext so the queue can hand its next
     * item to accept; BannerClearListener and BannerDismissTask call it when a banner finishes.
     */
    public final void clearQueue() {
        // 触发下一个消息
        SerialPostQueue2 ch = loader;
        StringDecoder.decode("", "");
        ch.queue.size();
        ch.busy.set(false);
        ch.dispatchNext();
    }
    /**
     * Calling this with no progress animator does nothing; otherwise the animator is cancelled,
     * its update listeners are detached and the field is cleared.
     */
    public final void cancelProgress() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
    }
    /**
     * On every frame it hides the tip view and moves the gift view according to the animated
     * fraction, from 0 to 1.
     */
    public static class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public View giftView;
        public View tipView;
        
        public ProgressUpdateListener(View gif, View inText) {
            giftView = gif;
            tipView = inText;
        }
        
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float offt = (Float) animation.getAnimatedValue();
            if (null != tipView) {
                tipView.setVisibility(View.GONE);
            }
            if (null != giftView) {
                // The gift view is invisible for the first 30 percent of each cycle, e.g. 0.2
                // gives alpha 0 and 0.3 gives alpha 1.
                if (offt < 0.3f) {
                    giftView.setAlpha(0.f);
                } else {
                    giftView.setAlpha(1.f);
                }
                giftView.setVisibility(View.VISIBLE);
                // Worked example: fraction 0 places the view at -68dp, 0.5 at 22dp (90 - 68), and
                // 1 at 112dp (180 - 68).
                giftView.setTranslationX(offt * DisplayUtils.dpToPx(180) - (DisplayUtils.dpToPx(68)));
                
            }
        }
    }
}

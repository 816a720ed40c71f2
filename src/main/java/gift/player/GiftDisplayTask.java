/*
 * Runs once for a queued gift: it first notifies the overlay's listener, then branches on
 * effectType. Combo types 1000 and 1001 parse comboInfo into a slot and a code, then schedule a
 * delayed 1002 message and a CounterRunnable for that slot. Types 6700 and 67000 build a
 * GiftPopupHolder for the overlay's currentGift rather than this.bean. They show either a cached
 * SVGA animation or an inflated label and image banner that slides in horizontally. Any other type
 * gets only the listener notification.
 */
package gift.player;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.AppRuntime;
import app.download3.CacheManager;
import app.gift.anim.LookupUtil;
import app.format2.UiHelper;
import app.svga.ImageLoader2;
import app.util2.ChatUtils;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

import com.highlive.live.R;
import com.valnelor.video.chat.gift.EvriNixItemBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/** Notifies the listener about a gift and shows its popup or schedules its combo counter update. */
public class GiftDisplayTask implements Runnable {
  public final GiftOverlay overlay;
  public final EvriNixItemBean bean;

  public GiftDisplayTask(GiftOverlay overlay, EvriNixItemBean bean) {
    this.overlay = overlay;
    this.bean = bean;
  }

  @Override
  public void run() {
    // A null bean skips even the listener notification.
    if (this.bean == null) {
      return;
    }
    if (this.overlay.listener != null) {
      this.overlay.listener.onGiftQueued(this.bean);
    }
    int giftType = this.bean.effectType;
    if (giftType == 1000 || giftType == 1001) {
      String[] parsed = this.overlay.splitByDelimiter(this.bean.comboInfo);
      // Only a two-part result is used: parsed[0] is the slot and parsed[1] must itself be a combo
      // type. Integer.parseInt throws NumberFormatException on non-numeric parts, and nothing here
      // catches it.
      if (parsed != null && parsed.length == 2) {
        int slot = Integer.parseInt(parsed[0]);
        int codeType = Integer.parseInt(parsed[1]);
        if (codeType == 1000 || codeType == 1001) {
          Message msg = this.overlay.uiHandler.obtainMessage(1002);
          msg.arg1 = slot;
          // The 1002 message carries the slot in arg1 and arrives 1800 ms later. The
          // CounterRunnable is posted to the same handler to run right away.
          this.overlay.uiHandler.sendMessageDelayed(msg, 1800L);
          this.overlay.uiHandler.post(new CounterRunnable(this.overlay, slot));
        }
      }
    } else if (giftType == 6700 || giftType == 67000) {
      final EvriNixItemBean final_bean = this.overlay.currentGift;
      final GiftOverlay overlayRef = this.overlay;
      // Nothing is shown without a current gift or once the activity is no longer alive.
      if (final_bean != null && overlayRef.isActivityAlive()) {
        ViewGroup layer = overlayRef.mediaContainer;
        final GiftOverlay.GiftPopupHolder holder = new GiftOverlay.GiftPopupHolder(layer);
        // The holder is stored on the overlay before the container null check, so it replaces any
        // previous holder even when nothing ends up shown.
        overlayRef.popupHolder = holder;
        if (layer != null) {
          final EvriNixItemBean bean = final_bean;
          // showMode 1 selects the SVGA path, which needs both effectUrl and imageUrl. Any other
          // mode takes the banner path, which needs labelText or imageUrl.
          if (bean.showMode == 1) {
            if (!TextUtils.isEmpty(bean.effectUrl) && !TextUtils.isEmpty(bean.imageUrl)) {
              String key = CacheManager.keyTertiary;
              Pair<Boolean, String> result =
                  CacheManager.InstanceHolder.instance.lookupPath(
                      bean.effectUrl, LookupUtil.lookup("", ""), true);
              // lookupPath returns whether the effect is cached (first) and its directory
              // (second). An uncached effect is handed to GiftResourceDownloadTask through
              // ThreadHandlers.postPrimary, and nothing is shown this time.
              if (!(Boolean) result.first) {
                ThreadHandlers.postPrimary(new GiftResourceDownloadTask(holder, bean));
              } else {
                File svgaFile = new File((String) result.second + LookupUtil.lookup("", ""));
                View inflated =
                    LayoutInflater.from(AppRuntime.application)
                        .inflate(R.layout.bbbbhh, null);
                SVGAImageView imageView = (SVGAImageView) inflated.findViewById(R.id.hhggvv);
                ImageLoader2 loader = ImageLoader2.shared;
                try {
                  // The decoded result goes to GiftSvgRenderer with the holder, bean and image
                  // view. A missing file is only printed, and the popup is still shown below with
                  // offset 0.
                  loader.decodeStream(
                      new FileInputStream(svgaFile),
                      "",
                      new GiftSvgRenderer(holder, bean, imageView),
                      true,
                      null,
                      bean.effectUrl);
                } catch (NumberFormatException | FileNotFoundException e) {
                  e.printStackTrace();
                }
                holder.showPopup(inflated, 0);
              }
            }
          } else if (!TextUtils.isEmpty(bean.labelText) || !TextUtils.isEmpty(bean.imageUrl)) {
            View view =
                (ViewGroup)
                    LayoutInflater.from(AppRuntime.application).inflate(R.layout.bbbbgg, null);
            holder.contentView = (ViewGroup) view.findViewById(R.id.bbww);
            View container = view.findViewById(R.id.ccoodd);
            LoadingImageView imageView = (LabelImageView) view.findViewById(R.id.ccooaa);
            SafeImageView imageView2 = (SafeImageView) view.findViewById(R.id.ccnnxx);
            View container2 = view.findViewById(R.id.aappvv);
            TextView textView = (TextView) view.findViewById(R.id.ffooqq);
            ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.ffppff);
            SafeImageView imageView3 = (SafeImageView) view.findViewById(R.id.aappss);
            if (!TextUtils.isEmpty(bean.labelText)) {
              // subType 42 gets a 40 dp end margin and a 20 dp start margin on the label.
              if (bean.subType == 42) {
                FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) textView.getLayoutParams();
                params.setMarginEnd(DisplayUtils.dpToPx(40.0f));
                params.setMarginStart(DisplayUtils.dpToPx(20.0f));
                textView.setLayoutParams(params);
              }
              // extraText is appended after a space only when it is present and subType is none of
              // 42, 41, 48 or 49.
              if (ChatUtils.isEmpty(bean.extraText)
                  || bean.subType == 42
                  || bean.subType == 41
                  || bean.subType == 48
                  || bean.subType == 49) {
                textView.setText(bean.labelText);
              } else {
                UiHelper.appendToView(
                    new StringBuilder().append(bean.labelText).append(" "),
                    bean.extraText,
                    textView);
              }
              String colorText = bean.labelColor;
              // This fallback colour value stays in place when labelColor is null or does not
              // parse.
              int color = -8704;
              try {
                color = Color.parseColor(colorText);
              } catch (Exception e) {
                // Keeps the default colour when the value does not parse.
              }
              textView.setTextColor(color);
              imageView3.loadImage(bean.labelIconUrl, -1);
              // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the label row shows only when
              // labelText is set.
              container2.setVisibility(0);
            } else {
              container2.setVisibility(8);
            }
            if (!TextUtils.isEmpty(bean.imageUrl)) {
              imageView.loadWithCallback(bean.imageUrl, R.drawable.aawwnn, null);
              imageView2.loadImage(bean.imageFrameUrl, -1);
              container.setVisibility(0);
            } else {
              container.setVisibility(8);
            }
            if (viewGroup != null) {
              // The group is visible only for gifts that isSelfGift accepts.
              viewGroup.setVisibility(GiftOverlay.isSelfGift(bean) ? 0 : 8);
            }
            // The banner is shown with a 73 dp offset before the slide-in animator starts.
            holder.showPopup(view, DisplayUtils.dpToPx(73.0f));
            final ViewGroup contentViewRef = holder.contentView;
            final int POPUP_WIDTH = GiftOverlay.GiftPopupHolder.POPUP_WIDTH;
            // For example, with a 1080 px screen and a POPUP_WIDTH of 800, xOffset is 140 and
            // startX is 940.
            int xOffset = (DisplayUtils.getScreenWidth() - POPUP_WIDTH) / 2;
            // This holds 1 dp in pixels, so mediaHeight * -5 below is -5 dp.
            int mediaHeight = DisplayUtils.dpToPx(1.0f);
            int startX = DisplayUtils.getScreenWidth() - xOffset;
            ValueAnimator animator = new ValueAnimator();
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(500L);
            // The content moves from startX to -5 dp, past its rest position, and settles at 0
            // over 500 ms. Each animated value goes to TranslationXListener with the holder and
            // content view.
            animator.setFloatValues((float) startX, (float) (mediaHeight * -5), 0.0f);
            animator.addUpdateListener(new TranslationXListener(holder, contentViewRef));
            animator.start();
          }
        }
      }
    }
  }
}

/*
 * Shows either a countdown or a price for a private live room in an inflated layout.
 * setPrivateLiveData picks the mode from the room's private-room status: status 1 starts a
 * countdown and hides the discount and original-price texts, while any other status shows a
 * struck-through original price and a percentage discount when their values qualify. The timer is
 * kept in a field so getCountDownTime can read it and onDetachedFromWindow can cancel it.
 */
package app.widget3;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import live.room.RoomInfoBean;

import com.highlive.live.R;

import java.text.DecimalFormat;

public class LiveRoomCountdownView extends ConstraintLayout {

  public BitmapSafeImageView coinIcon;
  public static final int STATE_IDLE = 0;

  public CountdownTimer countDownTimer;

  public TextView countText;

  public TextView discountText;

  public TextView originalPriceText;

  public View rootView;

  public LiveRoomCountdownView(Context paramContext, AttributeSet paramAttributeSet)
  {
    this(paramContext, paramAttributeSet, 0);
  }

  public LiveRoomCountdownView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);

    rootView = LayoutInflater.from(paramContext).inflate(R.layout.view_private_live_price,this);
    discountText = rootView.findViewById(R.id.tv_discount);
    originalPriceText = rootView.findViewById(R.id.tv_original_price);
    countText = rootView.findViewById(R.id.tv_count);
    coinIcon = rootView.findViewById(R.id.iv_coin);
  }

  /**
   * Applies one visibility value, here 8 (View.GONE), to all four child views at once.
   */
  private void setOtherLive(final int paramInt)
  {
    discountText.setVisibility(paramInt);
    coinIcon.setVisibility(paramInt);
    countText.setVisibility(paramInt);
    originalPriceText.setVisibility(paramInt);
  }

  public long getCountDownTime()
  {
    // Returns 0 both before the first countdown and after a detach has cancelled the timer.
    if (countDownTimer == null) {
      return 0L;
    }
    return countDownTimer.getRemaining();
  }

  @Override
  public void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();

    CountdownTimer paramBloks = countDownTimer;
    if (paramBloks != null)
    {
      // Cancelling on detach stops ticks for a view that is off screen, and nulling the field
      // makes getCountDownTime report 0.
      paramBloks.cancel();
      countDownTimer = null;
    }
  }

  public void setPrivateLiveData(RoomInfoBean roomInfoBean)
  {
    if ((roomInfoBean == null) || (roomInfoBean.privateRoom == null)) {
      setOtherLive(8);
      return;
    }
    if (roomInfoBean.privateRoom.status == 1)
    {
      coinIcon.setImageResource(R.drawable.ic_private_live_countdown);
      discountText.setVisibility(8);
      originalPriceText.setVisibility(8);
      long l = roomInfoBean.privateRoom.remainSeconds;
      // Any earlier timer is cancelled first so repeated calls never leave two timers running on
      // this view.
      Object localObject = countDownTimer;
      if (localObject != null)
      {
        ((CountdownTimer)localObject).cancel();
        countDownTimer = null;
      }
      // remainSeconds becomes milliseconds with a one-second tick, e.g. 90 seconds gives a 90000
      // ms timer.
      countDownTimer = new CountdownTimer(l * 1000L, 1000L);
      countDownTimer.listener = new AvatarClickListener(this);
      countDownTimer.start();
    }
    else
    {
      coinIcon.setImageResource(R.drawable.ic_private_live_coin);
      // The original price shows only when the current price is positive, though its text comes
      // from originalPrice.
      if (roomInfoBean.privateRoom.price > 0)
      {
        String str = String.valueOf(roomInfoBean.privateRoom.originalPrice);
        originalPriceText.setVisibility(0);
        // The strikethrough spans the whole price string, and clearing then appending puts that
        // span on the displayed text.
        Object localObject = new SpannableString(str);
        ((SpannableString)localObject).setSpan(new StrikethroughSpan(), 0, str.length(), 33);
        originalPriceText.setText("");
        originalPriceText.append((CharSequence)localObject);
      }
      else
      {
        originalPriceText.setVisibility(8);
      }
      // Only discounts in (0, 1] are shown; the fraction is scaled to a percentage before
      // formatting, e.g. 0.85 becomes 85.
      if ((roomInfoBean.privateRoom.discount > 0.0D) && (roomInfoBean.privateRoom.discount <= 1.0D))
      {
        String str = ResourceHelper.getInstance().getFormattedString(R.string.private_live_discount, new Object[] { new DecimalFormat(StringDecoder.decode("", "")).format(roomInfoBean.privateRoom.discount * 100.0D), StringDecoder.decode("", "") });
        discountText.setText(str);
        discountText.setVisibility(0);
      }
      else
      {
        discountText.setVisibility(8);
      }
    }
    // Runs after either branch; when the price is 0 or less, the coin icon and count keep whatever
    // visibility they had before.
    if (roomInfoBean.privateRoom.price > 0)
    {
      TextView localTextView = countText;
      VcallUtils.setTextWithCount(new StringBuilder(), roomInfoBean.privateRoom.price, "", localTextView);
      coinIcon.setVisibility(0);
      countText.setVisibility(0);
      return;
    }
  }
}

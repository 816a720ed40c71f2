/*
 * Reloads the home activity's check-in card image once an animation ends. The card is fetched
 * through TextHelper.queryUri with a combined key and mode 3, unless CheckInUtil reports the
 * feature off, the player SDK is ready and the remote room title is non-empty. In that case the
 * title string is loaded straight into the card as its image source.
 */
package app.live.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;

import com.hl.user.checkin.presenter.utils.CheckInUtil;

import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.config10.RemoteConfig;
import app.widget5.ServerImageView;
import live.room.HomeActivity;

/**
 * 动画结束后重新加载签到卡片图片。
 */
public class CheckInAnimationListener extends AnimatorListenerAdapter {
  public final HomeActivity activity;
  public CheckInAnimationListener(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (CheckInUtil.isEnabled()) {
      ServerImageView card = activity.checkInCard;
      String cardKey = KeyCombiner.combine("", "");
      TextHelper.queryUri(card, 3, cardKey, card.buildUri(cardKey));
    } else {
      String cardUrl;
      // cardUrl is assigned only after the SDK check passes, so it holds a value exactly when this
      // branch loads it.
      if (RemoteConfig.isPlayerSdkReady() && !TextUtils.isEmpty(cardUrl = RemoteConfig.getRoomTitle())) {
        activity.checkInCard.loadImage(cardUrl, -1);
      } else {
        ServerImageView card = activity.checkInCard;
        String cardKey = KeyCombiner.combine("", "");
        TextHelper.queryUri(card, 3, cardKey, card.buildUri(cardKey));
      }
    }
  }
}

/*
 * Shows one chest in either of two modes, selected by hasResult. In queued mode it shows a
 * ChestItem's sender and coin text and plays a closed-chest image on show. Confirm then sends a
 * TokenRequest, whose reply goes through ChestResponseCallback, dismissWithResult and
 * DismissChestRunnable into pendingResult. In result mode, chestInfo and rareLevel set the avatar,
 * title and image, and confirm sends a ChestOpenRequest. On dismiss, the listener receives
 * onDismiss first, then pendingReward or pendingResult depending on the mode.
 */
package com.valnelor.video.chat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.gift.anim.ChestCallback;
import app.gift.anim.ChestShowTask;
import app.dialog3.AvatarView;
import app.chest.ChestOpenRequest;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import live.room.GameItem;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.live.net.TokenRequest;
import app.assets.ResourceHelper;
import app.stats3.ReportUtils;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class ChestDialog extends LMDialogProxy implements View.OnClickListener,
    DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
  public BitmapSafeImageView closeButton;
  public LinearLayout contentLayout;
  public AvatarView avatarView;
  public LMTextView titleText;
  public LMTextView descText;
  public ServerImageView chestImage;
  public Button confirmButton;
  public ChestManager.ChestItem chestItem;

  public FrameLayout avatarContainer;

  /**
   * Selects the mode that onCreate2, onClick, onShow and onDismiss follow; the default, false, is
   * queued mode.
   */
  public boolean hasResult = false;
  public GameItem chestInfo;
  public String chestId;
  public int rareLevel;
  // The treasure box's chest (app.marquee2.ShowChestDialogTask): shown with its result page, as chestInfo/chestId/rareLevel
  public GameItem userInfo;
  public String boxId;
  public int boxType;
  /**
   * When true, showDialog overwrites chestInfo, chestId and rareLevel with the treasure-box values
   * and switches to result mode.
   */
  public boolean fromTreasureBox;
  public DialogInterface.OnShowListener showListener;
  public DialogInterface.OnDismissListener dismissListener;
  public View.OnClickListener clickListener;

  public interface ChestDialogListener {
    void onChestResult(ChestManager.ChestResult result);

    void onRedeemResult(ChestOpenRequest.ChestOpenResult result);

    void onDismiss(DialogInterface dialog);
  }

  /**
   * Receives the outcome in onDismiss; while this is null, dismissal reports nothing.
   */
  public ChestDialogListener listener;

  /**
   * Both values are cleared by the close button, so closing reports null to the listener.
   */
  public ChestManager.ChestResult pendingResult = null;
  public ChestOpenRequest.ChestOpenResult pendingReward = null;

  // Shows the opened-chest image, then dismisses with the result after a delay.
  public static void dismissWithResult(ChestDialog dialog, ChestManager.ChestResult result) {
    // Nothing happens when chestImage is null, so pendingResult stays unset and no dismissal is
    // scheduled here.
    if (dialog.chestImage != null) {
      Uri openedUri = dialog.chestImage.resourceUri(R.drawable.ccuuqq);
      dialog.chestImage.loadUri(openedUri, null);
      // The 1500 ms delay keeps the opened-chest image on screen before DismissChestRunnable
      // stores the result and dismisses.
      dialog.handler.postDelayed(new DismissChestRunnable(dialog, result), 1500L);
    }
  }

  @Override
  public BaseDialog createDialog(Context context) {
    BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
    builder.tag = StringDecoder.decode("", "");
    builder.setContentLayout(R.layout.jjyy);
    builder.gravity = 7;
    builder.setCancelable(false);
    return builder.build();
  }

  @Override
  public void showDialog() {
    // The copy runs on every show, so the treasure-box fields win over any values assigned
    // earlier.
    if (fromTreasureBox) {
      hasResult = true;
      chestInfo = userInfo;
      chestId = boxId;
      rareLevel = boxType;
    }
    // The overrides are installed just before super.showDialog; when they are null, the existing
    // onShowListener and onDismissListener stay in place.
    if (showListener != null) {
      onShowListener = showListener;
    }
    if (dismissListener != null) {
      onDismissListener = dismissListener;
    }
    super.showDialog();
  }

  @Override
  public void onCreate2() {
    closeButton = (BitmapSafeImageView)findViewById2(R.id.aahhzz);
    contentLayout = (LinearLayout)findViewById2(R.id.hhzzxx);
    avatarView = (AvatarView)findViewById2(R.id.ccoocc);

    titleText = (LMTextView)findViewById2(R.id.jjnnss);
    descText = (LMTextView)findViewById2(R.id.iiffpp);
    chestImage = (ServerImageView)findViewById2(R.id.uupp);
    confirmButton = (Button)findViewById2(R.id.bbzzhh);
    avatarContainer = (FrameLayout)findViewById2(R.id.aaiibb);

    // A supplied clickListener takes over both buttons, so the request logic in onClick below is
    // skipped.
    View.OnClickListener onClick = clickListener != null ? clickListener : this;
    closeButton.setOnClickListener(onClick);
    confirmButton.setOnClickListener(onClick);
    // The views start hidden and are then shown with a fade from alpha 0.2 to 1.0 on the content
    // and confirm button; the close button appears without the fade.
    contentLayout.setVisibility(View.GONE);
    confirmButton.setVisibility(View.GONE);
    closeButton.setVisibility(View.GONE);
    // In queued mode chestItem must not be null; its status becomes 1 (shown) and its nickname and
    // coin description fill the texts.
    if (!hasResult) {
      chestItem.status = 1;
      String tag = StringDecoder.decode("", "");
      androidx.appcompat.widget.c_2.A(new StringBuilder().append(StringDecoder.decode("", "")), chestItem.status, tag);
      titleText.setAppText(
          ResourceHelper.getInstance().getFormattedString(R.string.ggooqq, chestItem.userNickname));
      descText.setAppText(chestItem.coinDesc);
    }

    contentLayout.setVisibility(View.VISIBLE);
    confirmButton.setVisibility(View.VISIBLE);
    closeButton.setVisibility(View.VISIBLE);
    ObjectAnimator fadeIn = ObjectAnimator.ofFloat(contentLayout,
            View.ALPHA, 0.2f, 1.0f);
    ObjectAnimator fadeInButton = ObjectAnimator.ofFloat(confirmButton,
            View.ALPHA, 0.2f, 1.0f);
    AnimatorSet animatorSet = ChatHelper.createAnimatorSet(200L);
    animatorSet.playTogether(fadeIn, fadeInButton);
    animatorSet.start();

    // Result mode also needs chestInfo; when chestInfo is null, the queued-mode branch runs and
    // reads chestItem instead.
    if (hasResult && chestInfo != null) {
      avatarView
          .loadAvatar(chestInfo.sizeValue, R.drawable.aawwnn,
              chestInfo.isOnline ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
      titleText.setAppText(ResourceHelper.getInstance()
          .getFormattedString(R.string.ggooqq, chestInfo.sizeText));
      // rareLevel picks the chest image and replaces the title set just above; a value outside 1
      // to 4 keeps the generic title and the current image.
      if (rareLevel == 1) {
        chestImage.setImageResource(R.drawable.bbzzyy);
        titleText.setAppText(ResourceHelper.getInstance()
            .getFormattedString(R.string.hhvvtt, chestInfo.sizeText));
      } else if (rareLevel == 2) {
        chestImage.setImageResource(R.drawable.bbzzvv);
        titleText.setAppText(ResourceHelper.getInstance()
            .getFormattedString(R.string.hhvvzz, chestInfo.sizeText));
      } else if (rareLevel == 3) {
        chestImage.setImageResource(R.drawable.bbzzxx);
        titleText.setAppText(ResourceHelper.getInstance()
            .getFormattedString(R.string.hhvvww, chestInfo.sizeText));
      } else if (rareLevel == 4) {
        chestImage.setImageResource(R.drawable.bbzzww);
        titleText.setAppText(ResourceHelper.getInstance()
            .getFormattedString(R.string.hhvvuu, chestInfo.sizeText));
      }
      descText.setVisibility(View.GONE);
      // Result mode makes the avatar frame 132 dp square with a 20 dp top margin, against 170 dp
      // with no margin in queued mode; the cast requires the frame's parent to be a
      // RelativeLayout.
      RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)avatarContainer
          .getLayoutParams();
      params2.height = DisplayUtils.dpToPx(132f);
      params2.width = DisplayUtils.dpToPx(132f);
      params2.topMargin = DisplayUtils.dpToPx(20f);
      avatarContainer.setLayoutParams(params2);
    } else {
      descText.setVisibility(View.VISIBLE);
      avatarView.loadAvatar(chestItem.userLogoUrl,
          R.drawable.aawwnn,
          chestItem.nft ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)avatarContainer
          .getLayoutParams();
      params.height = DisplayUtils.dpToPx(170f);
      params.width = DisplayUtils.dpToPx(170f);
      params.topMargin = DisplayUtils.dpToPx(0f);
      avatarContainer.setLayoutParams(params);
    }
  }

  public ChestDialog(Context context) {
    super(context);
  }

  @Override
  public void onClick(View v) {
    if (v == confirmButton) {
      // A tap for which ReportUtils.isRapidClick returns true sends no request.
      if (ReportUtils.isRapidClick()) {
        return;
      }
      // Result mode opens the chest by chestId through ChestCallback; queued mode requests the
      // bonus token, and ChestResponseCallback turns that reply into a ChestResult.
      if (this.hasResult) {
        String userId = UserManager.instance.getUserId();
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("",
                "") + chestId);
        ChestOpenRequest request = new ChestOpenRequest(userId, chestInfo.appId, chestInfo.gameKey,
            chestId, new ChestCallback(this));
        HttpManager.getInstance().send(request);
      } else {
        TokenRequest request = new TokenRequest(chestItem.bonusId, new ChestResponseCallback(this));
        HttpManager.getInstance().send(request);
      }
    } else if (v == closeButton) {
      // Because both values are null, the listener gets null, which ChestEventHandler handles by
      // finishing the current chest.
      pendingResult = null;
      pendingReward = null;
      dismiss();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // onDismiss reaches the listener before the result, so ChestEventHandler clears manager.dialog
    // before it handles the outcome.
    if (listener != null) {
      listener.onDismiss(dialog);
      if (this.hasResult) {
        listener.onRedeemResult(pendingReward);
      } else {
        listener.onChestResult(pendingResult);
      }
    }
    confirmButton.setClickable(true);
  }

  @Override
  public void onShow(DialogInterface dialog) {
    // A queued-mode dialog with no item dismisses at once.
    if (chestItem == null && !this.hasResult) {
      dismiss();
    }
    if (this.hasResult) {
      if (contentLayout != null) {
        contentLayout.setVisibility(View.VISIBLE);
      }
      if (confirmButton != null) {
        confirmButton.setVisibility(View.VISIBLE);
        if (confirmButton != null) {
          confirmButton.setEnabled(true);
        }
      }
    } else {
      // Queued mode loads the closed-chest image and posts ChestShowTask after 1000 ms, which
      // requires handler to be assigned by then.
      if (chestImage != null) {
        Uri glbUri = chestImage.resourceUri(R.drawable.ccuuoo);
        chestImage.loadUri(glbUri, null);
        handler.postDelayed(new ChestShowTask(this), 1000L);
      }
    }
  }

  /**
   * Not created in this class; dismissWithResult, ChestResponseCallback and onShow all post to it,
   * so it must be set before the dialog is shown.
   */
  public Handler handler;
}

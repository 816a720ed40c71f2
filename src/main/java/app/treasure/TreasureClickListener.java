/*
 * Dispatches clicks for treasure-box views, choosing the behaviour by the action code given at
 * construction. target, arg and extra are untyped and are cast per action, so each caller must
 * pass the matching types. Action 0 handles the countdown label on a BoxRewardGoldDialog page, 1
 * redeems a mixed treasure box, 2 swaps two layouts, and any other value may remove a panel cell.
 * Most branches pass the work on to presenters, view models and HttpManager, whose replies arrive
 * through the LiveData field set on each request.
 */
package app.treasure;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog11.CellPanelContract;
import app.dialog11.LayoutCell;
import app.dialog11.PanelManager;
import app.handlers.TaskRunnable;
import app.live.net.RedeemRequest;
import app.live.net.TokenRequest;
import app.live.room.LiveRoomFragment3;
import app.logging.LogHolder;
import app.net3.ApiManager;
import app.stats3.ReportUtils;
import app.ui.theme.ThemeConfig;
import app.util2.ChatUtils;

import boxapi.ClaimBoxRequest;

import chatpage.ChatPageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.ChestManager;
import com.valnelor.video.chat.bonus.gold.BoxRewardGoldDialog;
import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.mixedtreasurebox.MixedTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.mixedtreasurebox.viewmodel.MixedTreasureBoxViewModel;
import com.valnelor.video.chat.presenter.official.ILiveOfficialPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;
import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantQueue;
import com.valnelor.video.chat.presenter.treasurependant.viewmodel.TreasureBoxViewModel;

import profile.UserProfile;
import profilecard.ProfileCardController;

import util.strings.StringDecoder;

public final class TreasureClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick, so one listener class serves several unrelated screens.
    */
   public final int action;
   public final Object target;
   public final Object arg;
   public final Object extra;

   /**
    * The argument order differs from the field order: action comes last.
    */
   public TreasureClickListener(Object target, Object arg, Object extra, int action) {
      this.action = action;
      this.target = target;
      this.arg = arg;
      this.extra = extra;
   }

   @Override
   public final void onClick(View v) {
      switch(this.action) {
      case 0: {
         BoxRewardGoldDialog.MyPagerAdapter adapter = (BoxRewardGoldDialog.MyPagerAdapter)this.target;
         TreasurePendantQueue.TreasureMessage message = (TreasurePendantQueue.TreasureMessage)this.arg;
         BoxRewardGoldDialog.MyPagerAdapter.ViewHolder holder = (BoxRewardGoldDialog.MyPagerAdapter.ViewHolder)this.extra;
         // A click on any view other than tv_timer, or one with no helper or no message, does
         // nothing.
         if (adapter.outer.pendingTask != null && message != null && v.getId() == R.id.tv_timer) {
            // the box's state, kind and countdown flag as BoxRewardGoldDialog shows them: pendingState 1 counts down,
            // showFlag 2 once the countdown is over (CountdownTimer), rewardCount the box's kind (0-3)
            int status = message.pendingState;
            // This is a box whose countdown has finished: it is opened or claimed, the click is
            // reported, and the dialog is closed.
            if (status == 1 && message.showFlag == 2) {
               // pendingTask must be a RewardDialogHelper here, or the cast throws.
               RewardDialogHelper helper = (RewardDialogHelper)adapter.outer.pendingTask;
               // When CommonsSDK.isRestricted() is true nothing is sent or reported, but the
               // dialog is still dismissed below.
               if (!CommonsSDK.isRestricted()) {
                  TreasurePendantPresenter presenter = helper.presenter;
                  if (presenter != null && presenter.fragment != null && presenter.viewModel != null) {
                     String boxId = message.messageId;
                     // A fresh ChestItem replaces any earlier active pendant and is filled only if
                     // the box id is still in the queue.
                     presenter.activePendant = new ChestManager.ChestItem();
                     TreasurePendantQueue.TreasureMessage found = presenter.queue.findMessage(boxId);
                     if (found != null) {
                        ChestManager.ChestItem info = presenter.activePendant;
                        // showFlag 2 marks the item with status 3, and any other value with -1.
                        info.status = found.showFlag == 2 ? 3 : -1;
                        info.userNickname = found.roomId;
                        info.id = info.bonusId = found.messageId;
                        info.userId = found.avatar;
                        info.rewardCount = found.rewardCount;
                        info.rewardName = found.rewardName;
                        info.rewardIcon = found.rewardIcon;
                        info.startTime = found.startTime;
                        info.endTime = found.endTime;
                        info.duration = found.duration;
                        // The level comes from the presenter's own classification of the queued
                        // copy.
                        info.level = presenter.classifyMessage(found);
                        presenter.activePendant.openType = found.openType;
                     }
                     StringDecoder.decode("", "");
                     // Read from the clicked message, not from the queued copy: 0 opens with the
                     // box token, 2 claims with the room and live ids, and any other value sends
                     // no request.
                     int openType = message.openType;
                     if (openType == 0) {
                        TreasureBoxViewModel viewModel = presenter.viewModel;
                        ApiManager.BaseRequest request = new TokenRequest(message.messageId, message.token);
                        // The reply is published to the view model's openResultLiveData rather
                        // than returned here.
                        request.liveData = viewModel.openResultLiveData;
                        HttpManager.getInstance().send(request);
                     } else if (openType == 2) {
                        TreasureBoxViewModel viewModel = presenter.viewModel;
                        ApiManager.BaseRequest request = new ClaimBoxRequest(message.messageId, presenter.fragment.getRoomId(), ((LiveRoomFragment3)presenter.fragment).liveId);
                        request.liveData = viewModel.claimResultLiveData;
                        HttpManager.getInstance().send(request);
                     }
                     if (presenter.activePendant != null) {
                        int level = presenter.classifyMessage(message);
                        String roomId = presenter.fragment.getRoomId();
                        // Role 1 marks the host and 2 a viewer; both report calls pass the
                        // constant 5.
                        int role = ((LiveRoomFragment3)presenter.fragment).isHost ? 1 : 2;
                        ChestManager.ChestItem info = presenter.activePendant;
                        // Takes bonusId and userId from the active pendant and the rest from the
                        // clicked message.
                        ReportUtils.reportBoxClick(roomId, role, info.bonusId, 0, level, 5, info.userId, message.rewardCount, message.pendingState, message.roomId, message.level, 0);
                     } else {
                        ReportUtils.reportBoxClick(presenter.fragment.getRoomId(), ((LiveRoomFragment3)presenter.fragment).isHost ? 1 : 2, "", 0, 0, 5, message.avatar,
                                message.rewardCount, message.pendingState, message.roomId, message.level, 0);
                     }
                  }
               }
               // Dismissed whether or not a request was sent.
               adapter.outer.dismiss();
            } else if (status == 0) {
               // For a box that is not yet counting down, rewardCount picks the action: 1 opens
               // the treasure panel, 2 shows a user's profile card and 3 runs a delayed task.
               int actionType = message.rewardCount;
               if (actionType == 1) {
                  RewardDialogHelper helper = (RewardDialogHelper)adapter.outer.pendingTask;
                  if (!CommonsSDK.isRestricted()) {
                     TreasurePendantPresenter presenter = helper.presenter;
                     if (presenter != null && presenter.fragment != null) {
                        // Marked as clicked before the disabled check, so it is set even when no
                        // panel opens.
                        presenter.hasClicked = true;
                        LiveRoomFragment3 page = (LiveRoomFragment3)presenter.fragment;
                        // With the pendant disabled, a toast is shown only when the queue is
                        // empty; otherwise the click only dismisses the dialog.
                        if (!page.pendantDisabled) {
                           boolean official = page.isOfficialLive();
                           // Only a watched official live routes through officialPresenter, and a
                           // null official presenter then means no panel at all.
                           if (((LiveRoomFragment3)presenter.fragment).getLiveType() == LiveType.WATCH_LIVE) {
                              if (official) {
                                 ILiveOfficialPresenter officialPresenter = ((LiveRoomFragment3)presenter.fragment).officialPresenter;
                                 if (officialPresenter != null) {
                                    officialPresenter.showTreasurePanel();
                                 }
                              } else {
                                 presenter.fragment.showTreasurePanel();
                              }
                           } else {
                              presenter.fragment.showTreasurePanel();
                           }
                        } else if (presenter.queue.count() == 0) {
                           ChatPageView chatPage = presenter.fragment;
                           String tip = StringDecoder.decode("", "");
                           ((LiveRoomFragment3)chatPage).showToast(tip);
                        }
                     }
                  }
                  // Dismissed for action 1 whether or not a panel was shown.
                  adapter.outer.dismiss();
               } else if (actionType == 2) {
                  // The dialog stays open on this path, unlike actions 1 and 3.
                  long currentTimeMillis = System.currentTimeMillis();
                  BoxRewardGoldDialog dialog = adapter.outer;
                  // ignore repeated clicks within 1.5 seconds
                  if (currentTimeMillis - dialog.lastClickTime > 1500L) {
                     // Re-reads the clock instead of reusing currentTimeMillis; this value starts
                     // the next 1.5 s window.
                     dialog.lastClickTime = System.currentTimeMillis();
                     RewardDialogHelper helper = (RewardDialogHelper)adapter.outer.pendingTask;
                     if (!CommonsSDK.isRestricted()) {
                        TreasurePendantPresenter presenter = helper.presenter;
                        if (presenter != null) {
                           ChatPageView chatPage = presenter.fragment;
                           if (chatPage != null) {
                              String targetUserId = message.targetUserId;
                              // A user who cannot be found is logged with the target id, and
                              // nothing is shown.
                              UserProfile profile = ((LiveRoomFragment3)chatPage).findUser(targetUserId);
                              if (profile != null) {
                                 ProfileCardController card = presenter.fragment.getProfileCard();
                                 if (card != null) {
                                    card.setListener(null);
                                    card.show(profile);
                                 }
                              } else {
                                 LogHolder.error(TreasurePendantPresenter.TAG,
                                         StringDecoder.decode("", "") + message.targetUserId);
                              }
                           }
                        }
                     }
                  }
               } else if (actionType == 3) {
                  // The task with code 27 runs on the item view 300 ms later, after the dismiss on
                  // the next line has already been requested.
                  holder.itemView.postDelayed(new TaskRunnable(adapter, message, 27), 300L);
                  adapter.outer.dismiss();
               }
            } else if (message.showFlag < 2) {
               TreasurePendantPresenter presenter = ((RewardDialogHelper)adapter.outer.pendingTask).presenter;
            }
         }
         break;
      }
      case 1: {
         MixedTreasureBoxPresenter presenter = (MixedTreasureBoxPresenter)this.target;
         BaseDialog dialog = (BaseDialog)this.arg;
         ThemeConfig box = (ThemeConfig)this.extra;
         // The dialog closes before the redeem request is sent, so it stays closed whatever the
         // reply.
         dialog.dismiss();
         MixedTreasureBoxViewModel viewModel = presenter.viewModel;
         String roomId = presenter.host.getRoomId();
         String boxId = box.boxId;
         String token = box.token;
         // The redeem is keyed by the box id, the current room and the box token, and its reply
         // goes to treasureBoxInfo.
         ApiManager.BaseRequest request = new RedeemRequest(boxId, roomId, token);
         request.liveData = viewModel.treasureBoxInfo;
         HttpManager.getInstance().send(request);
         break;
      }
      case 2: {
         MixedTreasureBoxPresenter presenter = (MixedTreasureBoxPresenter)this.target;
         // Both views are cast to ConstraintLayout, so the caller must pass those layouts as arg
         // and extra.
         View shown = (ConstraintLayout)this.arg;
         View hidden = (ConstraintLayout)this.extra;
         ThemeConfig box = presenter.treasureData;
         if (box != null) {
            // Reloads the box icon with -1 and no listener, but only when treasure data exists.
            presenter.contentView.loadImageWithListener(box.iconUrl, -1, null);
         }
         // 4 is View.INVISIBLE, which keeps the hidden layout's space, and 0 is View.VISIBLE.
         hidden.setVisibility(4);
         shown.setVisibility(0);
         break;
      }
      // Every action other than 0, 1 and 2 lands here, so any other code is handled as a
      // panel-cell click.
      default: {
         PanelManager adapter = (PanelManager)this.target;
         LayoutCell item = (LayoutCell)this.arg;
         CellPanelContract listener = (CellPanelContract)this.extra;
         // A hidden cell is removed at once; a visible one is removed only when isFastClick
         // returns false for the adapter's last recorded time, which is then reset to now.
         if (!item.visible || !CommonsSDK.isFastClick(adapter.shownAt)) {
            adapter.shownAt = System.currentTimeMillis();
            listener.removeCell(item.cellId);
         }
         break;
      }
      }

   }
}

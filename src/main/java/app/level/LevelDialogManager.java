/*
 * Shows the level guide, award and result dialogs for a live room and chains them together. Each
 * show call first takes a slot from a DialogRequest: the guide uses guideCheck, while the award
 * and result dialogs share resultCheck. Every dialog gets this manager as its dismissListener, so
 * onDialogShown returns the slot, drops the weak reference and then reacts. A guide closed with
 * reason 2 sends a gift, and an award closed with any reason other than 1 opens the result dialog.
 * Once destroy() has run, no new dialog is created.
 */
package app.level;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import chatpage.ChatPageView;
import app.settings3.PrefsStore;
import app.download2.CallbackDispatcher;
import app.live.room.LiveRoomFragment3;
import app.net.json.Settings2;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.report4.DialogRequest;
import com.hl.game.GameBaseDialog;
import com.hl.game.TempletRewardMsgContent;
import com.hl.game.leveltemplet.dialog.LevelTempletAwardDialog;
import com.hl.game.leveltemplet.dialog.LevelTempletGuideDialog;
import com.hl.game.leveltemplet.dialog.LevelTempletResultDialog;
import com.hl.livesdk.ChatFraSdk;
import com.valnelor.video.chat.presenter.act.ActPresenter;

import java.lang.ref.WeakReference;
import java.util.Objects;

import game.DialogCallback;
import game.SignedRequest;

public class LevelDialogManager implements DialogCallback {
   /**
    * Dialogs are held weakly, so a dialog counts as showing only while its referent is alive, and
    * callers also check isActive before dismissing it.
    */
   public WeakReference<GameBaseDialog<SignedRequest.ParsedResult>> awardDialog;
   public Context context;
   public boolean destroyed;
   /** Set by the owner when it lets go of this manager (ActPresenter), just before destroy(). */
   public boolean released;
   public boolean enabled;
   public WeakReference<GameBaseDialog<Boolean>> guideDialog;
   /**
    * Gates the guide dialog, while resultCheck gates both the award dialog and the result dialog.
    */
   public DialogRequest guideCheck;
   /**
    * showGuideDialog stores this even when no guide is shown, and onDialogShown casts it to a
    * CallbackDispatcher whose target must be an ActPresenter.
    */
   public LevelDialogManager.ActionListener listener;
   public Handler mHandler;
   public WeakReference<GameBaseDialog<SignedRequest.ParsedResult>> resultDialog;
   public DialogRequest resultCheck;
   public PrefsStore rewardManager;
   public String sessionId;

   public LevelDialogManager(Context context, boolean enabled, DialogRequest guideCheck, DialogRequest resultCheck, String sessionId) {
      this.context = context;
      this.enabled = enabled;
      this.rewardManager = PrefsStore.getInstance(context);
      this.guideCheck = guideCheck;
      this.resultCheck = resultCheck;
      this.sessionId = sessionId;
      this.mHandler = AppUtils.getHandler(this.context);
   }

   @Override
   public void onDialogShown(GameBaseDialog dialog) {
      // Award and result dialogs return the resultCheck slot and the guide returns guideCheck,
      // while other dialog types return nothing.
      boolean isAward = dialog instanceof LevelTempletAwardDialog;
      if (!isAward && !(dialog instanceof LevelTempletResultDialog)) {
         if (dialog instanceof LevelTempletGuideDialog) {
            DialogRequest guideCheck = this.guideCheck;
            if (guideCheck != null) {
               guideCheck.release(this);
            }
         }
      } else {
         DialogRequest resultCheck = this.resultCheck;
         if (resultCheck != null) {
            resultCheck.release(this);
         }
      }

      boolean isGuide = dialog instanceof LevelTempletGuideDialog;
      if (isGuide) {
         this.guideDialog = null;
      } else if (isAward) {
         this.awardDialog = null;
      } else if (dialog instanceof LevelTempletResultDialog) {
         this.resultDialog = null;
      }

      if (isGuide) {
         LevelDialogManager.ActionListener listener = this.listener;
         if (listener != null) {
            ActPresenter presenter = (ActPresenter) ((CallbackDispatcher) listener).getTarget();
            Objects.requireNonNull(presenter);
            // Reason 2 with a live-room state that exists and is not closed sends a gift with a
            // Settings2 whose first field is 2, and any other reason only ends the guide.
            if (dialog.dismissReason == 2 && presenter.liveFragment.getState() != null && !presenter.liveFragment.getState().isClosed()) {
               ChatPageView chatView = presenter.liveFragment;
               if (chatView != null) {
                  ChatFraSdk sdk = (LiveRoomFragment3) chatView;
                  Settings2.Builder builder = new Settings2.Builder();
                  builder.first = 2;
                  sdk.sendGift(null, new Settings2(builder));
               }
            }
         }
      }

      // a finished award dialog is followed by the result dialog
      if (dialog.dismissReason != 1 && isAward) {
         SignedRequest.ParsedResult result = (SignedRequest.ParsedResult) dialog.result;
         // This runs after the release above, so the award's own hold on resultCheck has already
         // been returned when the result dialog asks for it.
         if (!this.destroyed && this.context != null && this.canShow(this.resultCheck)) {
            if (this.isShowing(this.resultDialog) && ((GameBaseDialog) this.resultDialog.get()).isActive()) {
               ((GameBaseDialog) this.resultDialog.get()).dismiss();
               ((GameBaseDialog) this.resultDialog.get()).dismissListener = null;
            }

            LevelTempletResultDialog resultDialog = new LevelTempletResultDialog(result, this.context);
            this.resultDialog = new WeakReference(resultDialog);
            resultDialog.dismissListener = this;
            resultDialog.showDialog();
         }

         this.awardDialog = null;
      }

   }

   /**
    * Closes each of the three dialogs that is still alive and active and clears its reference, but
    * unlike the show methods it leaves dismissListener set.
    */
   public void dismissAll() {
      if (this.isShowing(this.awardDialog) && ((GameBaseDialog) this.awardDialog.get()).isActive()) {
         ((GameBaseDialog) this.awardDialog.get()).dismiss();
         this.awardDialog = null;
      }

      if (this.isShowing(this.resultDialog) && ((GameBaseDialog) this.resultDialog.get()).isActive()) {
         ((GameBaseDialog) this.resultDialog.get()).dismiss();
         this.resultDialog = null;
      }

      if (this.isShowing(this.guideDialog) && ((GameBaseDialog) this.guideDialog.get()).isActive()) {
         ((GameBaseDialog) this.guideDialog.get()).dismiss();
         this.guideDialog = null;
      }

   }

   /** The owner is gone: show nothing more, and close what is showing. */
   public void destroy() {
      this.destroyed = true;
      this.dismissAll();
   }

   /**
    * Checks only that the referent still exists, not whether the dialog is active.
    */
   public final boolean isShowing(WeakReference reference) {
      return reference != null && reference.get() != null;
   }

   /**
    * Offers the guide only for a level from 1 to maxLevel that is above the last level stored for
    * this user, enabled flag and id. With maxLevel 5 and a stored 2, level 3 gives true, while
    * levels 2 and 6 give false. It also gives false when there is no PrefsStore.
    */
   public boolean shouldShowGuide(int level, int maxLevel, String id) {
      if (level >= 1 && level <= maxLevel && this.rewardManager != null) {
         int lastLevel = this.rewardManager.getLastLevel(UserManager.instance.getUserId(), this.enabled, id);
         return level > lastLevel;
      } else {
         return false;
      }
   }

   public void showGuideDialog(int level, int maxLevel, String id, LevelDialogManager.ActionListener listener) {
      if (!this.destroyed) {
         if (this.context != null) {
            // An earlier guide that is still active is dismissed and loses its listener before a
            // new one can be created.
            if (this.isShowing(this.guideDialog) && ((GameBaseDialog) this.guideDialog.get()).isActive()) {
               ((GameBaseDialog) this.guideDialog.get()).dismiss();
               ((GameBaseDialog) this.guideDialog.get()).dismissListener = null;
            }

            this.listener = listener;
            // shouldShowGuide runs before canShow, so a guideCheck slot is taken only when the
            // level qualifies.
            if (this.shouldShowGuide(level, maxLevel, id) && this.canShow(this.guideCheck)) {
               LevelTempletGuideDialog guideDialog = new LevelTempletGuideDialog(this.context, this.enabled, level, id, this.sessionId);
               this.guideDialog = new WeakReference(guideDialog);
               guideDialog.dismissListener = this;
               guideDialog.showDialog();
            }
         }
      }
   }

   public final void showAwardDialog(TempletRewardMsgContent content, String text) {
      if (!this.destroyed && this.context != null) {
         if (content != null) {
            // An empty or null text shows nothing and takes no slot, because TextUtils.isEmpty is
            // checked before canShow.
            if (!TextUtils.isEmpty(text) && this.canShow(this.resultCheck)) {
               if (this.isShowing(this.awardDialog) && ((GameBaseDialog) this.awardDialog.get()).isActive()) {
                  ((GameBaseDialog) this.awardDialog.get()).dismiss();
                  ((GameBaseDialog) this.awardDialog.get()).dismissListener = null;
               }

               LevelTempletAwardDialog awardDialog = new LevelTempletAwardDialog(this.context, content, text, this.enabled, this.sessionId);
               this.awardDialog = new WeakReference(awardDialog);
               awardDialog.dismissListener = this;
               awardDialog.showDialog();
            }
         }
      }
   }

   /**
    * A null request means nothing is shown. Otherwise tryAcquire decides, with this manager as the
    * argument that release later receives.
    */
   public final boolean canShow(DialogRequest request) {
      return request != null ? request.tryAcquire(this) : false;
   }

   public interface ActionListener {
   }
}

/*
 * Handles the server's answer to a gift send and updates the host's send state. All the work is
 * posted to the host's main handler and is skipped when the host has no context. A code of 1 with
 * a parsed gift info is routed by its status. Status 1 runs the success path: success handling, an
 * optional popup, a playback notice, an optional danmaku broadcast and a badge update, ending at
 * host status 9. Statuses 0, 688 and any other value show a toast, reset sending and set status
 * 10. Every other code or result type is reported, logged and also ends at status 10.
 */
package app.chat.send;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.gift3.GiftListCache;
import app.gift3.GiftMessageRequest;
import app.gift3.PlaybackNotifier;
import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.listener2.Callback;
import app.bootstrap.UrlUtils;
import events.MessageBus;
import app.format.TextHelper;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.prefs.ConfigPrefs;
import context.ConfigManager;

import com.highlive.live.R;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.msgcontent.DanmakuMsgContent;
import com.tallavik.immsgmodel.BaseContent;

import java.util.Objects;

public class SendResultCallback implements Callback {
   public final ErrorHandler host;
   public final ChatItemWrapper request;
   /**
    * Passed unchanged as the last argument of every reportSend call, on both the success and the
    * error path.
    */
   public final int mode;
   public final Product checker;
   public final SendGiftTargetInfo target;
   /**
    * Handed to the playback notifier together with the request when a send succeeds.
    */
   public final String sessionKey;
   /**
    * Gates the host's retryCallback.onRetry: it runs only when this flag is true and the callback
    * is set, on every path that ends or fails the send.
    */
   public final boolean notifyOnEnd;

   public SendResultCallback(ErrorHandler host, ChatItemWrapper request, int mode, Product checker, SendGiftTargetInfo target, String sessionKey, boolean notifyOnEnd) {
      this.host = host;
      this.request = request;
      this.mode = mode;
      this.checker = checker;
      this.target = target;
      this.sessionKey = sessionKey;
      this.notifyOnEnd = notifyOnEnd;
   }

   @Override
   public void onResult(final int code, final Object result) {
      // Everything is posted to the host's main handler, so the status changes, toasts and message
      // posts below run on that handler's thread, not the caller's.
      this.host.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            ErrorHandler host = SendResultCallback.this.host;
            if (host != null) {
               String tag = ErrorHandler.TAG;
               // Without a context nothing is reported and the host's status is left as it was.
               if (host.context != null) {
                  // Only code 1 together with a ParsedInfo enters the status switch; code 1 with
                  // any other result falls through to the generic error report below.
                  if (code == 1 && result instanceof GiftMessageRequest.ParsedInfo) {
                     GiftMessageRequest.ParsedInfo info = (GiftMessageRequest.ParsedInfo) result;
                     ErrorHandler.reportSend(host, StringDecoder.decode("", ""), SendResultCallback.this.request.getPendingState(), code, info == null ? "" : info.toString(), SendResultCallback.this.mode);
                     int status = info.status;
                     if (status == 1) {
                        // The product's validity picks which of the two success handlers consumes
                        // the parsed info and target.
                        if (SendResultCallback.this.checker.isValid()) {
                           ErrorHandler.handleValidSuccess(SendResultCallback.this.host, SendResultCallback.this.checker, info, SendResultCallback.this.target);
                        } else {
                           ErrorHandler.handleDefaultSuccess(SendResultCallback.this.host, SendResultCallback.this.checker, info, SendResultCallback.this.target);
                        }

                        if (ErrorHandler.shouldShowNotice(SendResultCallback.this.host, info.source)) {
                           ErrorHandler.showGiftPopup(SendResultCallback.this.host, SendResultCallback.this.checker, info);
                        }

                        // The request is stamped with server values before the playback notifier
                        // sees it: count gets info.timestamp cast to int and timestamp gets
                        // info.total.
                        SendResultCallback.this.request.count = (int) info.timestamp;
                        SendResultCallback.this.request.timestamp = info.total;
                        PlaybackNotifier notifier = SendResultCallback.this.host.playbackNotifier;
                        if (notifier != null) {
                           notifier.notifyWithSource(SendResultCallback.this.request, SendResultCallback.this.sessionKey);
                        }

                        // The chat broadcast of the gift is sent only when the host's
                        // noticeEnabled flag is set.
                        if (SendResultCallback.this.host.noticeEnabled) {
                           String text;
                           // In a private room the message text also carries the gift target's
                           // room id; otherwise it carries only the sender's nickname.
                           if (SendResultCallback.this.host.isPrivateRoom()) {
                              text = ResourceHelper.getInstance().getFormattedString(R.string.danmaku_gift_private_room, UserManager.instance.getUser().nickname, SendResultCallback.this.host.giftTarget.roomId);
                           } else {
                              text = ResourceHelper.getInstance().getFormattedString(R.string.danmaku_gift_sent, UserManager.instance.getUser().nickname);
                           }

                           int adminFlag = UserManager.instance.getUser().isAdmin;
                           // The message carries the current user's id, a URL built on the static
                           // host, the gift list cache's pageSize, the constant 2 and the user's
                           // admin flag.
                           BaseContent content = new DanmakuMsgContent(text, UserManager.instance.getUserId(), StringDecoder.decode("", ""), UrlUtils.getStaticHost() + StringDecoder.decode("", ""), GiftListCache.getInstance().pageSize, 2, adminFlag);
                           content.getCommonData().nameTailLightBean = UserManager.instance.getUser().nameTailLight;
                           RoomInfo user = UserManager.instance.getUser();
                           BaseContent.NobilityResourceInfo resourceInfo = null;
                           // The nobility resource is copied only when both the user and its
                           // nobility info exist; otherwise the content's common data keeps its
                           // own value.
                           if (user != null) {
                              BaseContent.NobilityVipInfo vipInfo = user.nobilityInfo;
                              if (vipInfo != null) {
                                 resourceInfo = vipInfo.resourceInfo;
                              }
                           }

                           if (resourceInfo != null) {
                              content.getCommonData().nobilityResourceInfo = resourceInfo;
                           }

                           // The content is marked as the user's own message before it goes onto
                           // the message bus.
                           content.setIsMine(true);
                           MessageBus.getInstance().post(content);
                           // Throws if ConfigManager has no instance, before the first-click flag
                           // is cleared.
                           Objects.requireNonNull(ConfigManager.getInstance());
                           ConfigPrefs.setFirstClickGiftInLive(ConfigManager.instance, false);
                        }

                        // When info.timestamp is below 1 (for example 0), the pending state is
                        // cleared, sending is reset, the retry callback may run and finishSend is
                        // called. With 1 or more these steps are skipped and the host keeps its
                        // sending state.
                        if (info.timestamp < 1L) {
                           ErrorHandler.clearPending(SendResultCallback.this.host);
                           SendResultCallback.this.host.resetSending();
                           if (SendResultCallback.this.notifyOnEnd && SendResultCallback.this.host.retryCallback != null) {
                              SendResultCallback.this.host.retryCallback.onRetry();
                           }

                           SendResultCallback.this.host.finishSend();
                        }

                        // The badge is updated only in private rooms, with false as its flag.
                        if (SendResultCallback.this.host.isPrivateRoom()) {
                           ErrorHandler.updateBadge(SendResultCallback.this.host, SendResultCallback.this.checker, false);
                        }

                        // Status 9 marks a finished success; every failure path below sets 10.
                        SendResultCallback.this.host.status = 9;
                        SendResultCallback.this.host.setStatusText("");
                        ErrorHandler.finishGift(SendResultCallback.this.host, SendResultCallback.this.checker);
                     } else if (status == 0) {
                        // Called through a null reference, exactly as the compiled code does.
                        ((TextHelper) null).showToast(R.string.gift_send_failed, SendResultCallback.this.host.context, 1000);
                        // Status 0 and status 688 differ only in the toast text shown before this
                        // reset.
                        SendResultCallback.this.host.resetSending();
                        if (SendResultCallback.this.notifyOnEnd && SendResultCallback.this.host.retryCallback != null) {
                           SendResultCallback.this.host.retryCallback.onRetry();
                        }

                        SendResultCallback.this.host.status = 10;
                        SendResultCallback.this.host.setStatusText("");
                     } else if (status == 688) {
                        ((TextHelper) null).showToast(R.string.gift_send_rejected, SendResultCallback.this.host.context, 1000);
                        SendResultCallback.this.host.resetSending();
                        if (SendResultCallback.this.notifyOnEnd && SendResultCallback.this.host.retryCallback != null) {
                           SendResultCallback.this.host.retryCallback.onRetry();
                        }

                        SendResultCallback.this.host.status = 10;
                        SendResultCallback.this.host.setStatusText("");
                     } else {
                        ((TextHelper) null).showToast(R.string.gift_send_failed, SendResultCallback.this.host.context, 1000);
                        // Unlike the two cases above, status 10 is set here before the retry
                        // callback runs, not after.
                        SendResultCallback.this.host.resetSending();
                        SendResultCallback.this.host.status = 10;
                        SendResultCallback.this.host.setStatusText("");
                        if (SendResultCallback.this.notifyOnEnd && SendResultCallback.this.host.retryCallback != null) {
                           SendResultCallback.this.host.retryCallback.onRetry();
                        }
                     }

                     // Returning here keeps a parsed result out of the generic error report below.
                     return;
                  }

                  // Reached for any code other than 1, or for code 1 without a ParsedInfo; the
                  // error text comes from extractError rather than from the result's toString.
                  ErrorHandler.reportSend(host, StringDecoder.decode("", ""), SendResultCallback.this.request.getPendingState(), code, ErrorHandler.extractError(SendResultCallback.this.host, result), SendResultCallback.this.mode);
                  ErrorHandler.logError(result);
                  SendResultCallback.this.host.resetSending();
                  if (SendResultCallback.this.notifyOnEnd && SendResultCallback.this.host.retryCallback != null) {
                     SendResultCallback.this.host.retryCallback.onRetry();
                  }

                  SendResultCallback.this.host.status = 10;
                  SendResultCallback.this.host.setStatusText("");
               }
            }

         }
      });
   }
}

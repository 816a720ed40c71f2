/*
 * Builds outgoing chat messages, sends them through the IM client, and fans incoming events out to
 * registered handlers. sendMessage maps a BaseMsg's messageCode to a letter, image, voice or group
 * content object. It fills in conversation type, target, push text and mention info, and routes
 * video messages through an upload/resolve step first. dispatchToIm wraps some contents in
 * VideoMessage and hands the result to IMManager with a callback that updates the message status
 * and the pendingMessages map. The class also tracks group and member states, the current group
 * detail, a sliding send-rate window and the rules that decide whether a local notification is
 * shown for a received letter.
 */
package app.chat6;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.net3.RequestManager;
import app.net3.BadgeStyle;
import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.FeedBO;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.GroupTxtMsgContent;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.valnelor.video.chat.wordcheck.WordChecker;
import com.live.imutil.IMManager;
import com.tallavik.immsgmodel.VideoMessage;

import app.config10.RemoteConfig;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.bridge3.AppBridge;
import app.report4.AppUtils;
import app.reporting.ReportManager;
import app.format.TextHelper;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.gift3.GiftMessageRequest;
import app.chat.sync.ConversationManager;
import app.chat.sync.PrivilegeCache;
import app.logging.FileLogger;
import app.logging.NetworkMonitor;
import app.task5.MainHandler;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.request2.RecordRequest;
import app.request2.RoomEnterRequest;
import app.request2.ServerTimeRequest2;
import app.net3.UserManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;

import util.strings.StringDecoder;
import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageSender {
   /**
    * Single shared instance, created lazily by getInstance under instanceLock.
    */
   public static ChatMessageSender instance;
   public static String instanceLock = StringDecoder.decode("", "");
   /**
    * Group id to state (only 0 or 1 is stored, see setGroupState); read and written under this
    * object's monitor.
    */
   public HashMap<String, Integer> groupStates = new HashMap<>();
   /**
    * User id to state in the range 0..2; written inside the runnable posted by setMemberState.
    */
   public HashMap<String, Integer> memberStates = new HashMap<>();
   /**
    * Last detail passed to updateGroupDetail; isCurrentRoom and getCurrentGroupId treat it as
    * current only when its status is 1.
    */
   public GroupDetailBo groupDetail = new GroupDetailBo();
   /**
    * Minimum gap in whole seconds between server-time requests checked by isIntervalElapsed; 0
    * disables the check.
    */
   public long minIntervalSeconds = 0L;
   /**
    * Millisecond timestamp compared against in isIntervalElapsed.
    */
   public long lastSendTime = 0L;
   /**
    * Messages in flight keyed by BaseMsg.getCacheKey(); removed on IM success, IM error or when
    * the video resolve step ends.
    */
   public final ConcurrentHashMap<String, BaseMsg> pendingMessages = new ConcurrentHashMap<>();
   public final SendRateLimiter rateLimiter = new SendRateLimiter();
   /**
    * Handlers for incoming events; the notify methods walk this list from last to first while
    * holding its lock.
    */
   public ArrayList<LetterMsgHandler> conversationListeners = new ArrayList<>();
   /**
    * Send-progress listeners; also handed to every BaseMsg as sendListeners so the message can
    * report its own status changes.
    */
   public List<MsgSendListener> messageListeners = new ArrayList<>();
   /**
    * Threshold that notifyLetterReceived compares against the logged-in user's onlineCount.
    */
   public int requiredVersion = RemoteConfig.getLogLevel();
   /**
    * Source of the context and of the allowed-time check used by isSendAllowed.
    */
   public ReportManager quietHoursConfig = ReportManager.getInstance(AppRuntime.application);
   public IMManager.Sender imManager = IMManager.getInstance();

   /**
    * Double access is avoided by doing both the null check and the creation inside one
    * synchronized block, so concurrent first calls still share one instance.
    */
   public static ChatMessageSender getInstance() {
      synchronized (instanceLock) {
         if (instance == null) {
            instance = new ChatMessageSender();
         }

         return instance;
      }
   }

   /**
    * Entry point for sending a message; a null msg is ignored. The content type comes from
    * messageCode, and an unknown code leaves imMsg null, so the listeners are attached and
    * onUserUpdated runs but nothing is sent.
    */
   public void sendMessage(BaseMsg msg, UserInfo info, IMManager.MessageSendCallback callback) {
      if (msg != null) {
         // Code 1048587 is the only one marked with expireType 1; every other code resets it to 0,
         // overwriting any earlier value.
         if (msg.messageCode == 1048587) {
            msg.expireType = 1;
         } else {
            msg.expireType = 0;
         }

         // Swaps 50001 and 50003 with each other; any other status is left as is.
         if (msg.sendStatus == 50001) {
            msg.sendStatus = 50003;
         } else if (msg.sendStatus == 50003) {
            msg.sendStatus = 50001;
         }

         String KEY_TYPE = MessageJsonUtil.KEY_TYPE;
         MessageContent imMsg = null;
         switch (msg.messageCode) {
            case 1:
            case 2:
            case 14:
            // Text-like letter codes; the cast requires msg to be a LetterMsg, otherwise a
            // ClassCastException is thrown here.
            case 61: {
               LetterTxtMsgContent letterMsg = new LetterTxtMsgContent();
               letterMsg.setLetterMsg((LetterMsg)msg);
               imMsg = letterMsg;
               break;
            }
            case 5:
            case 62:
            case 1048581:
            case 1048592:
            case 1048595: {
               // For image codes localPath holds a JSON object; the image URL is read from one of
               // its fields, and an empty or unparsable localPath gives an empty URL.
               String content = msg.localPath;
               String imageUrl;
               if (!TextUtils.isEmpty(content)) {
                  try {
                     JSONObject obj = new JSONObject(content);
                     imageUrl = obj.optString(StringLookup.lookup("", ""));
                  } catch (JSONException e) {
                     e.printStackTrace();
                     imageUrl = "";
                  }
               } else {
                  imageUrl = "";
               }

               // The same URI is used for both thumbnail and full image, and the serialized msg
               // travels in the extra.
               ImageMessage imageMsg = ImageMessage.obtain(Uri.parse(imageUrl), Uri.parse(imageUrl));
               imageMsg.setExtra(MessageJsonUtil.serializeMsg(msg));
               imMsg = imageMsg;
               break;
            }
            case 20:
            case 1048596: {
               String audioInfo = msg.localPath;
               MessageJsonUtil.LetterInfo letterInfo = null;
               if (!TextUtils.isEmpty(audioInfo)) {
                  // localPath is parsed into a name used as the voice URI and a count used as the
                  // duration.
                  letterInfo = MessageJsonUtil.parseLetterInfo(audioInfo);
               }

               if (letterInfo != null) {
                  VoiceMessage voiceMessage = VoiceMessage.obtain(Uri.parse(letterInfo.name), letterInfo.count);
                  voiceMessage.setExtra(MessageJsonUtil.serializeMsg(msg));
                  imMsg = voiceMessage;
               } else if (ChatUtils.initialized) {
                  throw new IllegalArgumentException(StringLookup.lookup("", ""));
               }
               break;
            }
            case 1048577:
            case 1048585:
            case 1048587:
            case 1048588:
            case 1048589:
            case 1048590:
            case 1048593:
            case 1048597:
            case 1048616:
            case 1048617:
            case 1048624:
            case 1048627:
            case 1048628:
            case 1048633:
            // Group codes; msg must be a GroupMsg for the cast to succeed.
            case 1048637: {
               GroupTxtMsgContent groupMsg = new GroupTxtMsgContent();
               groupMsg.setGroupMsg((GroupMsg)msg);
               imMsg = groupMsg;
               break;
            }
            default:
               imMsg = null;
               break;
         }

         msg.sendListeners = this.messageListeners;
         msg.onUserUpdated(info, false);
         if (imMsg != null) {
            Conversation.ConversationType conversationType;
            String targetId;
            String disContent;
            // Group messages target groupMsg.targetId and prefix the display text with the sender
            // id and a newline; private messages target msg.title and carry no sender-id prefix.
            if (msg instanceof GroupMsg) {
               conversationType = Conversation.ConversationType.GROUP;
               GroupMsg groupMsg = (GroupMsg)msg;
               targetId = groupMsg.targetId;
               StringBuilder builder = new StringBuilder();
               builder.append(msg.senderId);
               builder.append("\n");
               androidx.appcompat.widget.c_2.D(builder, msg.nickname, "", "");
               disContent = builder.append(msg.displayText).toString();
               msg.avatar = groupMsg.extra;
               // retryCount 2 selects a fixed alias; otherwise the alias depends on whether the
               // target is the current room per isCurrentRoom.
               if (msg.retryCount == 2) {
                  msg.alias = ResourceHelper.getInstance().getString(R.string.ddiill);
               } else {
                  msg.alias = ResourceHelper.getInstance()
                     .getString(this.isCurrentRoom(groupMsg.targetId) ? R.string.jjbbii : R.string.jjbbhh);
               }
            } else {
               conversationType = Conversation.ConversationType.PRIVATE;
               targetId = msg.title;
               StringBuilder builder = new StringBuilder();
               androidx.appcompat.widget.c_2.D(builder, msg.nickname, "", "");
               disContent = builder.append(msg.displayText).toString();
               msg.alias = ResourceHelper.getInstance().getString(R.string.jjbbgg);
               msg.avatar = msg.linkUrl;
            }

            String disContentStr = MessageJsonUtil.resolveContent(msg, disContent);
            // Push text longer than 30 characters is cut and a suffix added; for example, 40
            // characters keep characters 0..30 (31 of them) plus the suffix, while exactly 30
            // characters pass unchanged.
            final String pushContent = (!TextUtils.isEmpty(disContentStr) && disContentStr.length() > 30
                  ? disContentStr.substring(0, 31) + StringDecoder.decode("", "")
                  : disContentStr);
            // extra is serialized here, before any later change to localPath in the video branch,
            // so the IM extra carries localPath as it is at this point.
            final String extra = MessageJsonUtil.serializeMsg(msg);
            // isPrivate takes precedence and mentions everyone; otherwise a non-empty atUserIds
            // list mentions only those users.
            if (msg.isPrivate) {
               imMsg.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null));
            } else if (msg.atUserIds != null && msg.atUserIds.size() != 0) {
               imMsg.setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.PART, msg.atUserIds, null));
            }

            // Listeners learn of the send with status 265 and progress 0 before any network work
            // starts.
            synchronized (this.messageListeners) {
               for (MsgSendListener l : this.messageListeners) {
                  l.onMsgSent(msg, 265, 0);
               }
            }

            String key = msg.getCacheKey();
            // Registered as pending before the send; later callbacks remove it by the same cache
            // key.
            this.pendingMessages.put(key, msg);
            // Codes 14, 1048590 and 1048593 are treated as video and need a parsed video info
            // before sending.
            boolean isVideoMsg = msg.messageCode == 14 || msg.messageCode == 1048590 || msg.messageCode == 1048593;
            if (!isVideoMsg) {
               boolean sensitive = false;
               // Only code 1048577 is checked for sensitive words; every other non-video code is
               // dispatched directly.
               if (msg.messageCode == 1048577) {
                  sensitive = WordChecker.getInstance().isSensitive(msg.displayText);
               }

               // A blocked message never reaches the IM client: the caller gets
               // RC_MSG_BLOCKED_SENSITIVE_WORD, the message status becomes 281 and a toast is
               // shown.
               if (sensitive) {
                  if (callback != null) {
                     callback.onError(null, RongIMClient.ErrorCode.RC_MSG_BLOCKED_SENSITIVE_WORD);
                  }

                  msg.onUserUpdated(info, false);
                  msg.onStatusChanged(281, false, null);
                  ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, 0);
               } else {
                  this.dispatchToIm(conversationType, targetId, imMsg, pushContent, extra, msg, callback);
               }
            } else {
               NormalVidInfo vidInfo1 = MessageJsonUtil.parseVidInfo(msg.localPath);
               // Unparsable video info throws when ChatUtils.initialized is set, otherwise the
               // send is dropped with the message still in pendingMessages.
               if (vidInfo1 == null) {
                  if (ChatUtils.initialized) {
                     throw new IllegalArgumentException(StringDecoder.decode("", ""));
                  }
                  return;
               }

               // The video has to be resolved first unless it already has a usable remote url.
               boolean needUpload = false;
               // needUpload is true only when localUrl is empty and either url is empty or kind is
               // not 1. For example, url set with kind 1 skips upload, while url set with kind 2
               // and no localUrl requires it.
               if (TextUtils.isEmpty(vidInfo1.url) || vidInfo1.kind != 1) {
                  needUpload = TextUtils.isEmpty(vidInfo1.localUrl);
               }

               if (needUpload) {
                  // Captured into a final local so the anonymous callback can pass it to
                  // dispatchToIm.
                  final MessageContent sendContent = imMsg;
                  vidInfo1.resolve(new VidInfo.ResolveCallback() {
                     // Upload progress goes both to the caller's callback and to every send
                     // listener, using the same status 265 as the initial notification.
                     @Override
                     public void onProgress(int progress) {
                        if (callback != null) {
                           callback.onProgress(progress);
                        }

                        synchronized (ChatMessageSender.this.messageListeners) {
                           for (MsgSendListener l : ChatMessageSender.this.messageListeners) {
                              l.onMsgSent(msg, 265, progress);
                           }
                        }
                     }

                     @Override
                     public void onSuccess(FeedBO feed) {
                        boolean cancel;
                        synchronized (ChatMessageSender.this.pendingMessages) {
                           cancel = msg.sendingFlag.get();
                           ChatMessageSender.this.pendingMessages.remove(msg.getCacheKey());
                        }

                        if (!cancel) {
                           // localPath is replaced with the resolved video info, then badge info
                           // is merged in before the IM send.
                           msg.localPath = MessageJsonUtil.serializeVidInfo(vidInfo1);
                           msg.localPath = ChatMessageSender.this.appendUserInfo(msg.localPath);
                           ChatMessageSender.this.dispatchToIm(
                              conversationType, targetId, sendContent, pushContent, extra, msg, callback
                           );
                        }
                     }

                     @Override
                     public void onComplete() {
                     }

                     @Override
                     public void onError(VidInfo.ErrorCode errorCode) {
                        AppUtils.logErrorWithTag(ChatMessageSender.instanceLock,
                           new StringBuilder().append(StringDecoder.decode("", ""))
                              .append(errorCode != null ? errorCode.toString() : StringDecoder.decode("", ""))
                              .toString());
                        boolean cancel;
                        synchronized (ChatMessageSender.this.pendingMessages) {
                           cancel = msg.sendingFlag.get();
                           ChatMessageSender.this.pendingMessages.remove(msg.getCacheKey());
                        }

                        if (!cancel) {
                           msg.onStatusChanged(261, false, null);
                           if (callback != null) {
                              callback.onError(null, RongIMClient.ErrorCode.UNKNOWN);
                           }
                        }
                     }

                     @Override
                     public void onUrlReady(String newUrl) {
                        boolean cancel;
                        synchronized (ChatMessageSender.this.pendingMessages) {
                           cancel = msg.sendingFlag.get();
                           ChatMessageSender.this.pendingMessages.remove(msg.getCacheKey());
                        }

                        if (!cancel) {
                           msg.onStatusChanged(261, false, null);
                           if (callback != null) {
                              callback.onError(null, null);
                           }
                        }
                     }
                  });
               } else {
                  // A video that needs no upload is sent right away, with badge info merged into
                  // localPath.
                  msg.localPath = this.appendUserInfo(msg.localPath);
                  this.dispatchToIm(conversationType, targetId, imMsg, pushContent, extra, msg, callback);
               }
            }
         }
      }
   }

   /**
    * Sends a letter through an HTTP gift-message request rather than the IM client, then maps the
    * server status to a message status. callback is called without a null check, so it must be
    * non-null.
    */
   public void sendLetterRequest(
      String uid, int count, BaseMsg msg, UserInfo user, Callback callback, String rongCloudId, String srcTieziId
   ) {
      msg.sendListeners = this.messageListeners;
      msg.onUserUpdated(user, false);
      // extraCode keeps its default unless msg.extraJson parses to a payload with a non-zero code;
      // for example, code 7 gives "7".
      String extraCode = StringDecoder.decode("", "");
      MessageJsonUtil.ExtraInfo extraInfo = MessageJsonUtil.parseExtra(msg.extraJson);
      if (extraInfo != null) {
         MessageJsonUtil.ExtraInfo.Payload payload = extraInfo.payload;
         if (payload != null) {
            int code = payload.code;
            if (code != 0) {
               extraCode = String.valueOf(code);
            }
         }
      }

      GiftMessageRequest letterRequest = new GiftMessageRequest(
         1, uid, msg.title, StringDecoder.decode("", ""), extraCode, TextHelper.concatIntString(count, ""), null, null, new Callback() {
         @Override
         public void onResult(int errorCode, Object obj) {
            // The caller's callback runs first; the message status is updated after it returns.
            callback.onResult(errorCode, obj);

            // Only errorCode 1 carries a ParsedInfo. Status 1 starts loading, and 0, 50005, 50006
            // and 50007 map to 272, 258, 259 and 273. Anything else, and any other errorCode,
            // becomes 261.
            if (errorCode == 1) {
               GiftMessageRequest.ParsedInfo parsedInfo = (GiftMessageRequest.ParsedInfo)obj;
               switch (parsedInfo.status) {
                  case 1:
                     msg.onLoadStarted();
                     break;
                  case 0:
                     msg.onStatusChanged(272, false, null);
                     break;
                  case 50005:
                     msg.onStatusChanged(258, false, null);
                     break;
                  case 50006:
                     msg.onStatusChanged(259, false, null);
                     break;
                  case 50007:
                     msg.onStatusChanged(273, false, null);
                     break;
                  default:
                     msg.onStatusChanged(261, false, null);
               }
            } else {
               msg.onStatusChanged(261, false, null);
            }
         }
      }, rongCloudId, srcTieziId, false);
      HttpManager.getInstance().execute(letterRequest);
   }

   /**
    * Runs a room-enter request and reports its outcome to userProvider.findUser as a status code.
    * Offline and sensitive-token cases are settled locally without any HTTP call.
    */
   public void submitRequest(RoomEnterRequest request, UserInfoProvider userProvider) {
      boolean networkAvaible = false;
      // A null application leaves networkAvaible false, so the request is treated as offline
      // (257).
      if (AppRuntime.application != null) {
         NetworkInfo networkInfo = NetworkMonitor.getActiveNetworkInfo();
         if (networkInfo != null) {
            networkAvaible = networkInfo.isAvailable();
         }
      }

      if (!networkAvaible) {
         request.deadline = System.currentTimeMillis();
         userProvider.findUser(257, request);
      } else if (request.platform == 1 && WordChecker.getInstance().isSensitive(request.token)) {
         request.deadline = System.currentTimeMillis();
         userProvider.findUser(281, request);
         ToastCompat.showResToast(AppRuntime.application, R.string.aayyll, 0);
      } else {
         request.listener = new Callback() {
            @Override
            public void onResult(int errorCode, Object obj) {
               // Codes 2, 261 and 260 stamp the deadline, report 257, 261 and 260 respectively,
               // and log with code 2015.
               if (errorCode == 2) {
                  request.deadline = System.currentTimeMillis();
                  userProvider.findUser(257, request);
                  UrlHelper.logError(2015, 0, String.valueOf(errorCode));
               } else if (errorCode == 261) {
                  request.deadline = System.currentTimeMillis();
                  userProvider.findUser(261, request);
                  UrlHelper.logError(2015, 0, String.valueOf(errorCode));
               } else if (errorCode == 260) {
                  request.deadline = System.currentTimeMillis();
                  userProvider.findUser(260, request);
                  UrlHelper.logError(2015, 0, String.valueOf(errorCode));
               } else {
                  // Any other code expects obj to be a String message, which is matched against
                  // fixed values to choose a status; unmatched text falls back to 262 and the
                  // deadline is not stamped on this branch.
                  String errorMsg = (String)obj;
                  StringDecoder.decode("", "");
                  StringDecoder.decode("", "");
                  if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(262, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(259, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(258, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(264, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(277, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(278, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(279, request);
                  } else if (StringDecoder.decode("", "").equals(errorMsg)) {
                     userProvider.findUser(280, request);
                  } else {
                     userProvider.findUser(262, request);
                  }

                  // The message is logged unless it equals one specific value.
                  if (!StringDecoder.decode("", "").equals(errorMsg)) {
                     UrlHelper.logError(2015, 0, errorMsg);
                  }
               }
            }
         };
         HttpManager.getInstance().execute(request);
      }
   }

   /**
    * Returns null when no state has been stored for the id.
    */
   public synchronized Integer getGroupState(String id) {
      return this.groupStates.get(id);
   }

   public synchronized Integer getMemberState(String id) {
      return this.memberStates.get(id);
   }

   /**
    * The update runs inside a posted runnable, so the user fields and groupDetail change later,
    * not before this method returns; a null detail is ignored there.
    */
   public void updateGroupDetail(final GroupDetailBo detail) {
      MainHandler.post2(new Runnable() {
         @Override
         public void run() {
            if (detail == null) {
               return;
            }
            // Copies three fields of the detail's user info into the current user; frameUrl set
            // here is what getCurrentGroupId and isCurrentRoom fall back to.
            UserManager.instance.getUser().frameUrl = detail.getUserInfo().remark;
            UserManager.instance.getUser().bubbleUrl = detail.getUserInfo().account;
            UserManager.instance.getUser().badgeUrl = detail.getUserInfo().avatarUrl;
            RoomInfo userInfo = UserManager.instance.getUser();
            userInfo.vipEntryType = detail.memberType;
            ChatMessageSender.this.groupDetail = detail;
            String tag = ConversationManager.TAG;
            ConversationManager.Holder.INSTANCE.refreshView(null);
         }
      });
   }

   /**
    * Prefers the group detail's userId when the detail has status 1 and a non-empty id, otherwise
    * uses the current user's frameUrl; either may still yield an empty or null result.
    */
   public String getCurrentGroupId() {
      String groupId = "";
      if (this.groupDetail != null && this.groupDetail.getUserInfo() != null && this.groupDetail.status == 1) {
         groupId = this.groupDetail.getUserInfo().userId;
      }

      if (TextUtils.isEmpty(groupId)) {
         groupId = UserManager.instance.getUser().frameUrl;
      }

      return groupId;
   }

   /**
    * True when uid equals the active group detail's userId (status 1), or when uid is non-empty
    * and equals the current user's frameUrl.
    */
   public boolean isCurrentRoom(String uid) {
      return this.groupDetail != null && this.groupDetail.getUserInfo() != null && this.groupDetail.getUserInfo().userId != null && this.groupDetail.getUserInfo().userId.equals(uid) && this.groupDetail.status == 1
         || !TextUtils.isEmpty(uid) && uid.equals(UserManager.instance.getUser().frameUrl);
   }

   /**
    * Values other than 0 and 1 are ignored; a stored value triggers selectConversation for that id
    * through a posted runnable.
    */
   public synchronized void setGroupState(final String id, final int status) {
      if (status == 1 || status == 0) {
         this.groupStates.put(id, status);
         MainHandler.post2(new Runnable() {
            @Override
            public void run() {
               String tag = ConversationManager.TAG;
               ConversationManager.Holder.INSTANCE.selectConversation(id);
            }
         });
      }
   }

   /**
    * Accepts statuses 0 to 2 only. The map write is deferred to the posted runnable, so
    * getMemberState may return the old value until it runs.
    */
   public void setMemberState(final String uid, final int status) {
      if (status >= 0 && status <= 2) {
         MainHandler.post2(new Runnable() {
            @Override
            public void run() {
               ChatMessageSender.this.memberStates.put(uid, status);
               String tag = ConversationManager.TAG;
               ConversationManager.Holder.INSTANCE.refreshView(null);
            }
         });
      }
   }

   // True when 20 sends fall within the last minute; does not record a send.
   public boolean isRateLimited() {
      // The queue holds at most 20 timestamps, so size 20 plus an oldest entry under 60000 ms old
      // means 20 sends in the last minute.
      SendRateLimiter limiter = this.rateLimiter;
      long now = System.currentTimeMillis();
      Long oldest = limiter.sendTimestamps.peek();
      return limiter.sendTimestamps.size() >= 20 && oldest != null && now - oldest < 60000L;
   }

   // Records a send, dropping the oldest one when full, and reports whether the limit is reached.
   public boolean tryRecordSend() {
      SendRateLimiter limiter = this.rateLimiter;
      long now = System.currentTimeMillis();
      // oldest is read before the new time is added, so when the queue was full it is the entry
      // that gets dropped. For example, 20 sends over 50 s followed by one more still reports
      // true.
      Long oldest = limiter.sendTimestamps.peek();
      // offer fails only when all 20 slots are used; the head is then removed so the queue keeps
      // the latest 20 times.
      if (!limiter.sendTimestamps.offer(now)) {
         limiter.sendTimestamps.poll();
         limiter.sendTimestamps.offer(now);
      }

      return limiter.sendTimestamps.size() >= 20 && oldest != null && now - oldest < 60000L;
   }

   /**
    * Uses whole-second truncation. With minIntervalSeconds 5 and a gap of 4900 ms, 4 >= 5 is
    * false.
    */
   public boolean isIntervalElapsed() {
      if (this.minIntervalSeconds == 0L) {
         return true;
      } else {
         long now = System.currentTimeMillis();
         return (now - this.lastSendTime) / 1000L >= this.minIntervalSeconds;
      }
   }

   /**
    * Duplicates are ignored. top puts the handler at index 0, which the notify methods visit last
    * because they iterate from the end.
    */
   public void addConversationListener(LetterMsgHandler handler, boolean top) {
      synchronized (this.conversationListeners) {
         if (!this.conversationListeners.contains(handler)) {
            if (top) {
               this.conversationListeners.add(0, handler);
            } else {
               this.conversationListeners.add(handler);
            }
         }
      }
   }

   // the conversation list that the home screen registers to hear of the sessions
   public app.chat.sync.ConversationManager sessionListener;

   public void setSessionListener(app.chat.sync.ConversationManager listener) {
      this.sessionListener = listener;
   }

   /**
    * Removes only the first entry equal to the listener, under the list's lock.
    */
   public void removeConversationListener(LetterMsgHandler listener) {
      synchronized (this.conversationListeners) {
         Iterator<LetterMsgHandler> iterator = this.conversationListeners.iterator();

         while (iterator.hasNext()) {
            LetterMsgHandler l = iterator.next();
            if (l != null && l.equals(listener)) {
               iterator.remove();
               break;
            }
         }
      }
   }

   /**
    * Adding an already registered listener has no effect.
    */
   public void addMessageListener(MsgSendListener listener) {
      synchronized (this.messageListeners) {
         if (!this.messageListeners.contains(listener)) {
            this.messageListeners.add(listener);
         }
      }
   }

   public void removeMessageListener(MsgSendListener listener) {
      synchronized (this.messageListeners) {
         Iterator<MsgSendListener> iterator = this.messageListeners.iterator();

         while (iterator.hasNext()) {
            MsgSendListener l = iterator.next();
            if (l != null && l.equals(listener)) {
               iterator.remove();
               break;
            }
         }
      }
   }

   /**
    * Stores the id only when it equals the current user's frameUrl; TextUtils.equals also counts
    * two nulls as equal.
    */
   public void persistCurrentRoom(String id) {
      String levelUrl = UserManager.instance.getUser().frameUrl;
      if (TextUtils.equals(levelUrl, id)) {
         PrefsStore.getInstance(AppRuntime.application).putString(PrefsStore.KEY_ROOM, id);
      }
   }

   /**
    * Adds the user's badge JSON to a JSON string. With no badge data the input is returned
    * unchanged. Input that is not a JSON object is replaced by an object holding only the badge
    * entry, so the original text is lost.
    */
   public final String appendUserInfo(String data) {
      RequestManager.Payload badgeItem = UserManager.instance.getUser().badgeInfo;
      JSONObject json = null;
      JSONObject badgeInfoJson = BadgeStyle.toJson(badgeItem != null ? badgeItem.meta : null);
      if (badgeInfoJson == null) {
         return data;
      } else {
         try {
            json = new JSONObject(data);
         } catch (Exception e) {
            // not JSON; an empty object is used instead
         }

         if (json == null) {
            json = new JSONObject();
         }

         try {
            json.putOpt(StringDecoder.decode("", ""), badgeInfoJson);
         } catch (Exception e) {
            e.printStackTrace();
         }

         return json.toString();
      }
   }

   public final boolean isSendAllowed() {
      AppRuntime.Tracker tracker = AppRuntime.tracker;
      // Any activity counted in state 2 blocks the notification; then the notification preference,
      // then the allowed time window are checked.
      boolean isForeground = ((ActivityLifecycleTracker2) tracker).countActivitiesInState(2) > 0;
      if (isForeground) {
         StringDecoder.decode("", "");
         return false;
      } else if (!PrefsStore.getInstance((Context) this.quietHoursConfig.context).isNotificationEnabled()) {
         return false;
      } else {
         // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so the window is checked against
         // local wall-clock time.
         int currentHour = Calendar.getInstance().get(11);
         int currentMinute = Calendar.getInstance().get(12);
         return this.quietHoursConfig.isAllowedAt(currentHour, currentMinute);
      }
   }

   /**
    * Sliding window of send times shared by isRateLimited and tryRecordSend; the queue is fair and
    * bounded to 20 entries.
    */
   public static class SendRateLimiter {
      // Times of the most recent sends, oldest first.
      public ArrayBlockingQueue<Long> sendTimestamps = new ArrayBlockingQueue<>(20, true);
   }

   /**
    * Shows a local notification for a received letter after a chain of early exits. It exits while
    * a receive or send is flagged in MessageTypeChecker, or when isSendAllowed is false. It also
    * exits for code 26 with type 2 in its extra, and for non-24 codes when the user is below the
    * online threshold or the sender passes the privilege check.
    */
   public void notifyLetterReceived(LetterMsg msg, int unreadCount) {
      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      if (MessageTypeChecker.isReceiving || MessageTypeChecker.isSending) {
         return;
      }

      if (!this.isSendAllowed()) {
         return;
      }

      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      // A missing or non-integer type field throws JSONException, which is printed and lets the
      // notification continue.
      if (msg.messageCode == 26 && !TextUtils.isEmpty(msg.extraJson)) {
         try {
            JSONObject obj = new JSONObject(msg.extraJson);
            int type = obj.getInt(StringDecoder.decode("", ""));
            if (type == 2) {
               return;
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      // Code 24 skips both the online-count threshold and the privilege check.
      if (msg.messageCode != 24) {
         if (AppBridge.isLoggedIn()) {
            RoomInfo userInfo = UserManager.instance.getUser();
            if (userInfo.onlineCount < this.requiredVersion) {
               return;
            }
         }

         int mode = PrivilegeCache.DEFAULT_MODE;
         if (PrivilegeCache.PrivilegeCacheHolder.INSTANCE.checkPermission(1, msg.mediaUrl)) {
            return;
         }
      }

      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      UserInfo userInfo = new UserInfo();
      userInfo.userId = msg.mediaUrl;
      // The avatar falls back to linkUrl when empty, and senders with special status 50001 always
      // use linkUrl.
      String avatarUrl = TextUtils.isEmpty(msg.avatar) ? msg.linkUrl : msg.avatar;
      userInfo.account = msg.nickname;
      userInfo.avatarUrl = RoomInfo.isSpecialId50001(msg.sendStatus) ? msg.linkUrl : avatarUrl;
      userInfo.status = msg.messageType;
      userInfo.statusCode = msg.sendStatus;
      userInfo.level = msg.status;
      userInfo.priority = msg.flags;
      userInfo.followCount = 1;
      // Codes 28, 47 and 57 also show a call notice built from the extra's key text and int value,
      // and pass extraJson on as the notification's extra text.
      if (msg.messageCode == 28 || msg.messageCode == 47 || msg.messageCode == 57) {
         String keyText = MessageJsonUtil.parseKeyText(msg.extraJson);
         int value = MessageJsonUtil.parseIntValue(msg.extraJson);
         String mUid = msg.mediaUrl;
         ((ControllerView) StateHolder.getInstance().value).showCallNotice(mUid, keyText, UserManager.instance.getUserId(), 0, 0, 0, 0, 8, 0, value);
      }

      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      String nt;
      if (msg.messageCode != 28 && msg.messageCode != 47 && msg.messageCode != 57) {
         nt = "";
      } else {
         nt = msg.extraJson;
      }

      boolean isPassthrough = false;
      // Code 24 from a sender without special status 50001 is shown with empty content.
      if (!RoomInfo.isSpecialId50001(msg.sendStatus) && msg.messageCode == 24) {
         isPassthrough = true;
      }

      String disContent = MessageJsonUtil.resolveContent(msg, msg.baseNickname);
      // The title is the alias when set, otherwise the nickname; channel 2 and the unread count
      // are passed along.
      AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
      ((NotifyBridge) AppRuntime.tracker).showNotification(2, !TextUtils.isEmpty(msg.alias) ? msg.alias : msg.nickname, isPassthrough ? "" : disContent, msg.displayText, userInfo, msg.messageCode, unreadCount, nt);
   }

   public final void notifyInviteNewUser(InviteNewUserEventMessage data) {
      synchronized (this.conversationListeners) {
         // Iterates from last to first so the most recently appended handler is called first;
         // every handler is called.
         for (int i = this.conversationListeners.size() - 1; i >= 0; i--) {
            this.conversationListeners.get(i).onInviteNewUser(data);
         }
      }
   }

   public void notifyChargePrize(ChargePrizeMsgContent content) {
      synchronized (this.conversationListeners) {
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         this.conversationListeners.size();

         for (int i = this.conversationListeners.size() - 1; i >= 0; i--) {
            // Stops at the first handler returning 1, so later-visited handlers are skipped once
            // the event is claimed.
            if (1 == this.conversationListeners.get(i).onChargePrize(content)) {
               StringDecoder.decode("", "");
               StringDecoder.decode("", "");
               break;
            }
         }
      }
   }

   public void notifySittingReward(SittingRewardMsgContent content) {
      synchronized (this.conversationListeners) {
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         this.conversationListeners.size();

         for (int i = this.conversationListeners.size() - 1; i >= 0; i--) {
            // Same claim rule as notifyChargePrize: a return of 1 ends the walk.
            if (1 == this.conversationListeners.get(i).onSittingReward(content)) {
               StringDecoder.decode("", "");
               StringDecoder.decode("", "");
               break;
            }
         }
      }
   }

   public final void notifyNvipTools(NVIPToolsMsgContent data) {
      synchronized (this.conversationListeners) {
         for (int i = this.conversationListeners.size() - 1; i >= 0; i--) {
            this.conversationListeners.get(i).onNvipTools(data);
         }
      }
   }

   public final void notifyDordeVexReward(DordeVexRewardMsgContent data) {
      synchronized (this.conversationListeners) {
         for (int i = this.conversationListeners.size() - 1; i >= 0; i--) {
            this.conversationListeners.get(i).onDordeVexReward(data);
         }
      }
   }

   /**
    * Final send step shared by the direct and video-upload paths. It picks the content to send,
    * may trigger a server-time request, and wires an IM callback that clears pendingMessages and
    * updates message status.
    */
   public final void dispatchToIm(
      Conversation.ConversationType conversationType,
      String targetId,
      MessageContent imMsg,
      final String disContent,
      final String extra,
      final BaseMsg msg,
      final IMManager.MessageSendCallback callback
   ) {
      VideoMessage videoMessage = null;
      MessageContent sendContent = null;
      Class contentClass = imMsg.getClass();
      // isAssignableFrom is true when imMsg's class is LetterTxtMsgContent or a supertype of it;
      // letter codes 14 and 1048590 are then wrapped in a VideoMessage.
      if (contentClass.isAssignableFrom(LetterTxtMsgContent.class)) {
         BaseMsg letterMsg = ((LetterTxtMsgContent)imMsg).letterMsg;
         if (letterMsg != null && (14 == letterMsg.messageCode || 1048590 == letterMsg.messageCode)) {
            videoMessage = new VideoMessage();
            sendContent = videoMessage;
            videoMessage.setMsg(imMsg);
         }
      } else if (contentClass.isAssignableFrom(GroupTxtMsgContent.class)) {
         BaseMsg groupMsg = ((GroupTxtMsgContent)imMsg).groupMsg;
         if (groupMsg != null) {
            // These group codes are wrapped in a VideoMessage; other group codes are sent as the
            // plain group content.
            switch(groupMsg.messageCode) {
               case 1048585:
               case 1048587:
               case 1048588:
               case 1048589:
               case 1048590:
               case 1048593:
               case 1048597:
               case 1048633:
                  videoMessage = new VideoMessage();
                  sendContent = videoMessage;
                  videoMessage.setMsg(imMsg);
                  break;
               default:
                  break;
            }
         }
      }

      if (videoMessage == null) {
         sendContent = imMsg;
      }

      boolean isGroup = false;
      if (null != conversationType && conversationType == Conversation.ConversationType.GROUP) {
         isGroup = true;
      }

      // A server-time request is made only for a group send to the current room when the minimum
      // interval has passed.
      if (isGroup && this.isCurrentRoom(targetId) && this.isIntervalElapsed()) {
         ServerTimeRequest2 request = new ServerTimeRequest2(targetId, new TimestampCallback(this));
         HttpManager.getInstance().execute(request);
      }

      // Kept so onSuccess can tell whether the sent content was an ImageMessage or a VoiceMessage.
      final MessageContent finalImMsg = sendContent;
      IMManager.MessageSendCallback imCallback = new IMManager.MessageSendCallback() {
         // Stores the IM error text on the message for later display.
         @Override
         public void onErrorMessage(String errorMsg) {
            msg.errorMsg = errorMsg;
         }

         @Override
         public void onSuccess(Message message) {
            msg.onLoadStarted();
            ChatMessageSender.this.pendingMessages.remove(msg.getCacheKey());
            if (conversationType == Conversation.ConversationType.PRIVATE) {
               int code = msg.messageCode;
               // Image, voice and video messages in private chats are also recorded on the server.
               if ((code == 5 || code == 20 || code == 14) && !RemoteConfig.isWifiOnly()) {
                  RecordRequest recordRequest = null;
                  if (code == 5 && finalImMsg instanceof ImageMessage) {
                     ImageMessage imageMessage = (ImageMessage) finalImMsg;
                     // Builds the image record from the local extra, the full-image flag, the sent
                     // message's extra and the local path.
                     if (imageMessage != null && message != null) {
                        String localExtra = imageMessage.getExtra();
                        String remoteExtra = message.getExtra();
                        int full = imageMessage.isFull() ? 1 : 0;
                        Uri localPath = imageMessage.getLocalPath();
                        recordRequest = new RecordRequest(targetId, disContent, code, localExtra, full, remoteExtra,
                              localPath != null ? localPath.toString() : null);
                     }
                  } else if (code == 20 && finalImMsg instanceof VoiceMessage) {
                     VoiceMessage voiceMessage = (VoiceMessage) finalImMsg;
                     if (voiceMessage != null && message != null) {
                        BaseMsg voiceMsg = MessageJsonUtil.parseMsg(voiceMessage.getExtra());
                        String remoteUrl = message.getExtra();
                        // The sent message's extra is used as the remote voice URL. localPath is
                        // copied with name, count and total (0) replaced, and the rebuilt message
                        // is serialized as the record's extra.
                        if (voiceMsg != null && !TextUtils.isEmpty(remoteUrl)) {
                           VoiceMessage remoteVoice = VoiceMessage.obtain(Uri.parse(remoteUrl),
                                 voiceMessage.getDuration());
                           String voiceJson = "";
                           if (remoteVoice != null) {
                              try {
                                 JSONObject object;
                                 if (msg != null && !TextUtils.isEmpty(msg.localPath)) {
                                    object = new JSONObject(msg.localPath);
                                 } else {
                                    object = new JSONObject();
                                 }
                                 object.put(MessageJsonUtil.KEY_NAME, remoteVoice.getUri());
                                 object.put(MessageJsonUtil.KEY_COUNT, remoteVoice.getDuration());
                                 object.put(MessageJsonUtil.KEY_TOTAL, 0);
                                 voiceJson = object.toString();
                              } catch (JSONException e) {
                                 e.printStackTrace();
                              }
                           }
                           voiceMsg.localPath = voiceJson;
                           String voiceExtra = MessageJsonUtil.serializeMsg(voiceMsg);
                           int duration = voiceMessage.getDuration();
                           recordRequest = new RecordRequest(targetId, disContent, code, voiceExtra, duration);
                        }
                     }
                  } else if (code == 14) {
                     // Video records carry localPath as it is after the upload or badge merge.
                     recordRequest = new RecordRequest(targetId, disContent, code, msg.localPath);
                  }

                  // With no record built the method ends here, so callback.onSuccess below runs
                  // only for other codes or when recording is skipped.
                  if (recordRequest == null) {
                     return;
                  }
                  // On the record path the caller's callback goes to ImMessageDispatcher instead
                  // of being called here.
                  recordRequest.listener = new ImMessageDispatcher(ChatMessageSender.this, msg, callback, message);
                  HttpManager.getInstance().execute(recordRequest);
                  return;
               }
            }

            if (callback != null) {
               callback.onSuccess(message);
            }
         }

         @Override
         public void onProgress(int progress) {
            if (callback != null) {
               callback.onProgress(progress);
            }

            synchronized (ChatMessageSender.this.messageListeners) {
               for (MsgSendListener l : ChatMessageSender.this.messageListeners) {
                  l.onMsgSent(msg, 265, progress);
               }
            }
         }

         @Override
         public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            if (errorCode != null) {
               FileLogger.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorCode.name() + StringDecoder.decode("", "") + errorCode.getMessage());
               FileLogger.logEvent(StringDecoder.decode("", ""), Log.getStackTraceString(new Throwable()));
            }

            int status = MessageUtils.mapErrorCode(errorCode);
            msg.onStatusChanged(status, false, null);
            ChatMessageSender.this.pendingMessages.remove(msg.getCacheKey());
            if (callback != null) {
               callback.onError(message, errorCode);
            }
         }
      };
      // Codes 61 and 1048637 use the special send path; all others go through sendNormal.
      if (61 != msg.messageCode && 1048637 != msg.messageCode) {
         this.imManager.sendNormal(conversationType, targetId, sendContent, disContent, extra, imCallback);
      } else {
         this.imManager.sendSpecial(conversationType, targetId, sendContent, disContent, extra, imCallback);
      }
   }
}

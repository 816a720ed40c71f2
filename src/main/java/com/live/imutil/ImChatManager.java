/*
 * Connects the app's chat layer to the LVIMSDK client through a single lazily created instance.
 * getInstance registers that instance as the SDK's receive, event, upload-log and debug-report
 * listener, and init configures and starts the SDK. Chatroom create, join and leave calls, and
 * outgoing messages, are turned into SDK or ImBridge calls, and each result comes back through
 * SendMessageCallback. Incoming messages pass a channel and throttle filter, update counters on
 * the shared ReportManager, and are then stored or dispatched. IM tokens are fetched with a cache,
 * a debounce and a backoff, and SDK debug reports become key-value maps sent to the tracker, a
 * URL, a user or a group.
 */
package com.live.imutil;

import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.net3.HashBucket;
import app.net3.ApiManager;
import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imcore.IMDB;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.IMBaseHelper;
import com.im.imlogic.IMConfig;
import com.im.imlogic.IMJsonHelper;
import com.im.imlogic.IMMsg;
import com.im.imlogic.IMNetworkHelper;
import com.im.imlogic.LVIMFileUtils;
import com.im.imlogic.LVIMSDK;
import com.im.imlogic.uploader.IMUploaderHelper;
import com.im.imtools.IMDebuger;
import com.im.imtools.IMPingTest;
import com.tallavik.immsgmodel.VideoMessage;

import app.vcall.ninebeam.VcallUtils;

import app.config10.RemoteConfig;
import app.util2.ActivityLifecycleTracker2;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.im.ImBridge;
import app.im.ImRequestStatReporter;
import app.im.ReportManager;
import app.codec.TextHelper;
import app.prefs.MmkvStore;
import app.util8.NtpTimeSync;
import app.net6.AppConfig;
import app.main.MainApplication;
import app.bootstrap.UrlUtils;
import events.EventBus;
import text.StringBuilderUtils;
import app.logging.FileLogger;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the app chat service and also serves as the SDK listener for messages, module events,
 * log upload filtering, debug reports and HTTP events, so SDK callbacks need the instance that
 * getInstance creates and registers.
 */
public class ImChatManager
    implements IMManager.ChatService,
        RongIMClient.OnReceiveMessageListener,
        IMBridger.IMReceiveMessageListener,
        IMBridger.IMModuleEventListener,
        IMBridger.IMUploadLogFilterListener,
        IMDebuger.IMDebugReportListener,
        HttpManager.EventListener {

  /**
   * Assigned once inside the locked block of getInstance; all SDK listener registrations point at
   * this object.
   */
  public static ImChatManager instance;
  /**
   * Time of the last accepted message of type -1963067388 in onIMReceiveMessageFilter; it is
   * static, so the 200 ms throttle applies across all senders and rooms.
   */
  public static long lastTypeOneMillis;
  /**
   * Time of the last accepted message of type 807479392, used the same way as lastTypeOneMillis
   * for the second throttled type.
   */
  public static long lastTypeTwoMillis;

  /**
   * Number of failed token fetches since the last success; onQueryIMToken waits 10 s plus 5 s per
   * failure, up to 180 s, and a successful fetch resets it to 0.
   */
  public int retryCount;
  /**
   * True while a token POST is in flight, so overlapping onQueryIMToken calls return early; the
   * token code sets and clears it while holding the lock on this.
   */
  public boolean tokenRequesting;
  /**
   * Time at which the last token request started or finished; the backoff window in onQueryIMToken
   * is measured from this value.
   */
  public long lastTokenRequestMillis;
  /**
   * Time of the last entry into onQueryIMToken; a second call within 1000 ms of it does nothing.
   */
  public long lastTokenQueryMillis;
  public int pendingState = 0;
  public long lastAckMillis = 0L;
  public long lastSeenMillis = 0L;
  public int eventCounter = 0;
  public long lastEventMillis = 0L;
  /**
   * Receives incoming messages from onReceived and from the audio fetch in
   * onIMReceiveMessageHandler, and fans them out to the conversation listeners added by
   * addRoomListener.
   */
  public IMManager.MessageDispatcher messageDispatcher = new IMManager.MessageDispatcher();
  /**
   * Told about successful authentication from onIMAuthSucceed, with null for all three arguments.
   */
  public IMManager.AuthHandler authCallbackHandler = new IMManager.AuthHandler();
  /**
   * Holds the state listeners and is also given to the room SendMessageCallbacks, so a successful
   * create, join or leave reaches it through onRoomAction.
   */
  public IMManager.ListenerRegistry listenerRegistry = new IMManager.ListenerRegistry();
  /**
   * Refers to the same object as listenerRegistry, seen through its chatroom listener interface.
   */
  public IMManager.ChatroomListener chatroomListener = listenerRegistry;

  public static void scheduleCallbackRetry(
      ImChatManager manager,
      String roomId,
      IMManager.MessageSendCallback callback) {
    // An empty room id or a null callback leaves nothing for the task to use, so no task is
    // posted.
    if (TextUtils.isEmpty(roomId) || callback == null) {
      return;
    }
    RoomJoinTask task = new RoomJoinTask(manager, roomId, callback);
    // The handler is bound to the main looper, so RoomJoinTask runs on the UI thread 3000 ms later
    // whatever thread reported the error.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(task, 3000L);
  }

  /**
   * Uses double-checked locking so only one instance is built and registered, and later calls
   * return it without taking the lock.
   */
  public static ImChatManager getInstance() {
    if (instance == null) {
      synchronized (ImChatManager.class) {
        if (instance == null) {
          instance = new ImChatManager();
          // The registrations sit inside the inner null check so each SDK hook is set once, to the
          // same object that all later callers receive.
          IMDebuger.mReportListener = instance;
          LVIMSDK.sharedInstance().setGlobalReceiveMessageListener(instance);
          LVIMSDK.sharedInstance().setEventListener(instance);
          LVIMSDK.sharedInstance().setUploadLogFilterListener(instance);
          HttpManager.eventListener = instance;
        }
      }
    }
    return instance;
  }

  @Override
  public void sendMessage(
      Conversation.ConversationType type,
      String content,
      MessageContent msgContent,
      String targetId,
      String extra,
      IMManager.MessageSendCallback callback) {
    // Every extra argument is null, so an ImageMessage sent this way fails the image branch of
    // sendPreparedMessage, which needs a non-empty extraValue; sendMediaMessage is the path that
    // uploads the file first.
    sendPreparedMessage(type, content, msgContent, targetId, extra, null, null, null, null, null, callback);
  }

  @Override
  public boolean isAuthed() {
    ImBridge bridge = ImBridge.getInstance();
    // The ImBridge lookup above has no bearing on the answer, which comes only from the SDK's auth
    // state; isConnected returns the same value.
    return LVIMSDK.sharedInstance().isAuthed();
  }

  @Override
  public void addStateListener(IMManager.StateListener listener) {
    // Listeners added here receive the room results that SendMessageCallback reports for create,
    // join and leave.
    listenerRegistry.addListener(listener);
  }

  @Override
  public void removeStateListener(IMManager.StateListener listener) {
    listenerRegistry.removeListener(listener);
  }

  @Override
  public void init(Application app) {
    // Without an Application the SDK is neither configured nor started, and no login is tried.
    if (app == null) {
      return;
    }
    // Calling getInstance before the SDK starts ensures the listeners are registered before the
    // SDK can deliver callbacks.
    ImChatManager manager = getInstance();
    ImBridge ah = ImBridge.getInstance();
    IMConfig config = LVIMSDK.sharedInstance().getConfig();
    String cdnHost = UrlUtils.resolveDomain(UrlUtils.cdnHost);
    // The SDK is configured and initialized only when both the CDN host and the SDK host resolve
    // to non-empty domains; otherwise the code goes straight to start() at the end.
    if (!TextUtils.isEmpty(cdnHost)) {
      String sdkHost = UrlUtils.resolveDomain(UrlUtils.sdkHost);
      if (!TextUtils.isEmpty(sdkHost)) {
        // The dispatch thread flag and the identity, feature and debug settings are applied before
        // initialize, which reads them.
        config.mIsDispatchThreadEnable = true;
        LVIMSDK.sharedInstance().setAppXAID(CommonsSDK.getXaid(MainApplication.instance));
        LVIMSDK.sharedInstance().setAppDeviceID(((ActivityLifecycleTracker2) AppRuntime.tracker).getSdkInfo());
        LVIMSDK.sharedInstance().setChatroomEnableState(true);
        LVIMSDK.sharedInstance().setPrivateEnableState(true);
        LVIMSDK.sharedInstance().setGroupEnableState(true);
        boolean debugEnabled = AppConfig.enabled;
        LVIMSDK.sharedInstance().setDebugEnableState(debugEnabled);
        // Debug mode connects to the SDK host with logs shown; otherwise the SDK uses the CDN host
        // and shows logs only for users that ImBridge.isAllowedUser accepts.
        if (LVIMSDK.sharedInstance().isDebugMode()) {
          LVIMSDK.sharedInstance().setHost(sdkHost);
          LVIMSDK.sharedInstance().setLogVisibleState(true);
        } else {
          LVIMSDK.sharedInstance().setHost(cdnHost);
          if (ah.isAllowedUser(UserManager.instance.getUser().key)) {
            LVIMSDK.sharedInstance().setLogVisibleState(true);
          } else {
            LVIMSDK.sharedInstance().setLogVisibleState(false);
          }
        }
        String appId = TextHelper.combine("", "");
        String appKey = TextHelper.combine(debugEnabled ? "" : "", "");
        // The app id and key come from TextHelper.combine, and the same key value is passed as
        // both the second and third argument.
        IMBaseHelper.getInstance().setIMAppIDKey(appId, appKey, appKey);
        // A return of 0 counts as success, and only then are the request-stat reporter installed,
        // the current user logged in and the adapter database opened.
        if (LVIMSDK.sharedInstance().initialize(app) == 0) {
          IMBaseHelper.getInstance().setIMRequestStatListener(new ImRequestStatReporter(ah));
          if (UserManager.instance.isLoggedIn()) {
            HashBucket user = UserManager.instance.getUser();
            String userKey = user.key;
            String token = ApiManager.instance.getToken();
            String label = user.tag;
            // A login is tried only when both the user key and the API token are non-empty; a
            // missing user tag is replaced by a default from TextHelper.combine.
            if (userKey != null && !userKey.isEmpty() && token != null && !token.isEmpty()) {
              ah.loginUser(
                  userKey, token, label == null || label.isEmpty() ? TextHelper.combine("", "") : label);
            }
          }
          String path = LVIMFileUtils.getCacheDataBasePath();
          // A non-zero result from initializeAdapterDB is written to the IM log together with the
          // database path, and execution continues.
          int ret = IMDB.initializeAdapterDB(path);
          if (ret != 0) {
            IMCore.writeLogContent(
                true, TextHelper.combine("", "") + ret + TextHelper.combine("", "") + path);
          }
        }
      }
    }
    ah = ImBridge.getInstance();
    // start() runs even when the host check skipped configuration, and refreshLogin then gives a
    // logged-in user a second loginUser call after start.
    LVIMSDK.sharedInstance().start();
    if (UserManager.instance.isLoggedIn()) {
      refreshLogin();
    }
  }

  @Override
  public boolean isChatroomEnabled() {
    ImBridge bridge = ImBridge.getInstance();
    // Reads the SDK's chatroom flag, which init sets to true when configuration runs; the ImBridge
    // lookup does not affect the result.
    return LVIMSDK.sharedInstance().isChatroomEnabled();
  }

  @Override
  public void addRoomListener(IMManager.ConversationListener listener) {
    // Listeners added here receive every message that messageDispatcher.dispatch delivers.
    messageDispatcher.addConversationListener(listener);
  }

  /**
   * Images and voice clips are uploaded first, and the upload listener gets every argument needed
   * to send once the upload finishes; any other content goes straight to sendPreparedMessage.
   */
  @Override
  public void sendMediaMessage(
      Conversation.ConversationType type,
      String content,
      MessageContent msgContent,
      String targetId,
      String extra,
      IMManager.MessageSendCallback callback) {
    Message message;
    // isAssignableFrom is true when the content class is ImageMessage or a supertype of it, so a
    // subclass of ImageMessage does not enter this branch.
    if (msgContent.getClass().isAssignableFrom(ImageMessage.class)) {
      // The Message built here is used only to report errors and to hand to the upload listener;
      // the message that is actually sent is built again in sendPreparedMessage.
      message = Message.obtain(content, type, msgContent);
      message.setMessageDirection(Message.MessageDirection.SEND);
      message.setSenderUserId(LVIMSDK.sharedInstance().getUserID());
      String cacheDir = AudioMessageHelper.cacheDir;
      String filePath = null;
      if (msgContent.getClass().isAssignableFrom(ImageMessage.class)) {
        Uri uri = ((ImageMessage) msgContent).getLocalUri();
        if (uri != null) {
          filePath = uri.getPath();
        }
      }
      // The local URI must give a path to an existing regular file; a missing URI, an empty path
      // or a directory reports an error without uploading.
      if (filePath != null && !filePath.isEmpty()) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
          // A zero-length file is rejected here, before any upload starts.
          if (file.length() <= 0L) {
            SendMessageCallback.notifySendError(callback, message);
          } else {
            int mediaType;
            // The upload media type is 2 for private and group conversations and 1 for chatrooms;
            // for example, a group image uploads with 2, and any other conversation type reports
            // an error and returns.
            switch (type) {
              case PRIVATE:
              case GROUP:
                mediaType = 2;
                break;
              case CHATROOM:
                mediaType = 1;
                break;
              default:
                SendMessageCallback.notifySendError(callback, message);
                return;
            }
            // A non-zero result from uploadImageFileToAS3 is treated as a failed start and
            // reported at once; the MediaUploadListener also receives the file path.
            if (IMUploaderHelper.uploadImageFileToAS3(
                    mediaType,
                    filePath,
                    new MediaUploadListener(
                        this,
                        callback,
                        type,
                        content,
                        msgContent,
                        targetId,
                        extra,
                        null,
                        null,
                        filePath,
                        message))
                != 0) {
              SendMessageCallback.notifySendError(callback, message);
            }
          }
        } else {
          SendMessageCallback.notifySendError(callback, message);
        }
      } else {
        SendMessageCallback.notifySendError(callback, message);
      }
    } else if (msgContent.getClass().isAssignableFrom(VoiceMessage.class)) {
      message = Message.obtain(content, type, msgContent);
      message.setMessageDirection(Message.MessageDirection.SEND);
      message.setSenderUserId(LVIMSDK.sharedInstance().getUserID());
      String cacheDir = AudioMessageHelper.cacheDir;
      String filePath = null;
      if (msgContent.getClass().isAssignableFrom(VoiceMessage.class)) {
        Uri uri = ((VoiceMessage) msgContent).getUri();
        if (uri != null) {
          filePath = uri.getPath();
        }
      }
      if (filePath != null && !filePath.isEmpty()) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
          if (file.length() <= 0L) {
            SendMessageCallback.notifySendError(callback, message);
          } else {
            int mediaType;
            switch (type) {
              case PRIVATE:
              case GROUP:
                mediaType = 2;
                break;
              case CHATROOM:
                mediaType = 1;
                break;
              default:
                SendMessageCallback.notifySendError(callback, message);
                return;
            }
            // Unlike the image listener, FileUploadListener is not given the file path; a non-zero
            // return is reported as an error right away.
            if (IMUploaderHelper.uploadAudioFileToAS3(
                    mediaType,
                    filePath,
                    new FileUploadListener(
                        this,
                        callback,
                        type,
                        content,
                        msgContent,
                        targetId,
                        extra,
                        null,
                        null,
                        message))
                != 0) {
              SendMessageCallback.notifySendError(callback, message);
            }
          }
        } else {
          SendMessageCallback.notifySendError(callback, message);
        }
      } else {
        SendMessageCallback.notifySendError(callback, message);
      }
    } else {
      // Text and other non-media content need no upload, so all extras are passed as null.
      sendPreparedMessage(type, content, msgContent, targetId, extra, null, null, null, null, null, callback);
    }
  }

  @Override
  public void createRoom(String sessionId, IMManager.MessageSendCallback callback) {
    // Creating a room needs a logged-in user with a non-empty key; without one the callback gets
    // an error with a null message and the SDK is not called.
    HashBucket user = UserManager.instance.getUser();
    if (user == null) {
      SendMessageCallback.notifySendError(callback, null);
      return;
    }
    String accountId = user.key;
    if (TextUtils.isEmpty(accountId)) {
      SendMessageCallback.notifySendError(callback, null);
      return;
    }
    ReportManager reporter = ReportManager.getInstance();
    // The ReportManager is reset for this account and room only when both ids are non-empty;
    // otherwise the room is still created without any tracking.
    if (accountId != null && !accountId.isEmpty() && sessionId != null && !sessionId.isEmpty()) {
      // Already tracking this account and room: keep the running report
      boolean alreadyActive = false;
      // If the reporter is busy with a different account or room, or is not in state 1, its
      // pending data is flushed before it is reused.
      if (!reporter.isIdle()) {
        if (reporter.accountId != null
            && accountId.contentEquals(reporter.accountId)
            && reporter.sessionId != null
            && sessionId.contentEquals(reporter.sessionId)
            && 1 == reporter.state) {
          alreadyActive = true;
        } else {
          reporter.flush(true);
        }
      }
      if (!alreadyActive) {
        long now = System.currentTimeMillis();
        // Locks the reporter itself, the same lock that leaveRoom and onIMReceiveMessageHandler
        // take, so entries are never seen half reset.
        synchronized (reporter) {
          reporter.state = 1;
          reporter.accountId = accountId;
          reporter.sessionId = sessionId;
          reporter.firstTimestamp = 0L;
          reporter.secondTimestamp = 0L;
          // Stamps every entry with the account id, room id, type 1 and the same creation time, so
          // all of them start counting from this create.
          int index = 0;
          while (index < reporter.entries.size()) {
            ReportManager.ReportEntry entry = reporter.entries.get(index);
            entry.appId = accountId;
            entry.sdkVersion = sessionId;
            entry.type = 1;
            entry.createTime = now;
            index = index + 1;
          }
        }
        IMCore.writeLogContent(
            true,
            TextHelper.combine("", "") + "1" + TextHelper.combine("", "")
                + accountId + TextHelper.combine("", "") + sessionId + TextHelper.combine("", ""));
      }
    }
    // sourceType 1 makes a successful create call onRoomAction with TRUE on listenerRegistry
    // before the caller's onSuccess.
    SendMessageCallback createCallback = new SendMessageCallback(
        1,
        listenerRegistry,
        new IMManager.MessageSendCallback() {
          @Override
          public void onProgress(int percent) {
            if (callback == null) {
              return;
            }
            callback.onProgress(percent);
          }

          @Override
          public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            if (callback == null) {
              return;
            }
            callback.onError(message, errorCode);
            // The caller hears about the error first, then scheduleCallbackRetry posts a
            // RoomJoinTask for the same room and callback 3000 ms later.
            ImChatManager.scheduleCallbackRetry(ImChatManager.this, sessionId, callback);
          }

          @Override
          public void onSuccess(Message message) {
            if (callback == null) {
              return;
            }
            callback.onSuccess(message);
          }

          // The server message id is not passed on for room creation.
          @Override
          public void onMessageId(String msgId) {}
        });
    ImBridge bridge = ImBridge.getInstance();
    // lastSession is set before the SDK call because onIMReceiveMessageFilter drops chatroom
    // messages whose sender is not this id.
    bridge.lastSession = sessionId;
    int rc = LVIMSDK.sharedInstance().getChatroomManager().createChatRoom(sessionId, null, createCallback);
    // A non-zero result means the SDK refused the request; the caller gets an UNKNOWN error, and
    // the result code and room are logged either way.
    if (rc != 0) {
      SendMessageCallback.notifySendError(callback, null);
    }
    IMCore.writeLogContent(
        true,
        TextHelper.combine("", "") + rc + TextHelper.combine("", "")
            + sessionId + TextHelper.combine("", ""));
  }

  @Override
  public boolean isConnected() {
    // There is no separate connection check; the SDK's auth state stands for being connected.
    return isAuthed();
  }

  @Override
  public void logout() {
    ImBridge bridge = ImBridge.getInstance();
    // Clearing userToken makes onQueryIMToken stop before any network request, and clearing
    // lastSession makes the receive filter drop chatroom messages.
    bridge.userToken = null;
    bridge.lastSession = null;
    // Clears the whole cache store, so the next login cannot reuse a token cached for this user.
    getInstance().clearStoredToken();
    LVIMSDK.sharedInstance().logout(1000L);
  }

  @Override
  public void joinRoom(String sessionId, IMManager.MessageSendCallback callback) {
    // Works like createRoom but leaves the ReportManager alone; sourceType 2 reports a successful
    // join to listenerRegistry as TRUE.
    SendMessageCallback joinCallback = new SendMessageCallback(
        2,
        listenerRegistry,
        new IMManager.MessageSendCallback() {
          @Override
          public void onProgress(int percent) {
            if (callback == null) {
              return;
            }
            callback.onProgress(percent);
          }

          @Override
          public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            if (callback == null) {
              return;
            }
            callback.onError(message, errorCode);
            // As with createRoom, a join error is passed on and then a RoomJoinTask for the same
            // room is posted 3000 ms later.
            ImChatManager.scheduleCallbackRetry(ImChatManager.this, sessionId, callback);
          }

          @Override
          public void onSuccess(Message message) {
            if (callback == null) {
              return;
            }
            callback.onSuccess(message);
          }

          @Override
          public void onMessageId(String msgId) {}
        });
    ImBridge bridge = ImBridge.getInstance();
    // Set before joining so the receive filter accepts messages from this room as soon as they
    // arrive.
    bridge.lastSession = sessionId;
    int rc = LVIMSDK.sharedInstance().getChatroomManager().joinChatRoom(sessionId, null, joinCallback);
    if (rc != 0) {
      SendMessageCallback.notifySendError(callback, null);
    }
    IMCore.writeLogContent(
        true,
        TextHelper.combine("", "") + rc + TextHelper.combine("", "")
            + sessionId + TextHelper.combine("", ""));
  }

  @Override
  public void leaveRoom(String sessionId, IMManager.MessageSendCallback callback, boolean skipFlush) {
    // The skipFlush argument plays no part in this method.
    boolean needFlush;
    ReportManager reporter = ReportManager.getInstance();
    if (sessionId == null || sessionId.isEmpty()) {
      needFlush = false;
    } else {
      // The decision is made under the reporter lock: the reported flag is reset when no room is
      // tracked or the tracked room matches, and a flush is needed only on a match.
      synchronized (reporter) {
        if (reporter.sessionId == null) {
          reporter.reported = false;
          needFlush = false;
        } else if (!sessionId.contentEquals(reporter.sessionId)) {
          needFlush = false;
        } else {
          reporter.reported = false;
          needFlush = true;
        }
      }
    }
    // The flush runs after the lock is released; the state, account and room are logged first so
    // the flushed session can be identified.
    if (needFlush) {
      StringBuilder sb = new StringBuilder();
      sb.append(TextHelper.combine("", ""));
      StringBuilderUtils.appendInt(sb, reporter.state, "", "");
      StringBuilderUtils.append(sb, reporter.accountId, "", "");
      IMCore.writeLogContent(
          true, sb.append(reporter.sessionId).append(TextHelper.combine("", "")).toString());
      reporter.flush(true);
    }
    // Leave uses the caller's callback directly with sourceType 3, so success calls onRoomAction
    // with FALSE and an error schedules no retry.
    SendMessageCallback leaveCallback = new SendMessageCallback(3, listenerRegistry, callback);
    ImBridge bridge = ImBridge.getInstance();
    String lastSession = bridge.lastSession;
    // lastSession is cleared only when leaving that same room, so leaving some other room keeps
    // the current room's messages flowing.
    if (lastSession != null && sessionId != null && lastSession.contentEquals(sessionId)) {
      bridge.lastSession = null;
    }
    // A null sessionId is still passed to the SDK; a non-zero result is reported to the caller as
    // UNKNOWN.
    int rc = LVIMSDK.sharedInstance().getChatroomManager().leaveChatRoom(sessionId, null, leaveCallback);
    if (rc != 0) {
      SendMessageCallback.notifySendError(callback, null);
    }
    IMCore.writeLogContent(
        true,
        TextHelper.combine("", "") + rc + TextHelper.combine("", "") + sessionId + TextHelper.combine("", ""));
  }

  @Override
  public void refreshLogin() {
    UserManager.instance.isLoggedIn();
    // A missing user leaves the key null, and loginUser receives it together with whatever token
    // ApiManager holds.
    HashBucket user = UserManager.instance.getUser();
    String userKey = null;
    String label = null;
    if (user != null) {
      userKey = user.key;
      label = user.tag;
    }
    String token = ApiManager.instance.getToken();
    // An empty or missing user tag is replaced by a default from TextHelper.combine, as in init.
    if (TextUtils.isEmpty(label)) {
      label = TextHelper.combine("", "");
    }
    ImBridge bridge = ImBridge.getInstance();
    bridge.loginUser(userKey, token, label);
  }

  @Override
  public void removeRoomListener(IMManager.ConversationListener listener) {
    messageDispatcher.removeConversationListener(listener);
  }

  @Override
  public void onIMAuthFailed(String userId, String token, int errorCode, int retryCount, boolean permanent) {
    // Only a permanent auth failure clears the cached token, so a transient failure keeps it for
    // the next try.
    if (permanent) {
      clearStoredToken();
    }
  }

  @Override
  public void onIMAuthSucceed(String userId, String token, long clientId) {
    // The user id, token and client id from the SDK are not passed on.
    authCallbackHandler.onAuthed(null, null, null);
  }

  @Override
  public boolean onIMReceiveMessageFilter(
      int channel,
      int subChannel,
      int type,
      int priority,
      String content,
      String senderId,
      String receiverId,
      byte[] payload,
      int payloadLength,
      int extLength,
      int contentLength,
      int msgId) {
    // Only channel 20, the command type that sendPreparedMessage uses for chatrooms, is examined;
    // messages on every other channel return false right away.
    if (20 != channel) {
      return false;
    }
    long now = System.currentTimeMillis();
    // Throttle the two high-frequency message types to one per 200 ms
    if (EventBus.getInstance().isActive()) {
      if (type == -1963067388) {
        if (Math.abs(now - lastTypeOneMillis) < 200L) {
          return true;
        }
        lastTypeOneMillis = now;
        return false;
      }
      if (type == 807479392) {
        if (Math.abs(now - lastTypeTwoMillis) < 200L) {
          return true;
        }
        lastTypeTwoMillis = now;
        return false;
      }
    }
    // A true result means the message is filtered, and filtered messages are logged with content,
    // sender and receiver; an empty sender is filtered here.
    if (senderId != null && senderId.length() > 0) {
      String lastSession = ImBridge.getInstance().lastSession;
      if (lastSession != null && lastSession.length() > 0) {
        // The chatroom sender must equal ImBridge.lastSession, the room most recently created or
        // joined, otherwise the message is filtered.
        if (!lastSession.contentEquals(senderId)) {
          IMCore.writeLogContent(
              true,
              TextHelper.combine("", "") + content + TextHelper.combine("", "")
                  + senderId + TextHelper.combine("", "") + receiverId);
          return true;
        }
        // Content under 160000 bytes gives fewer than 200 chunks of 800 and passes; for example
        // 200000 bytes gives 250 chunks and goes on to the type checks.
        int chunkCount = contentLength / 800;
        if (chunkCount < 200) {
          return false;
        }
        // For large content, type 807479392 is throttled from 200 chunks, while type -1963067388
        // is throttled only above 500 chunks (400800 bytes or more); every other type passes.
        if (type != -1963067388) {
          if (type == 807479392) {
            if (Math.abs(now - lastTypeTwoMillis) < 200L) {
              return true;
            }
            lastTypeTwoMillis = now;
            return false;
          }
        } else if (chunkCount > 500) {
          if (Math.abs(now - lastTypeOneMillis) < 200L) {
            return true;
          }
          lastTypeOneMillis = now;
        }
        return false;
      }
      // A non-empty sender while no room is active means there is nothing to match, so the message
      // is logged and filtered.
      IMCore.writeLogContent(
          true,
          TextHelper.combine("", "") + content + TextHelper.combine("", "")
              + senderId + TextHelper.combine("", "") + receiverId);
      return true;
    }
    IMCore.writeLogContent(
        true,
        TextHelper.combine("", "") + content + TextHelper.combine("", "")
            + senderId + TextHelper.combine("", "") + receiverId);
    return true;
  }

  @Override
  public int onIMReceiveMessageHandler(
      String userId,
      IMMsg msg,
      int rawType,
      int receiveTime,
      int sentTime,
      int extra) {
    // Every handled message increments firstTimestamp under the reporter lock, even when the later
    // checks reject it.
    ReportManager reporter = ReportManager.getInstance();
    synchronized (reporter) {
      reporter.firstTimestamp += 1L;
    }
    reporter = ReportManager.getInstance();
    if (msg != null && !msg.invalid()) {
      // Latency is reported at most once per tracked session: the first matching chatroom message
      // sets reported, and leaveRoom resets it.
      if (!reporter.reported && msg.isChatroomMessage()
          && TextHelper.combine("", "").contentEquals(msg.getMsgType())) {
        Map<String, String> kv = IMJsonHelper.toStringKVMap(msg.msgContent);
        if (kv != null && !kv.isEmpty()) {
          // The send time is read from one key, with a second key as a fallback; it must be
          // positive, and network time must be available before anything is reported.
          String sendTimeStr = kv.get(TextHelper.combine("", ""));
          if (sendTimeStr == null) {
            sendTimeStr = kv.get(TextHelper.combine("", ""));
          }
          if (sendTimeStr != null && !sendTimeStr.isEmpty()) {
            long sendTime = Long.parseLong(sendTimeStr);
            if (sendTime > 0L) {
              long now = NtpTimeSync.getNetworkTime();
              if (now > 0L) {
                reporter.reported = true;
                HashMap<String, String> params = new HashMap<>();
                params.put(TextHelper.combine("", ""), "1");
                String evtName = TextHelper.combine("", "");
                com.android.billingclient.api.c_2.z(new StringBuilder(), msg.toID, "", params, evtName);
                // The reported value is network time minus the sender's time, in ms; for example,
                // a send time of 1000 and a network time of 1350 give "350".
                params.put(TextHelper.combine("", ""), "" + (now - sendTime));
                String reportName = TextHelper.combine("", "");
                ((NotifyBridge) AppRuntime.tracker).reportWithParams(reportName, params, true, true, false);
              }
            }
          }
        }
      }
      String toId = msg.toID;
      String msgType = msg.getMsgType();
      long timeToUse = msg.stime;
      long target = System.currentTimeMillis();
      // Per-type statistics are updated only for messages addressed to the tracked room; the first
      // entry whose packageName equals the message type is updated, and no further entries are
      // checked.
      if (toId != null && !toId.isEmpty() && msgType != null && !msgType.isEmpty()) {
        synchronized (reporter) {
          String sessionId = reporter.sessionId;
          if (sessionId != null && toId.contentEquals(sessionId) && !reporter.entries.isEmpty()) {
            int entryIdx = 0;
            while (entryIdx < reporter.entries.size()) {
              ReportManager.ReportEntry entry = reporter.entries.get(entryIdx);
              if (!msgType.contentEquals(entry.packageName)) {
                entryIdx = entryIdx + 1;
                continue;
              }
              // count goes up by one and stepC and stepD hold the latest server and local times,
              // while stepA and stepB keep the first ones; for example, messages at stime 10 and
              // 20 leave stepA=10 and stepC=20.
              entry.count = entry.count + 1;
              entry.stepC = timeToUse;
              entry.stepD = target > 0L ? target : System.currentTimeMillis();
              if (0L == entry.stepA) {
                entry.stepA = entry.stepC;
              }
              if (0L == entry.stepB) {
                entry.stepB = entry.stepD;
              }
              break;
            }
          }
        }
      }
    }
    // A non-chatroom message must be addressed to the logged-in user; codes -10 to -14 show which
    // check failed (empty target, logged out, no user key, and so on).
    if (!msg.isChatroomMessage()) {
      if (TextUtils.isEmpty(userId)) {
        return -10;
      }
      if (!UserManager.instance.isLoggedIn()) {
        return -11;
      }
      HashBucket user = UserManager.instance.getUser();
      if (user == null || TextUtils.isEmpty(user.key)) {
        return -12;
      }
      String currentUserKey = user.key;
      if (TextUtils.isEmpty(currentUserKey)) {
        return -13;
      }
      if (!userId.contentEquals(currentUserKey)) {
        return -14;
      }
    }
    // Database categories: private is 1, system is 2 and group is 3; anything else is 0 and skips
    // the database.
    int msgType;
    if (msg.isPrivateMessage()) {
      msgType = 1;
    } else if (msg.isGroupMessage()) {
      msgType = 3;
    } else if (msg.isSystemMessage()) {
      msgType = 2;
    } else {
      msgType = 0;
    }
    // A private, system or group message whose content contains the marker string, and which the
    // adapter database accepts (result 0), is finished here without being dispatched.
    if (msgType > 0 && msgType < 4) {
      String payload = msg.getMsgContent();
      if (payload != null && !payload.isEmpty()
          && payload.contains(TextHelper.combine("", ""))
          && 0L == IMDB.insertAdapterMessage(
              1,
              msgType,
              msg.getMsgType(),
              msg.fromID,
              msg.toID,
              payload,
              msg.ctime,
              System.currentTimeMillis())) {
        return 0;
      }
    }
    // Every other message is resolved by AudioMessageHelper and dispatched only when the callback
    // returns status 0 with a non-null message; the handler returns 0 without waiting.
    AudioMessageHelper.fetchAudioMessage(msg, 2, new AudioMessageHelper.ResultCallback() {
      @Override
      public void onResult(int status, Message message) {
        if (status != 0 || message == null) {
          return;
        }
        messageDispatcher.dispatch(message, IMManager.IMType.CMIM, null);
      }
    });
    return 0;
  }

  @Override
  public void onIMReportDnsResult(
      boolean errorOccurred,
      IMDebuger.IMDebugContext debugContext,
      String requestHost,
      String serverName,
      String serverAddr,
      String[] dnsRecords,
      long duration) {
    // Nothing is reported when the SDK gives no server name.
    if (TextUtils.isEmpty(serverName)) {
      return;
    }
    HashBucket credentials = UserManager.instance.getUser();
    // The report map holds fixed event fields, the current time, the network type, four fields of
    // the current user, the server, the duration, the host and the address, with one key per DNS
    // record.
    HashMap<String, String> reportParams = new HashMap<>();
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), "" + System.currentTimeMillis());
    reportParams.put(
        TextHelper.combine("", ""),
        "" + IMBaseHelper.getInstance().getNetworkType());
    String key = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), credentials.key, "", reportParams, key);
    String label = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), credentials.label, "", reportParams, label);
    String extra = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), credentials.extra, "", reportParams, extra);
    String tag = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), credentials.tag, "", reportParams, tag);
    com.android.billingclient.api.c_2.z(new StringBuilder(), serverName, "", reportParams, TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), "" + duration);
    com.android.billingclient.api.c_2.z(new StringBuilder(), requestHost, "", reportParams, TextHelper.combine("", ""));
    com.android.billingclient.api.c_2.z(new StringBuilder(), serverAddr, "", reportParams, TextHelper.combine("", ""));
    if (dnsRecords != null && dnsRecords.length > 0) {
      for (int idx = 0; idx < dnsRecords.length; idx++) {
        // Each DNS record is stored under the same key prefix plus its index, so three records
        // give the suffixes 0, 1 and 2.
        reportParams.put(TextHelper.combine("", "") + idx, "" + dnsRecords[idx]);
      }
    }
    // The same map can go to up to four places, each chosen by a separate debug-context setting:
    // the tracker, a POST URL, a private user and a group.
    if (debugContext.mIsReportShence) {
      reportToShence(TextHelper.combine("", ""), reportParams, false, debugContext.mIsReportShence);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUrl)) {
      postReportToUrl(debugContext.mReportUrl, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUID)) {
      sendReportToUser(debugContext.mReportUID, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportGID)) {
      sendReportToGroup(debugContext.mReportGID, reportParams);
    }
  }

  @Override
  public void onIMReportHttpRequest(
      boolean errorOccurred,
      IMDebuger.IMDebugContext debugContext,
      IMHttpRequest.CMHttpMonitorData monitorData) {
    // A missing context or missing monitor data means there is nothing to report.
    if (debugContext == null || monitorData == null) {
      return;
    }
    HashMap<String, String> reportParams = new HashMap<>();

    String emsg = null;
    // The error message, response message and request params are URL-encoded so they fit into one
    // value; if encoding fails the field becomes null and the report goes on.
    if (!TextUtils.isEmpty(monitorData.emsg)) {
      try {
        emsg = URLEncoder.encode(monitorData.emsg, TextHelper.combine("", ""));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        emsg = null;
      } catch (Exception e) {
        e.printStackTrace();
        emsg = null;
      }
    }
    String rmsg = null;
    if (!TextUtils.isEmpty(monitorData.rmsg)) {
      try {
        rmsg = URLEncoder.encode(monitorData.rmsg, TextHelper.combine("", ""));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        rmsg = null;
      } catch (Exception e) {
        e.printStackTrace();
        rmsg = null;
      }
    }
    String dataCRC = null;
    if (!TextUtils.isEmpty(monitorData.params)) {
      try {
        dataCRC = URLEncoder.encode(monitorData.params, TextHelper.combine("", ""));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Network type and Wi-Fi and mobile signal strengths stay 0 when no network info is returned
    // or the network is unavailable.
    IMNetworkHelper.IMNetworkInfo networkInfo = IMNetworkHelper.getCurrentNetworkInfo(false);
    int networkType = 0;
    int wifiStrengths = 0;
    int mobileStrengths = 0;
    if (networkInfo != null && networkInfo.isAvailable()) {
      networkType = networkInfo.type;
      wifiStrengths = networkInfo.wifiStrengths;
      mobileStrengths = networkInfo.mobileStrengths;
    }

    HashBucket user = UserManager.instance.getUser();
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), "" + System.currentTimeMillis());
    reportParams.put(TextHelper.combine("", ""), "" + IMBaseHelper.getInstance().getNetworkType());
    String key = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.key, "", reportParams, key);
    String label = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.label, "", reportParams, label);
    String extra = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.extra, "", reportParams, extra);
    String tag = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.tag, "", reportParams, tag);
    String cmdID = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), debugContext.mCmdID, "", reportParams, cmdID);
    // The network, proxy and VPN values are added as ints, and the host strings as text.
    VcallUtils.putIntEntry(new StringBuilder(), networkType, "", reportParams, TextHelper.combine("", ""));
    VcallUtils.putIntEntry(new StringBuilder(), wifiStrengths, "", reportParams, TextHelper.combine("", ""));
    VcallUtils.putIntEntry(new StringBuilder(), mobileStrengths, "", reportParams, TextHelper.combine("", ""));
    String vpnState = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), monitorData.mProxySetting.mVPNState, "", reportParams, vpnState);
    String httpHost = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(
        new StringBuilder(), monitorData.mProxySetting.mHttpHost, "", reportParams, httpHost);
    String httpPort = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), monitorData.mProxySetting.mHttpPort, "", reportParams, httpPort);
    String httpsHost = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(
        new StringBuilder(), monitorData.mProxySetting.mHttpsHost, "", reportParams, httpsHost);
    String httpsPort = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), monitorData.mProxySetting.mHttpsPort, "", reportParams, httpsPort);
    String ip = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), monitorData.ip, "", reportParams, ip);
    reportParams.put(TextHelper.combine("", ""), "" + monitorData.getFullUrlNoParams());
    String method = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), monitorData.method, "", reportParams, method);
    com.android.billingclient.api.c_2.z(new StringBuilder(), dataCRC, "", reportParams, TextHelper.combine("", ""));
    // The error and response codes, lengths, CRC and each time/duration pair of the request (init,
    // parse, connect, request, response, data, done and total) are stored as decimal strings.
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.ecode, ""));
    com.android.billingclient.api.c_2.z(new StringBuilder(), emsg, "", reportParams, TextHelper.combine("", ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.rcode, ""));
    com.android.billingclient.api.c_2.z(new StringBuilder(), rmsg, "", reportParams, TextHelper.combine("", ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.contentLength, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.receiveLength, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.dataCRC32, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.initTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.parseTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.parseDur, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.connectTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.connectDur, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.requestTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.requestDur, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.responseTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.responseDur, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.dataTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.dataDur, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.doneTime, ""));
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), monitorData.allDur, ""));

    // Same fan-out as the DNS report, each target chosen by its own debug-context setting.
    if (debugContext.mIsReportShence) {
      reportToShence(TextHelper.combine("", ""), reportParams, false, debugContext.mIsReportShence);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUrl)) {
      postReportToUrl(debugContext.mReportUrl, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUID)) {
      sendReportToUser(debugContext.mReportUID, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportGID)) {
      sendReportToGroup(debugContext.mReportGID, reportParams);
    }
  }

  @Override
  public void onIMReportPingResult(
      boolean errorOccurred,
      IMDebuger.IMDebugContext debugContext,
      IMPingTest.CMPingContext pingContext) {
    // A missing context or missing ping result means there is nothing to report.
    if (debugContext == null || pingContext == null) {
      return;
    }

    HashBucket user = UserManager.instance.getUser();
    HashMap<String, String> reportParams = new HashMap<>();
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
    reportParams.put(TextHelper.combine("", ""), "" + System.currentTimeMillis());
    reportParams.put(TextHelper.combine("", ""), "" + IMBaseHelper.getInstance().getNetworkType());
    String key = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.key, "", reportParams, key);
    String label = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.label, "", reportParams, label);
    String extra = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.extra, "", reportParams, extra);
    String tag = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), user.tag, "", reportParams, tag);
    String cmdId = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), debugContext.mCmdID, "", reportParams, cmdId);
    String target = TextHelper.combine("", "");
    // Adds the ping target, count, timeout, duration, codes, messages, CNAME, IP, packets sent and
    // received, loss, and min/avg/max/mdev delays.
    com.android.billingclient.api.c_2.z(new StringBuilder(), pingContext.target, "", reportParams, target);
    String count = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.count, "", reportParams, count);
    String timeout = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.timeout, "", reportParams, timeout);
    reportParams.put(
        TextHelper.combine("", ""),
        app.format.TextHelper.appendLongAndString(new StringBuilder(), pingContext.dur, ""));
    String ecode = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.ecode, "", reportParams, ecode);
    String rcode = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.rcode, "", reportParams, rcode);
    String emsg = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), pingContext.emsg, "", reportParams, emsg);
    String cname = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), pingContext.cname, "", reportParams, cname);
    String ip = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), pingContext.ip, "", reportParams, ip);
    String packets = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.packets, "", reportParams, packets);
    String received = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.received, "", reportParams, received);
    reportParams.put(TextHelper.combine("", ""), "" + pingContext.loss);
    String delayMin = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.delay_min, "", reportParams, delayMin);
    String delayAvg = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.delay_avg, "", reportParams, delayAvg);
    String delayMax = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.delay_max, "", reportParams, delayMax);
    String delayMdev = TextHelper.combine("", "");
    VcallUtils.putIntEntry(new StringBuilder(), pingContext.delay_mdev, "", reportParams, delayMdev);

    // Same fan-out as the DNS and HTTP reports.
    if (debugContext.mIsReportShence) {
      reportToShence(TextHelper.combine("", ""), reportParams, false, debugContext.mIsReportShence);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUrl)) {
      postReportToUrl(debugContext.mReportUrl, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportUID)) {
      sendReportToUser(debugContext.mReportUID, reportParams);
    }
    if (!TextUtils.isEmpty(debugContext.mReportGID)) {
      sendReportToGroup(debugContext.mReportGID, reportParams);
    }
  }

  @Override
  public void onIMTokenExpired(String userId, String token) {
    // An expired token removes the cache, so the next onQueryIMToken goes to the network.
    clearStoredToken();
  }

  @Override
  public Map<String, String> onIMUploadLogFilterDirectory(String logDir) {
    // Gives the log uploader two directories, the app's log directory and the SDK's disk cache,
    // each mapped to a value from TextHelper.combine.
    Map<String, String> dirMap = new HashMap<String, String>();
    dirMap.put(FileLogger.resolveLogDirectory() + TextHelper.combine("", ""), TextHelper.combine("", ""));
    dirMap.put(
        IMBaseHelper.getInstance().getDiskCachePath() + TextHelper.combine("", ""),
        TextHelper.combine("", ""));
    return dirMap;
  }

  @Override
  public Map<String, String> onIMUploadLogFilterFile(String logPath) {
    // Returns a single entry keyed by the app log directory.
    String key = FileLogger.resolveLogDirectory() + TextHelper.combine("", "");
    HashMap<String, String> filterMap = new HashMap<>();
    filterMap.put(key, TextHelper.combine("", ""));
    return filterMap;
  }

  @Override
  public void onQueryIMToken() {
    long queryNow = System.currentTimeMillis();
    // Debounce: calls less than 1000 ms apart are dropped, and Math.abs means a clock jumping
    // backwards is caught as well.
    if (Math.abs(queryNow - lastTokenQueryMillis) < 1000L) {
      return;
    }
    lastTokenQueryMillis = queryNow;
    // This unlocked check is only a fast exit; the check that counts is repeated under the lock
    // below.
    if (tokenRequesting) {
      return;
    }

    // A token can only be fetched or set for a known SDK user id.
    String userId = LVIMSDK.sharedInstance().getUserID();
    if (userId == null || userId.isEmpty()) {
      return;
    }
    String cachedToken = null;
    Application application = LVIMSDK.sharedInstance().getApplication();
    if (application != null) {
      MmkvStore mmkv = MmkvStore.create(application, TextHelper.combine("", ""));
      String ttlKey = TextHelper.combine("", "");
      String ttlStr = mmkv.kv.getString(ttlKey, null);
      boolean ttlExpired = false;
      // The cache timestamp is the value that saveTokenToPrefs writes; when none is stored the
      // entry counts as not expired.
      if (ttlStr != null && !ttlStr.isEmpty()) {
        long ttlMs = Long.parseLong(ttlStr);
        // cached tokens are kept for at most 7 days
        ttlExpired = Math.abs(System.currentTimeMillis() - ttlMs) > 604800000L;
      }
      // A cached token is used only when it is not expired, the stored user id equals the current
      // SDK user and the stored token is non-empty.
      if (!ttlExpired) {
        String userKey = TextHelper.combine("", "");
        String storedUserId = mmkv.kv.getString(userKey, null);
        if (storedUserId != null && storedUserId.contentEquals(userId)) {
          String tokenKey = TextHelper.combine("", "");
          String storedToken = mmkv.kv.getString(tokenKey, null);
          cachedToken = (storedToken == null || storedToken.isEmpty()) ? null : storedToken;
        }
      }
    }

    if (cachedToken != null && !cachedToken.isEmpty()) {
      IMCore.writeLogContent(
          true,
          TextHelper.combine("", "") + userId + TextHelper.combine("", "") + TextHelper.combine("", ""));
      // A cache hit sets the token and returns without counting as a request, so retryCount and
      // lastTokenRequestMillis stay as they were.
      IMCore.setIMToken(userId, cachedToken);
      return;
    }

    // Checking in-flight state and backoff and claiming the request happen under one lock, so only
    // one caller can start a POST.
    synchronized (this) {
      if (tokenRequesting) {
        return;
      }
      long backoffMs = 10000L;
      if (retryCount > 0) {
        // Backoff grows by 5000 ms per failure: retryCount 3 gives 25000 ms, and from 34 failures
        // on it stays at the 180000 ms cap.
        backoffMs = 10000L + retryCount * 5000;
        if (backoffMs > 180000L) {
          backoffMs = 180000L;
        }
      }
      long requestNow = System.currentTimeMillis();
      if (Math.abs(requestNow - lastTokenRequestMillis) < backoffMs) {
        return;
      }
      // The start time and flag are set before any network work, so callers arriving during setup
      // see the window as already taken.
      lastTokenRequestMillis = requestNow;
      tokenRequesting = true;
    }

    IMConfig config = LVIMSDK.sharedInstance().getConfig();
    // A missing or invalid SDK config cancels the request without counting it as a failure.
    if (config == null || config.invalid()) {
      synchronized (this) {
        tokenRequesting = false;
      }
      return;
    }

    String userToken = ImBridge.getInstance().userToken;
    // Without the bridge's user token there is nothing to exchange for an IM token, so the request
    // is cancelled.
    if (userToken == null || userToken.length() <= 0) {
      tokenRequesting = false;
      return;
    }

    // The SDK's debug flag picks the API host, and release mode picks the main host.
    String serverHost = config.mIsDebugMode
        ? UrlUtils.getApiHost() + TextHelper.combine("", "")
        : UrlUtils.getMainHost() + TextHelper.combine("", "");
    IMCore.writeLogContent(
        true,
        TextHelper.combine("", "") + userId + TextHelper.combine("", "") + TextHelper.combine("", ""));

    // The POST carries the user id, the bridge token, the SDK app id and key, the device id and
    // one fixed field.
    HashMap<String, String> postParams = new HashMap<>();
    postParams.put(TextHelper.combine("", ""), userId);
    postParams.put(TextHelper.combine("", ""), userToken);
    postParams.put(TextHelper.combine("", ""), "" + LVIMSDK.sharedInstance().getAppID());
    postParams.put(TextHelper.combine("", ""), "" + LVIMSDK.sharedInstance().getAppKEY());
    String xaidKey = TextHelper.combine("", "");
    com.android.billingclient.api.c_2.z(new StringBuilder(), config.mAppDeviceID, "", postParams, xaidKey);
    postParams.put(TextHelper.combine("", ""), TextHelper.combine("", ""));

    IMHttpClient.CMHttpEventListener httpListener = new IMHttpClient.CMHttpEventListener() {
      // Every failure ends here: it logs the codes, then restarts the backoff from now, counts one
      // more retry and releases the in-flight flag.
      public final void reportResult(int httpCode, int appCode, String message) {
        IMCore.writeLogContent(
            true,
            TextHelper.combine("", "") + httpCode + TextHelper.combine("", "")
                + appCode + TextHelper.combine("", "") + message);
        synchronized (ImChatManager.this) {
          lastTokenRequestMillis = System.currentTimeMillis();
          retryCount++;
          tokenRequesting = false;
        }
      }

      @Override
      public void onCMHttpEventFailed(IMHttpRequest request, IMHttpResponse response) {
        // A failure without a response is logged with -100 for both the HTTP and app codes.
        if (response != null) {
          reportResult(
              response.mErrorCode,
              -100,
              TextHelper.combine("", "") + response.mErrorMsg);
        } else {
          reportResult(-100, -100, TextHelper.combine("", ""));
        }
      }

      @Override
      public void onCMHttpEventSuccessed(IMHttpRequest request, IMHttpResponse response) {
        try {
          String responseBody = response.getStringContent();
          JSONObject json = null;
          int appCode;
          if (responseBody != null && !responseBody.isEmpty()) {
            JSONObject root = new JSONObject(responseBody);
            json = root.optJSONObject(TextHelper.combine("", ""));
            appCode = root.optInt(TextHelper.combine("", ""), 0);
          } else {
            appCode = 0;
          }
          // The body must contain a data object and an app code of 200; an empty body leaves the
          // code at 0 and so fails.
          if (json == null || 200 != appCode) {
            reportResult(response.mErrorCode, appCode, TextHelper.combine("", ""));
            return;
          }

          int status = json.optInt(TextHelper.combine("", ""), 0);
          String respUserId = json.optString(TextHelper.combine("", ""));
          if (respUserId == null || respUserId.isEmpty()) {
            // The user id is read from one key, with a second key as a fallback.
            respUserId = json.optString(TextHelper.combine("", ""));
          }
          String respToken = json.optString(TextHelper.combine("", ""));
          if (TextUtils.isEmpty(respUserId) || TextUtils.isEmpty(respToken) || 200 != status) {
            reportResult(
                response.mErrorCode,
                appCode,
                TextHelper.combine("", "") + status + TextHelper.combine("", ""));
            return;
          }

          // A token issued for a different user than the one that asked is discarded, which covers
          // the SDK user changing while the request is in flight.
          if (!respUserId.contentEquals(userId)) {
            reportResult(
                response.mErrorCode,
                appCode,
                TextHelper.combine("", "") + respUserId
                    + TextHelper.combine("", "") + userId + TextHelper.combine("", ""));
            return;
          }

          IMCore.writeLogContent(
              true,
              TextHelper.combine("", "") + respUserId
                  + TextHelper.combine("", "") + TextHelper.combine("", ""));
          // The token is cached before it is applied, so onQueryIMToken calls over the next 7 days
          // can use it without a request.
          saveTokenToPrefs(respUserId, respToken);
          IMCore.setIMToken(respUserId, respToken);
          // On success retryCount returns to 0, so the next backoff is back to 10000 ms.
          synchronized (ImChatManager.this) {
            lastTokenRequestMillis = System.currentTimeMillis();
            retryCount = 0;
            tokenRequesting = false;
          }
          return;
        } catch (JSONException e) {
          e.printStackTrace();
        } catch (Exception e) {
          e.printStackTrace();
        } catch (Throwable th) {
          th.printStackTrace();
        }
        // Reached only through one of the catch blocks, since the success path returns inside the
        // try; parse errors count as failures with app code -10.
        reportResult(response.mErrorCode, -10, TextHelper.combine("", ""));
      }
    };

    // If easyPOST does not accept the request, the failure callback runs at once, which releases
    // the in-flight flag and counts a retry.
    if (!IMHttpHelper.easyPOST(serverHost, postParams, httpListener)) {
      httpListener.onCMHttpEventFailed(null, null);
    }
  }

  @Override
  public boolean onReceived(Message message, int count) {
    // Every message from the RongIMClient path is dispatched as CMIM, and true is always returned.
    messageDispatcher.dispatch(message, IMManager.IMType.CMIM, null);
    return true;
  }

  /** Builds the group message payload that carries a debug report. */
  public final String buildMessageJson(String target, String body) {
    // An empty target or body gives null, and sendReportToGroup passes that null on to
    // sendGroupMessage.
    if (TextUtils.isEmpty(target) || TextUtils.isEmpty(body)) {
      return null;
    }
    // Label, key and creation time are read from the current user each time, so the payload
    // reflects whoever is logged in when it is built.
    HashBucket user = UserManager.instance.getUser();
    String label = user.label;
    String key = user.key;
    long createdAt = user.createdAt;
    JSONObject json = new JSONObject();
    try {
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), 0);
      // The current time in ms is stored as a string, as is the user's creation time further down.
      json.put(TextHelper.combine("", ""), "" + System.currentTimeMillis());
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), "" + label);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), false);
      json.put(TextHelper.combine("", ""), 1048577);
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), key);
      json.put(TextHelper.combine("", ""), "" + createdAt);
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), target);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), false);
      json.put(TextHelper.combine("", ""), body);
    } catch (JSONException e) {
      // Any JSON error gives null instead of a partial payload.
      e.printStackTrace();
      return null;
    }
    return json.toString();
  }

  /** Builds the private message payload that carries a debug report. */
  public final String buildErrorReportJson(String target, String body) {
    // Same null rule as buildMessageJson; the private payload also carries the user's note.
    if (TextUtils.isEmpty(target) || TextUtils.isEmpty(body)) {
      return null;
    }
    HashBucket user = UserManager.instance.getUser();
    String label = user.label;
    String key = user.key;
    String note = user.note;
    long createdAt = user.createdAt;
    JSONObject json = new JSONObject();
    try {
      json.put(TextHelper.combine("", ""), "" + body);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      // The body, the current time and the creation time are stored as strings, and the user's
      // note, label and key are stored as they are.
      json.put(TextHelper.combine("", ""), "" + System.currentTimeMillis());
      json.put(TextHelper.combine("", ""), note);
      json.put(TextHelper.combine("", ""), label);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), key);
      json.put(TextHelper.combine("", ""), target);
      json.put(TextHelper.combine("", ""), "" + createdAt);
      json.put(TextHelper.combine("", ""), TextHelper.combine("", ""));
      json.put(TextHelper.combine("", ""), 50008);
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), 0);
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), "");
      json.put(TextHelper.combine("", ""), 1);
      json.put(TextHelper.combine("", ""), 1);
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
    return json.toString();
  }

  /** Remove stored token cache */
  public void clearStoredToken() {
    // Clears every key in that store, which holds the cached user id, token and timestamp; with no
    // Application or no editor it does nothing.
    Application application = LVIMSDK.sharedInstance().getApplication();
    if (application == null) return;
    MmkvStore storage = MmkvStore.create(application, TextHelper.combine("", ""));
    SharedPreferences.Editor editor = storage.edit();
    if (editor == null) return;
    editor.clear();
    // apply() writes asynchronously, so a token query right after this may still find the old
    // values.
    editor.apply();
  }

  /** Send report data to group */
  public final void sendReportToGroup(String groupId, Map<String, String> paramsMap) {
    // An empty group id or an empty map sends nothing.
    if (TextUtils.isEmpty(groupId)) return;
    if (paramsMap.isEmpty()) return;
    long timestamp = System.currentTimeMillis();
    // Math.random scaled and truncated gives 0 to 9999, which together with the timestamp tags
    // every chunk of one report with the same prefix.
    long randomNum = (long) (Math.random() * 10000.0);
    String prefix = TextHelper.combine("", "") + timestamp + TextHelper.combine("", "") + randomNum;
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      // The prefix line is added only when the buffer is empty, that is, at the start of each
      // chunk.
      if (result.length() <= 0) result.append(prefix + "\n");
      result.append(key);
      result.append(TextHelper.combine("", ""));
      result.append(value);
      result.append("\n");
      // The size check runs after an entry is added, so a chunk can go past 512 characters by up
      // to one entry; for example, a 20-character prefix and 200-character entries send at 623
      // characters, three entries in.
      if (result.length() > 512) {
        ImBridge.getInstance().sendGroupMessage(
            0, groupId, TextHelper.combine("", ""),
            buildMessageJson(groupId, result.toString().trim()), null, null, null, null, null);
        result = new StringBuilder();
      }
    }
    // Whatever is left after the loop goes out as a last chunk.
    if (result.length() > 0) {
      ImBridge.getInstance().sendGroupMessage(
          0, groupId, TextHelper.combine("", ""),
          buildMessageJson(groupId, result.toString().trim()), null, null, null, null, null);
    }
  }

  /** Report analytics data to Shence */
  public final void reportToShence(
      String eventName,
      Map<String, String> props,
      boolean a,
      boolean b) {
    // An empty event name is ignored; the two flags are passed through to the tracker unchanged,
    // and the last argument is always false.
    if (TextUtils.isEmpty(eventName)) return;
    ((NotifyBridge) AppRuntime.tracker).reportWithParams(eventName, props, a, b, false);
  }

  /** POST data to a specific URL */
  public final void postReportToUrl(String url, Map<String, String> data) {
    // Fire and forget: an empty URL or map sends nothing, and both the listener and the return
    // value of easyPOST ignore the outcome.
    if (TextUtils.isEmpty(url)) return;
    if (data.isEmpty()) return;
    IMHttpClient.CMHttpEventListener listener = new IMHttpClient.CMHttpEventListener() {
      @Override
      public void onCMHttpEventFailed(IMHttpRequest req, IMHttpResponse resp) {}
      @Override
      public void onCMHttpEventSuccessed(IMHttpRequest req, IMHttpResponse resp) {}
    };
    IMHttpHelper.easyPOST(url, data, listener);
  }

  /** Send report data to a specific user */
  public final void sendReportToUser(String userId, Map<String, String> paramsMap) {
    // Same chunking as sendReportToGroup, but each chunk goes as a private message built by
    // buildErrorReportJson.
    if (TextUtils.isEmpty(userId)) return;
    if (paramsMap.isEmpty()) return;
    long timestamp = System.currentTimeMillis();
    long randomNum = (long) (Math.random() * 10000.0);
    String prefix = TextHelper.combine("", "") + timestamp + TextHelper.combine("", "") + randomNum;
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (result.length() <= 0) result.append(prefix + "\n");
      result.append(key);
      result.append(TextHelper.combine("", ""));
      result.append(value);
      result.append("\n");
      if (result.length() > 512) {
        ImBridge.getInstance().sendPrivateMessage(
            0, userId, TextHelper.combine("", ""),
            buildErrorReportJson(userId, result.toString().trim()), null, null, null, null, null, null, null);
        result = new StringBuilder();
      }
    }
    if (result.length() > 0) {
      ImBridge.getInstance().sendPrivateMessage(
          0, userId, TextHelper.combine("", ""),
          buildErrorReportJson(userId, result.toString().trim()), null, null, null, null, null, null, null);
    }
  }

  /** Write token and user ID to SharedPreferences cache */
  public void saveTokenToPrefs(String userId, String token) {
    // An empty token writes nothing, so a previously cached token stays.
    if (userId.isEmpty() || token == null || token.isEmpty()) return;
    Application application = LVIMSDK.sharedInstance().getApplication();
    if (application == null) return;
    MmkvStore storage = MmkvStore.create(application, TextHelper.combine("", ""));
    SharedPreferences.Editor editor = storage.edit();
    if (editor == null) return;
    editor.putString(TextHelper.combine("", ""), userId);
    editor.putString(TextHelper.combine("", ""), token);
    // The save time is stored as a decimal string, and onQueryIMToken parses it back for the 7-day
    // check.
    editor.putString(TextHelper.combine("", ""), "" + System.currentTimeMillis());
    editor.apply();
  }

  /**
   * Turns Rong message content into an IMMsg inside the labeled block build, where a failed check
   * leaves imMsg null and reports an error; voice, image and video payloads are rewritten, and the
   * message is then sent by conversation type.
   */
  public void sendPreparedMessage(
      Conversation.ConversationType conversationType,
      String content,
      MessageContent messageContent,
      String targetId,
      String pushTitle,
      String pushData,
      String extraId,
      String extraValue,
      String extraExtra,
      String extraData,
      IMManager.MessageSendCallback imCallback) {

    // Rong's Message.obtain takes the target id as its first argument, so the value passed as
    // content becomes the receiver id that is read back below.
    Message chatMessage = Message.obtain(content, conversationType, messageContent);
    chatMessage.setMessageDirection(Message.MessageDirection.SEND);
    chatMessage.setSenderUserId(LVIMSDK.sharedInstance().getUserID());
    MessageContent msgContent = chatMessage.getContent();

    // A video message is typed by the message it wraps
    String effectiveType = AudioMessageHelper.getMessageType(
        msgContent != null && msgContent.getClass().isAssignableFrom(VideoMessage.class)
            ? ((VideoMessage) msgContent).getMsg()
            : msgContent);
    // For a VideoMessage, the object name and message type come from the message it wraps, not
    // from VideoMessage itself.
    chatMessage.setObjectName(effectiveType);

    MessageContent finalContent = chatMessage.getContent();
    IMMsg imMsg = null;
    // Every break build jumps straight to the null check on imMsg, so the first failed step ends
    // the whole send with an error.
    build:
    if (finalContent != null) {
      IMMsg candidate = new IMMsg();
      // Command types: chatroom 20, private 10, group 11; any other conversation type gives no
      // IMMsg.
      switch (chatMessage.getConversationType()) {
        case CHATROOM:
          candidate.cmdType = 20;
          break;
        case PRIVATE:
          candidate.cmdType = 10;
          break;
        case GROUP:
          candidate.cmdType = 11;
          break;
        default:
          break build;
      }

      String senderUserId = chatMessage.getSenderUserId();
      candidate.fromID = senderUserId;
      // The sender and target are stored before they are checked, and an empty value of either one
      // ends the build.
      if (senderUserId == null || senderUserId.isEmpty()) {
        break build;
      }
      String chatTargetId = chatMessage.getTargetId();
      candidate.toID = chatTargetId;
      if (chatTargetId == null || chatTargetId.isEmpty()) {
        break build;
      }
      candidate.setMsgType(AudioMessageHelper.getMessageType(
          finalContent.getClass().isAssignableFrom(VideoMessage.class)
              ? ((VideoMessage) finalContent).getMsg()
              : finalContent));
      if (candidate.getMsgType() == null || candidate.getMsgType().isEmpty()) {
        break build;
      }
      // The encoded content must be non-empty; the media branches below may replace it.
      byte[] encoded = finalContent.encode();
      candidate.msgContent = encoded;
      if (encoded == null || encoded.length <= 0) {
        break build;
      }
      String builtType = candidate.getMsgType();
      if (builtType == null || builtType.isEmpty()) {
        break build;
      }

      Class<?> contentClass = chatMessage.getContent().getClass();
      // Voice: the nested JSON has three levels, the root, a string field holding JSON, and inside
      // that another string field holding JSON.
      if (contentClass.isAssignableFrom(VoiceMessage.class)) {
        // Voice message: rewrite the nested extras and attach the local audio file
        boolean voiceReady = false;
        byte[] msgBytes = candidate.msgContent;
        if (msgBytes != null && msgBytes.length > 0) {
          JSONObject root = AudioMessageHelper.parseJson(msgBytes);
          if (root != null) {
            JSONObject avExtras = AudioMessageHelper.toJsonObject(root.optString(TextHelper.combine("", "")));
            if (avExtras != null) {
              JSONObject avJsonValue =
                  AudioMessageHelper.toJsonObject(avExtras.optString(TextHelper.combine("", "")));
              if (avJsonValue != null) {
                String localUrl = null;
                boolean jsonUpdated = false;
                try {
                  // The local file URL is read and removed from the innermost object; with a
                  // non-empty extraValue, that value (and extraExtra when present) is put in its
                  // place.
                  localUrl = avJsonValue.optString(TextHelper.combine("", ""));
                  avJsonValue.remove(TextHelper.combine("", ""));
                  if (extraValue != null && !extraValue.isEmpty()) {
                    avJsonValue.put(TextHelper.combine("", ""), "" + extraValue);
                    if (extraExtra != null && extraExtra.length() > 0) {
                      avJsonValue.put(TextHelper.combine("", ""), extraExtra);
                    }
                  }
                  // Each level is written back as a string into its parent, keeping the same
                  // nested-string layout.
                  avExtras.put(TextHelper.combine("", ""), avJsonValue.toString());
                  root.put(TextHelper.combine("", ""), avExtras);
                  jsonUpdated = true;
                } catch (JSONException e) {
                  e.printStackTrace();
                } catch (Exception e) {
                  e.printStackTrace();
                } catch (Throwable t) {
                  t.printStackTrace();
                }

                if (jsonUpdated) {
                  String rootStr = root.toString();
                  if (rootStr != null && rootStr.length() > 0) {
                    boolean bytesUpdated = false;
                    try {
                      candidate.msgContent = rootStr.getBytes(TextHelper.combine("", ""));
                      bytesUpdated = true;
                    } catch (UnsupportedEncodingException e) {
                      e.printStackTrace();
                    } catch (Exception e) {
                      e.printStackTrace();
                    } catch (Throwable t) {
                      t.printStackTrace();
                    }
                    if (bytesUpdated) {
                      // With no extraValue the audio file itself goes with the message in extend4:
                      // its path comes from the removed local URL, and it must exist and be 1 to
                      // 1048576 bytes long.
                      if (extraValue == null || extraValue.isEmpty()) {
                        byte[] extendFileBytes = null;
                        if (localUrl != null && localUrl.length() > 0) {
                          URI uri;
                          try {
                            uri = new URI(localUrl);
                          } catch (URISyntaxException e) {
                            e.printStackTrace();
                            uri = null;
                          } catch (Exception e) {
                            e.printStackTrace();
                            uri = null;
                          } catch (Throwable t) {
                            t.printStackTrace();
                            uri = null;
                          }
                          if (uri != null) {
                            File file3 = new File(uri.getPath());
                            if (file3.exists() && file3.isFile()) {
                              long size = file3.length();
                              if (size > 0L && size <= 1048576L) {
                                FileInputStream fis = null;
                                try {
                                  fis = new FileInputStream(file3);
                                } catch (FileNotFoundException e) {
                                  e.printStackTrace();
                                } catch (Exception e) {
                                  e.printStackTrace();
                                } catch (Throwable t) {
                                  t.printStackTrace();
                                }
                                if (fis != null) {
                                  byte[] buffer = new byte[(int) size];
                                  int readCount = 0;
                                  // read() may return fewer bytes than asked, so the loop keeps
                                  // reading until the buffer is full, the stream ends or an error
                                  // occurs.
                                  while (readCount < size) {
                                    int read;
                                    try {
                                      read = fis.read(buffer, readCount, (int) size - readCount);
                                    } catch (IOException e) {
                                      e.printStackTrace();
                                      break;
                                    } catch (Exception e) {
                                      e.printStackTrace();
                                      break;
                                    } catch (Throwable t) {
                                      t.printStackTrace();
                                      break;
                                    }
                                    if (read < 0) {
                                      break;
                                    }
                                    readCount += read;
                                  }
                                  try {
                                    fis.close();
                                  } catch (IOException e) {
                                    e.printStackTrace();
                                  } catch (Exception e) {
                                    e.printStackTrace();
                                  } catch (Throwable t) {
                                    t.printStackTrace();
                                  }
                                  // Only a complete read is attached; a short read leaves extend4
                                  // null and fails the voice send.
                                  if (readCount >= size) {
                                    extendFileBytes = buffer;
                                  }
                                }
                              }
                            }
                          }
                        }
                        candidate.extend4 = extendFileBytes;
                        // A 2 MB clip, for example, is over the 1048576-byte limit, so nothing is
                        // attached and the build fails; a non-empty extraValue skips the file.
                        voiceReady = extendFileBytes != null && extendFileBytes.length > 0;
                      } else {
                        voiceReady = true;
                      }
                    }
                  }
                }
              }
            }
          }
        }
        if (!voiceReady) {
          break build;
        }
        // Sub-types: image 1, voice 2, video 3.
        candidate.subType = 2;
      } else if (contentClass.isAssignableFrom(ImageMessage.class)) {
        // Image message: point the payload at the uploaded image
        boolean imageReady = false;
        byte[] msgBytes = candidate.msgContent;
        // An image can only be sent with a non-empty extraValue, which is put on the root object
        // in place of the local data.
        if (msgBytes != null && msgBytes.length > 0 && extraValue != null && !extraValue.isEmpty()) {
          JSONObject root = AudioMessageHelper.parseJson(candidate.msgContent);
          if (root != null) {
            String inner = root.optString(TextHelper.combine("", ""));
            if (inner != null && !inner.isEmpty()) {
              JSONObject imgObj;
              try {
                imgObj = new JSONObject(inner);
              } catch (JSONException e) {
                e.printStackTrace();
                imgObj = null;
              } catch (Exception e) {
                e.printStackTrace();
                imgObj = null;
              } catch (Throwable t) {
                t.printStackTrace();
                imgObj = null;
              }
              if (imgObj != null) {
                JSONObject imgJson2 = AudioMessageHelper.toJsonObject(imgObj.optString(TextHelper.combine("", "")));
                if (imgJson2 != null) {
                  boolean jsonUpdated = false;
                  try {
                    // One field is removed from the innermost image object, and extraExtra is
                    // added when present, before the string levels are written back.
                    imgJson2.remove(TextHelper.combine("", ""));
                    if (extraExtra != null && extraExtra.length() > 0) {
                      imgJson2.put(TextHelper.combine("", ""), extraExtra);
                    }
                    imgObj.put(TextHelper.combine("", ""), imgJson2.toString());
                    root.put(TextHelper.combine("", ""), extraValue);
                    root.put(TextHelper.combine("", ""), imgObj.toString());
                    jsonUpdated = true;
                  } catch (JSONException e) {
                    e.printStackTrace();
                  } catch (Exception e) {
                    e.printStackTrace();
                  } catch (Throwable t) {
                    t.printStackTrace();
                  }

                  if (jsonUpdated) {
                    String imgJsonStr = root.toString();
                    if (imgJsonStr != null && imgJsonStr.length() > 0) {
                      try {
                        candidate.msgContent = imgJsonStr.getBytes(TextHelper.combine("", ""));
                        imageReady = true;
                      } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                      } catch (Exception e) {
                        e.printStackTrace();
                      } catch (Throwable t) {
                        t.printStackTrace();
                      }
                    }
                  }
                }
              }
            }
          }
        }
        if (!imageReady) {
          break build;
        }
        candidate.subType = 1;
      } else if (contentClass.isAssignableFrom(VideoMessage.class)) {
        // Video sends the encoding of the message it wraps, with two fields removed from the
        // nested object.
        candidate.subType = 3;
        MessageContent videoMsgContent = chatMessage.getContent();
        if (videoMsgContent != null) {
          byte[] actualBytes = ((VideoMessage) videoMsgContent).getMsg().encode();
          candidate.msgContent = actualBytes;
          boolean videoReady = false;
          if (actualBytes != null) {
            JSONObject root = AudioMessageHelper.parseJson(actualBytes);
            if (root != null) {
              JSONObject inner = AudioMessageHelper.toJsonObject(root.optString(TextHelper.combine("", "")));
              if (inner != null) {
                inner.remove(TextHelper.combine("", ""));
                inner.remove(TextHelper.combine("", ""));
                String strOut = null;
                try {
                  root.put(TextHelper.combine("", ""), inner.toString());
                  strOut = root.toString();
                } catch (JSONException e) {
                  e.printStackTrace();
                } catch (Exception e) {
                  e.printStackTrace();
                } catch (Throwable t) {
                  t.printStackTrace();
                }
                if (strOut != null && !strOut.isEmpty()) {
                  try {
                    candidate.msgContent = strOut.getBytes(TextHelper.combine("", ""));
                    videoReady = true;
                  } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                  } catch (Exception e) {
                    e.printStackTrace();
                  } catch (Throwable t) {
                    t.printStackTrace();
                  }
                }
              }
            }
          }
          if (!videoReady) {
            break build;
          }
        }
      }
      // Content of any other class keeps its plain encoding and the default sub-type.
      if (candidate.msgContent != null) {
        imMsg = candidate;
      }
    }

    if (imMsg == null) {
      SendMessageCallback.notifySendError(imCallback, chatMessage);
      return;
    }

    byte[] extraFilesBytes;
    // extend4 is passed on only for audio content, so it carries only the voice file read above.
    if (imMsg.isAudioContent()) {
      extraFilesBytes = imMsg.extend4;
    } else {
      extraFilesBytes = null;
    }
    byte[] extraMediaBytes = imMsg.msgContent;
    String msgJson = null;
    // The SDK takes the payload as a string; if decoding fails msgJson is null, which the chatroom
    // branch rejects with -3.
    if (extraMediaBytes != null && extraMediaBytes.length > 0) {
      try {
        msgJson = new String(extraMediaBytes, TextHelper.combine("", ""));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
        msgJson = null;
      } catch (Exception e2) {
        e2.printStackTrace();
        msgJson = null;
      } catch (Throwable t2) {
        t2.printStackTrace();
        msgJson = null;
      }
    }
    chatMessage.getSenderUserId();
    String receiverId = chatMessage.getTargetId();

    if (targetId != null && targetId.length() > 0) {
      try {
        targetId.getBytes(TextHelper.combine("", ""));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (Exception e2) {
        e2.printStackTrace();
      } catch (Throwable t3) {
        t3.printStackTrace();
      }
    }

    // sourceType 0 and no registry: a plain send notifies only the caller, never the room
    // listeners.
    SendMessageCallback sendCallback = new SendMessageCallback(0, null, imCallback);

    int sendReturnCode;
    switch (conversationType) {
      case PRIVATE: {
        // Private flags: text 0, image 1, audio 2, video 3, anything else 0; for example, an image
        // is not text but is image content, so it keeps the starting value 1.
        int netFlag = 1;
        if (!imMsg.isTextContent()) {
          if (!imMsg.isImageContent()) {
            if (imMsg.isAudioContent()) {
              netFlag = 2;
            } else if (imMsg.isVideoContent()) {
              netFlag = 3;
            } else {
              netFlag = 0;
            }
          }
        } else {
          netFlag = 0;
        }
        // Unless RemoteConfig.isWifiOnly() is true, private video is not sent; the caller gets
        // onSuccess(null) and the return code is 0.
        if (imMsg.isVideoContent() && !RemoteConfig.isWifiOnly()) {
          if (imCallback != null) {
            imCallback.onSuccess(null);
          }
          sendReturnCode = 0;
          break;
        }
        sendReturnCode = ImBridge.getInstance().sendPrivateMessage(
            netFlag, receiverId, effectiveType, msgJson, targetId, pushTitle, null, extraFilesBytes,
            pushData, extraId, sendCallback);
        break;
      }
      case GROUP: {
        boolean isMention;
        try {
          // pushTitle is read as JSON, and a mention type of 2 makes this an at-mention; malformed
          // JSON counts as no mention.
          int mentionType = new JSONObject(pushTitle).optInt(TextHelper.combine("", ""));
          isMention = mentionType == 2;
        } catch (JSONException e) {
          e.printStackTrace();
          isMention = false;
        }
        int flags;
        // Group flags add 5 for a mention: text 0/5, image 1/6, audio 2/7, video 3/8, and anything
        // else is treated as text.
        if (imMsg.isTextContent()) {
          flags = isMention ? 5 : 0;
        } else if (imMsg.isImageContent()) {
          flags = isMention ? 6 : 1;
        } else if (imMsg.isAudioContent()) {
          flags = isMention ? 7 : 2;
        } else if (imMsg.isVideoContent()) {
          flags = isMention ? 8 : 3;
        } else {
          flags = isMention ? 5 : 0;
        }
        messageContent.getMentionedInfo();
        sendReturnCode = ImBridge.getInstance().sendGroupMessage(
            flags,
            receiverId,
            effectiveType,
            msgJson,
            targetId,
            pushTitle,
            null,
            extraFilesBytes,
            sendCallback);
        break;
      }
      case CHATROOM: {
        ImBridge.getInstance();
        // The chatroom checks give their own codes: -1 no receiver, -2 no type, -3 no payload, -4
        // an invalid built message; each one is then reported as UNKNOWN below.
        if (receiverId == null || receiverId.isEmpty()) {
          sendReturnCode = -1;
        } else if (effectiveType == null || effectiveType.isEmpty()) {
          sendReturnCode = -2;
        } else if (msgJson == null || msgJson.length() <= 0) {
          sendReturnCode = -3;
        } else {
          // A fresh local message id is generated for each chatroom send.
          IMMsg chatroomMsg = IMMsg.buildChatRoomMessage(
              IMMsg.generateLocalMsgID(),
              receiverId,
              effectiveType,
              msgJson);
          if (chatroomMsg == null || !chatroomMsg.isValidChatroomMessage()) {
            sendReturnCode = -4;
          } else {
            sendReturnCode = LVIMSDK.sharedInstance().sendMessage(chatroomMsg, null, sendCallback);
          }
        }
        break;
      }
      default:
        SendMessageCallback.notifySendError(imCallback, chatMessage);
        return;
    }

    // Any non-zero return from a branch, including the chatroom check codes, is reported to the
    // caller as UNKNOWN.
    if (sendReturnCode != 0) {
      SendMessageCallback.notifySendError(imCallback, chatMessage);
    }
  }

  /**
   * Connection, connection-lost, read-receipt and kick events from the SDK are received and
   * ignored.
   */
  @Override
  public void onIMConnected(Object state) {}

  @Override
  public void onIMLosted() {}

  @Override
  public void onIMMessageReaded(long timestamp) {}

  @Override
  public void onIMMessageReadedForStime(String conversationId, long timestamp) {}

  @Override
  public void onIMUserKicked(String userId, int reason) {}

  /**
   * Turns an SDK send or room result into calls on the app callback; sourceType 0 is a message
   * send, 1 a create, 2 a join and 3 a leave.
   */
  public static class SendMessageCallback implements IMBridger.IMSendMessageListener {
    public int sourceType = 0;
    public IMManager.ListenerRegistry statusNotifier;
    public IMManager.MessageSendCallback userCallback;

    public SendMessageCallback(
        int sourceType,
        IMManager.ListenerRegistry listenerRegistry,
        IMManager.MessageSendCallback callback) {
      this.sourceType = sourceType;
      this.statusNotifier = listenerRegistry;
      this.userCallback = callback;
    }

    /**
     * A null callback is ignored; every error raised this way uses ErrorCode.UNKNOWN.
     */
    public static void notifySendError(
        IMManager.MessageSendCallback callback,
        Message message) {
      if (callback != null) {
        callback.onError(message, RongIMClient.ErrorCode.UNKNOWN);
      }
    }

    @Override
    public void onIMSendMessageCallback(
        int result,
        int progress,
        String userId,
        IMMsg msg,
        Object extra) {
      // With no caller callback nothing happens, so room listeners are not notified either.
      if (userCallback == null) {
        return;
      }
      // Result 0 is success: create and join report TRUE and leave reports FALSE to the registry,
      // then the server message id and onSuccess(null) go to the caller.
      if (result == 0) {
        if (statusNotifier != null) {
          switch (sourceType) {
            case 1:
              statusNotifier.onRoomAction(userId, Boolean.TRUE, null);
              break;
            case 2:
              statusNotifier.onRoomAction(userId, Boolean.TRUE, null);
              break;
            case 3:
              statusNotifier.onRoomAction(userId, Boolean.FALSE, null);
              break;
          }
        }
        if (msg != null) {
          userCallback.onMessageId("" + msg.smsgid);
        }
        userCallback.onSuccess(null);
        return;
      }
      // On failure the progress argument holds the error code: 2003 and 2004 become the two
      // blacklist codes, and anything else becomes RC_MSG_SEND_FAIL.
      switch (progress) {
        case 2003:
          userCallback.onError(null, RongIMClient.ErrorCode.LM_IN_YOUR_BLACKLISTED);
          break;
        case 2004:
          userCallback.onError(null, RongIMClient.ErrorCode.LM_IN_RECEIVER_BLACKLISTED);
          break;
        default:
          userCallback.onError(null, RongIMClient.ErrorCode.RC_MSG_SEND_FAIL);
          break;
      }
    }
  }
}

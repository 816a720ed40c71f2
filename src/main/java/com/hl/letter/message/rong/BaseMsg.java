/*
 * Holds one chat message's fields and carries it through sending and between Android components. A
 * send hands a StatusCallback to the sender. Each result it gets becomes a numeric state, which
 * goes to the wrapped callback along with this message. The first result is also routed into
 * onSendState or onSendFailed, which subclasses override to record and broadcast the outcome.
 * fillFromMessage copies timing from a received Rong IM Message before subclasses act on it.
 * writeToParcel and the Parcel constructor must list fields in the same order, and neither carries
 * the listener lists.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.dispatch.ChatHelper;

import app.format2.UiHelper;

import app.listener2.Callback;

import app.chat6.MsgSendListener;

import app.logging.FileLogger;

import app.request2.RoomEnterRequest;

import app.util2.ChatUtils;

import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UserInfo;

import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import message.listener.BaseChatListener;

import app.strings.StringLookup;

public abstract class BaseMsg extends BaseChatListener implements Parcelable {

 public String targetId;
 public String senderId;
 public String extra;
 public int direction;
 public boolean isPrivate;
 public List<String> atUserIds;
 public String mediaUrl;
 public String title;
 public String nickname;
    public int messageType;
 public int subType;
    public String picUrl;
    public String linkUrl;
 public int status;
 public int sendStatus;
 public int readStatus;
 public int flagA;
 public int flagB;
 public int messageCode;
 public String displayText;
 public int expireType;
 /**
  * GroupMsg passes this value to Long.valueOf and Long.parseLong, so by the time those run it must
  * hold digits only.
  */
 public String timestamp = StringLookup.get("", "");
 public long createTime;
 public boolean isLocal;
 // The sender's listeners, told of each send state: the list BaseChatListener was handed at construction, unless a send hands its own.
 public List<MsgSendListener> sendListeners = eventListeners;
 public String extraJson;
 public String localPath;
 public int width;
 public int height;
 public int sendStep;
 /**
  * Parcelled as 1 or 0. The field initializer creates the AtomicBoolean before the Parcel
  * constructor's body runs, so that body can call set on it.
  */
 public AtomicBoolean sendingFlag = new AtomicBoolean(false);
 public String jsonExtra;
 public int level;
 public String fileName;
 public String fileUrl;
 public String alias;
 public String avatar;
 public String baseNickname;
 public int duration;
 public String tag = "";
 public String remark;
 public int retryCount = 0;
 public int flags;
 public String extraInfo;
 public String errorMsg;

 // The send results under the names the send callback calls them by; ChatListener's hooks do the work.
 public void onSendState(int state, boolean clear, UserInfo info) {
  onStatusChanged(state, clear, info);
 }

 /**
  * Forwards to onLoadStarted. GroupMsg overrides both methods, so its onLoadStarted, which calls
  * onSendFailed, lands on its own override rather than back here.
  */
 public void onSendFailed() {
  onLoadStarted();
 }

 // The message went out (state 262): the hook the send callback calls for that state.
 public void markSent() {
  onSendFailed();
 }

 /**
  * Null or empty text is dropped; anything else goes to the file logger under MsgLogUtil.TAG.
  */
 public void log(String msg) {
  if (TextUtils.isEmpty(msg)) {
   return;
  }
  FileLogger.logMessage(MsgLogUtil.TAG, msg);
 }

 /**
  * Plain concatenation: timestamp "12345" with displayText "hi" gives "12345hi". A null
  * displayText adds the text "null".
  */
 public String getCacheKey() {
  return timestamp + displayText;
 }

 public void fillFromMessage(Message message) {
  // A sent time of 0 keeps the current timestamp. Otherwise the number becomes its decimal text,
  // so 1234 becomes "1234".
  if (message.getSentTime() != 0) {
    timestamp = "" + message.getSentTime();
  }
  // Set on every call from the local clock, whatever the Message carries.
  createTime = System.currentTimeMillis();
  // Runs before the log line is built, so the log describes the message after this step.
  MessageJsonUtil.appendTipText(this);
  log(MsgLogUtil.buildBaseMsgLog(this) + StringLookup.get("", ""));
 }

 /**
  * Inner (non-static) class, so it reads and writes the enclosing message's timestamp, errorMsg
  * and isLocal directly.
  */
 public class StatusCallback implements Callback {
  public Callback delegate;
  public boolean handled = false;
  /**
   * Stays 261 until a result arrives; after that it holds the state mapped from the latest result.
   */
  public int state = 261;
  /**
   * Read only in the first category branch below, so it must be assigned before a result with that
   * category arrives.
   */
  public RoomEnterRequest params;
  public UserInfo userInfo;

  public StatusCallback(Callback cb, UserInfo userInfo) {
   delegate = cb;
   this.userInfo = userInfo;
  }

  /**
   * Codes 2, 261 and 260 map to states 257, 261 and 260 and refresh timestamp with what
   * UiHelper.appendTimestamp returns. Every other code treats info as a category string.
   */
  @Override
  public void onResult(int code, Object info) {
   if (code == 2) {
    timestamp = UiHelper.appendTimestamp(new StringBuilder(), "");
    delegate.onResult(257, BaseMsg.this);
    state = 257;
   } else if (code == 261) {
    timestamp = UiHelper.appendTimestamp(new StringBuilder(), "");
    delegate.onResult(261, BaseMsg.this);
    state = 261;
   } else if (code == 260) {
    timestamp = UiHelper.appendTimestamp(new StringBuilder(), "");
    delegate.onResult(260, BaseMsg.this);
    state = 260;
   } else {
    // For any code other than 2, 261 or 260, info must be a String, or this cast throws
    // ClassCastException.
    String category = (String) info;
    // Categories are tested in order and the first match wins. State 262 is both the first match
    // and the fallback, so code 5 with an unmatched category sends 262 to the delegate and, as a
    // first result, runs onSendFailed.
    if (StringLookup.get("", "").equals(category)) {
     // Only this category copies params.title into errorMsg and clears isLocal before reporting.
     errorMsg = params.title;
     isLocal = false;
     delegate.onResult(262, BaseMsg.this);
     state = 262;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(259, BaseMsg.this);
     state = 259;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(258, BaseMsg.this);
     state = 258;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(275, BaseMsg.this);
     state = 275;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(276, BaseMsg.this);
     state = 276;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(277, BaseMsg.this);
     state = 277;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(278, BaseMsg.this);
     state = 278;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(279, BaseMsg.this);
     state = 279;
    } else if (StringLookup.get("", "").equals(category)) {
     delegate.onResult(280, BaseMsg.this);
     state = 280;
    } else {
     delegate.onResult(262, BaseMsg.this);
     state = 262;
    }
   }

   // Only the first result updates the stored message state
   if (!handled) {
    if (state != 262) {
     BaseMsg.this.onSendState(state, false, userInfo);
    } else {
     BaseMsg.this.onSendFailed();
    }
    handled = true;
   }
  }
 }

 /**
  * Zero, as Parcelable defines it for objects that write no file descriptors.
  */
 @Override
 public int describeContents() {
  return 0;
 }

 /**
  * Booleans are written as 1 or 0, and the AtomicBoolean is written by its current value. The
  * order here is the exact order the Parcel constructor reads.
  */
 @Override
 public void writeToParcel(Parcel parcel, int flags) {
  parcel.writeString(targetId);
  parcel.writeString(senderId);
  parcel.writeString(extra);
  parcel.writeInt(direction);
  parcel.writeInt(isPrivate ? 1 : 0);
  // A null list is written as null and read back as null; otherwise the reader builds a new
  // ArrayList.
  parcel.writeStringList(atUserIds);
  parcel.writeString(mediaUrl);
  parcel.writeString(title);
  parcel.writeString(nickname);
  parcel.writeInt(messageType);
  parcel.writeInt(subType);
  parcel.writeString(picUrl);
  parcel.writeString(linkUrl);
  parcel.writeInt(status);
  parcel.writeInt(sendStatus);
  parcel.writeInt(readStatus);
  parcel.writeInt(flagA);
  parcel.writeInt(flagB);
  parcel.writeInt(messageCode);
  parcel.writeString(displayText);
  parcel.writeInt(expireType);
  parcel.writeString(timestamp);
  parcel.writeLong(createTime);
  parcel.writeInt(isLocal ? 1 : 0);
  parcel.writeString(extraJson);
  parcel.writeString(localPath);
  parcel.writeInt(width);
  parcel.writeInt(height);
  parcel.writeInt(sendStep);
  parcel.writeInt(sendingFlag.get() ? 1 : 0);
  parcel.writeString(jsonExtra);
  parcel.writeInt(level);
  parcel.writeString(fileName);
  parcel.writeString(fileUrl);
  parcel.writeString(alias);
  parcel.writeString(avatar);
  parcel.writeString(baseNickname);
  parcel.writeInt(duration);
  parcel.writeString(tag);
  parcel.writeString(remark);
  parcel.writeInt(retryCount);
  // The parameter named flags shadows the field, so this.flags is needed to write the field.
  parcel.writeInt(this.flags);
  parcel.writeString(extraInfo);
  parcel.writeString(errorMsg);
 }

 /**
  * Leaves every field at its default; timestamp and tag keep their initializer values.
  */
 public BaseMsg() {
 }

 /**
  * Each read must match writeToParcel in type and position. A field added to one method at a
  * different spot shifts every later value.
  */
 public BaseMsg(Parcel parcel) {
  targetId = parcel.readString();
  senderId = parcel.readString();
  extra = parcel.readString();
  direction = parcel.readInt();
  isPrivate = parcel.readInt() == 1;
  atUserIds = parcel.createStringArrayList();
  mediaUrl = parcel.readString();
  title = parcel.readString();
  nickname = parcel.readString();
  messageType = parcel.readInt();
  subType = parcel.readInt();
  picUrl = parcel.readString();
  linkUrl = parcel.readString();
  status = parcel.readInt();
  sendStatus = parcel.readInt();
  readStatus = parcel.readInt();
  flagA = parcel.readInt();
  flagB = parcel.readInt();
  messageCode = parcel.readInt();
  displayText = parcel.readString();
  expireType = parcel.readInt();
  timestamp = parcel.readString();
  createTime = parcel.readLong();
  isLocal = parcel.readInt() == 1;
  extraJson = parcel.readString();
  localPath = parcel.readString();
  width = parcel.readInt();
  height = parcel.readInt();
  sendStep = parcel.readInt();
  sendingFlag.set(parcel.readInt() == 1);
  jsonExtra = parcel.readString();
  level = parcel.readInt();
  fileName = parcel.readString();
  fileUrl = parcel.readString();
  alias = parcel.readString();
  avatar = parcel.readString();
  baseNickname = parcel.readString();
  duration = parcel.readInt();
  tag = parcel.readString();
  remark = parcel.readString();
  retryCount = parcel.readInt();
  flags = parcel.readInt();
  extraInfo = parcel.readString();
  errorMsg = parcel.readString();
 }

 /**
  * The summary is always built. The longer detail block is built only when ChatUtils.initialized
  * is set, and it also includes both listener lists.
  */
 @Override
 public String toString() {
  String detail = "";
  if (ChatUtils.initialized) {
   final StringBuilder b = new StringBuilder();
   b.append(StringLookup.get("", ""));
   ChatHelper.appendStringCharAndKey(b, displayText, '\'', "", "");
   ChatHelper.appendStringCharAndKey(b, extraJson, '\'', "", "");
   ChatHelper.appendStringCharAndKey(b, localPath, '\'', "", "");
   ChatHelper.appendIntAndKey(b, direction, "", "");
   b.append(isPrivate);
   b.append(StringLookup.get("", ""));
   b.append(atUserIds);
   b.append(StringLookup.get("", ""));
   ChatHelper.appendStringCharAndKey(b, nickname, '\'', "", "");
   ChatHelper.appendIntAndKey(b, messageType, "", "");
   ChatHelper.appendIntAndKey(b, subType, "", "");
   ChatHelper.appendStringCharAndKey(b, picUrl, '\'', "", "");
   ChatHelper.appendStringCharAndKey(b, linkUrl, '\'', "", "");
   ChatHelper.appendIntAndKey(b, status, "", "");
   ChatHelper.appendIntAndKey(b, readStatus, "", "");
   ChatHelper.appendIntAndKey(b, flagA, "", "");
   ChatHelper.appendIntAndKey(b, flagB, "", "");
   ChatHelper.appendIntAndKey(b, expireType, "", "");
   b.append(isLocal);
   b.append(StringLookup.get("", ""));
   ChatHelper.appendIntAndKey(b, sendStep, "", "");
   b.append(sendingFlag);
   b.append(StringLookup.get("", ""));
   ChatHelper.appendKeyAndSeed(b, jsonExtra, "", "");
   ChatHelper.appendIntAndKey(b, level, "", "");
   b.append(messageListeners);
   b.append(StringLookup.get("", ""));
   b.append(eventListeners);
   b.append(StringLookup.get("", ""));
   ChatHelper.appendKeyAndSeed(b, fileUrl, "", "");
   ChatHelper.appendKeyAndSeed(b, remark, "", "");
   ChatHelper.appendKeyAndSeed(b, extraInfo, "", "");
   b.append(errorMsg);
   detail = b.toString();
  }

  // Only the first character of displayText is shown: "hello" gives "h", while null or empty gives
  // "".
  String preview = "";
  if (displayText != null && displayText.length() >= 1) {
   preview = displayText.substring(0, 1);
  }

  final StringBuilder b = new StringBuilder();
  b.append(StringLookup.get("", ""));
  ChatHelper.appendStringCharAndKey(b, targetId, '\'', "", "");
  ChatHelper.appendStringCharAndKey(b, senderId, '\'', "", "");
  ChatHelper.appendStringCharAndKey(b, extra, '\'', "", "");
  ChatHelper.appendStringCharAndKey(b, mediaUrl, '\'', "", "");
  ChatHelper.appendStringCharAndKey(b, title, '\'', "", "");
  ChatHelper.appendIntAndKey(b, sendStatus, "", "");
  b.append(messageCode);
  b.append(StringLookup.get("", ""));
  b.append(preview);
  b.append(StringLookup.get("", ""));
  ChatHelper.appendStringCharAndKey(b, timestamp, '\'', "", "");
  b.append(createTime);
  b.append('\'');
  b.append(StringLookup.get("", ""));
  ChatHelper.appendIntAndKey(b, width, "", "");
  b.append(height);
  // The detail text, empty when skipped, goes just before the closing brace.
  b.append(detail);
  b.append('}');
  return b.toString();
 }
}

/*
 * Turns an incoming audio record (IMMsg) into a received client-library Message and delivers it
 * through a ResultCallback. fetchAudioMessage is the entry point. If compressed audio bytes
 * already sit in extend4, attachLocalAudio writes them to a cache file and records that path in
 * the nested JSON of msgContent. Otherwise it reads a remote URL from that JSON and starts a
 * download, whose AudioDownloadListener attaches the downloaded file or retries.
 * buildReceivedMessage then constructs the content class that registerContentType stored in
 * typeRegistry under the message type, so registration must come before any build. The shared
 * static state is typeRegistry, guarded by registryLock, and the lazily set cacheDir.
 */
package com.live.imutil;

import android.net.Uri;
import android.text.TextUtils;

import app.AppRuntime;
import app.codec.TextHelper;
import app.im.ImBridge;
import app.im.MessageTypeRegistry;
import app.storage2.StorageDirs;

import com.im.imcore.IMCore;
import com.im.imhttp.IMHttpClient;
import com.im.imhttp.IMHttpHelper;
import com.im.imhttp.IMHttpRequest;
import com.im.imhttp.IMHttpResponse;
import com.im.imlogic.IMMsg;
import com.im.imlogic.LVIMFileUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioMessageHelper {

    /**
     * Carries one download attempt's URL, message, callback and remaining retry budget. Each retry
     * goes back through fetchAudioMessage, which builds a fresh listener with the decremented
     * count.
     */
    private static class AudioDownloadListener implements IMHttpClient.CMHttpEventListener {
        public final String runtimeUrl;
        public final IMMsg msg;
        public final ResultCallback callback;
        /**
         * Retries left after this attempt. For example, fetchAudioMessage(msg, 2, cb) allows
         * attempts with counts 2, 1 and 0, which is three downloads at most; the one at 0 reports
         * to the callback instead of retrying.
         */
        public final int retryCount;
        public AudioDownloadListener(String runtimeUrl, final IMMsg msg, final ResultCallback callback, final int retryCount) {
            this.runtimeUrl = runtimeUrl;
            this.msg = msg;
            this.callback = callback;
            this.retryCount = retryCount;
        }

        @Override
        public void onCMHttpEventFailed(IMHttpRequest r, IMHttpResponse response) {
            // Once the budget is spent, a transport failure is reported as -1000 with no message.
            if (retryCount <= 0) {
                callback.onResult(-1000, null);
                return;
            }

            // Re-entering fetchAudioMessage re-reads the URL from msgContent and starts a new
            // download with one fewer retry.
            AudioMessageHelper.fetchAudioMessage(msg, retryCount - 1, callback);
        }

        @Override
        public void onCMHttpEventSuccessed(IMHttpRequest r, IMHttpResponse response) {
            boolean doneWithLocalPath = false;

            // Only an HTTP 200 response that carries a saved file path counts as downloaded; any
            // other code falls through to the retry logic below.
            String localPath = (response != null && 200 == response.mResponseCode) ? response.mResponseFilePath : null;
            if (localPath != null) {
                // A failed attach is reported as -1001 at once and is not retried, because the
                // file was obtained and the failure lies in the message JSON or the path.
                if ( !AudioMessageHelper.attachLocalAudio(msg, localPath, runtimeUrl) ) {
                    callback.onResult(-1001, null);
                    return;
                }

                doneWithLocalPath = true;
            }

            if (doneWithLocalPath) {
                Message message = AudioMessageHelper.buildReceivedMessage(msg);
                // Failure to build the Message, for example when its type was never registered, is
                // reported as -1000.
                if (message == null) {
                    callback.onResult(-1000, null);
                    return;
                }

                callback.onResult(0, message);
                return;
            }

            // Reached for a non-200 or empty response: retry while budget remains, otherwise
            // report -1001.
            if (retryCount <= 0) {
                callback.onResult(-1001, null);
                return;
            }

            AudioMessageHelper.fetchAudioMessage(msg, retryCount - 1, callback);
        }
    }


    /**
     * result is 0 with a non-null Message on success; on failure it is a negative code with null.
     */
    public interface ResultCallback {
        void onResult(int result, Message receivedMessage);
    }

    /**
     * Set by attachLocalAudio only after the directory is confirmed to exist or was created, so a
     * failed creation is attempted again on the next call; null or empty means not yet resolved.
     */
    public static String cacheDir = null;

    /**
     * Decodes the bytes with the charset named by TextHelper.combine and parses them. Returns null
     * for null or empty input, a decoding error, empty text, or text that is not a JSON object.
     */
    public static JSONObject parseJson(byte[] jsonData) {
        if (jsonData == null || jsonData.length <= 0) {
            return null;
        }
        String jsonText = null;
        try {
            jsonText = new String(jsonData, TextHelper.combine("", ""));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonText = null;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        return AudioMessageHelper.toJsonObject(jsonText);
    }


    /**
     * Registry value that holds the content class to instantiate for one message tag.
     */
    public static class ContentTypeInfo {
        public Class<? extends MessageContent> contentClass = null;
    }
    /**
     * Guards typeRegistry for both registration and lookup, since they may run on different
     * threads.
     */
    public final static Object registryLock = new Object();
    /**
     * Keyed by the MessageTag annotation value. Registering a second class with the same tag
     * replaces the first.
     */
    public static HashMap<String, ContentTypeInfo> typeRegistry = new HashMap<String, ContentTypeInfo>();

    /**
     * Returns the value of the class's MessageTag annotation, or "" when the annotation is absent,
     * empty, or unreadable. A null class makes the annotation check throw, and that is caught as
     * well, so the result is never null.
     */
    public static String getMessageTag(Class<? extends MessageContent> messageContentClass) {
        String messageTag = null;

        do {
            Object lock = MessageTypeRegistry.LOCK;
            try {
                if(messageContentClass.isAnnotationPresent(MessageTag.class)) {
                    MessageTag annotation = messageContentClass.getAnnotation(MessageTag.class);
                    if (annotation != null) {
                        messageTag = annotation.value();
                    }
                }
            } catch (Throwable e) {
                // 读取注解失败时返回空字符串
            }
        } while ( false );

        if (TextUtils.isEmpty(messageTag)) {
            messageTag = "";
        }
        return messageTag;
    }

    /**
     * Ignores a null class and a class without a usable tag, so only tagged classes can ever be
     * found by buildReceivedMessage.
     */
    public static void registerContentType(Class<? extends MessageContent> messageContentClass) {
        do {
            if(messageContentClass == null) {
                break;
            }

            String messageTag = AudioMessageHelper.getMessageTag(messageContentClass);
            if ( TextUtils.isEmpty(messageTag) ) {
                break;
            }

            if (messageTag != null && !messageTag.isEmpty()) {
                byte[] tagBytes = null;
                try {
                    tagBytes = messageTag.getBytes(TextHelper.combine("", ""));

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                if (tagBytes != null && tagBytes.length > 0) {
                    CRC32 crc32x = new CRC32();
                    crc32x.update(tagBytes);
                    crc32x.getValue();
                }
            }

            // The entry is published under registryLock so that buildReceivedMessage never reads
            // the map mid-update.
            synchronized (AudioMessageHelper.registryLock) {
                ContentTypeInfo registryNode = new ContentTypeInfo();
                registryNode.contentClass = messageContentClass;
                AudioMessageHelper.typeRegistry.put(messageTag, registryNode);
            }

        } while ( false );
    }



    /**
     * Gives the tag of the content's runtime class, which is the same key registerContentType
     * used, or "" for null or untagged content.
     */
    public static String getMessageType(MessageContent messageContent) {
        String contentTag = null;

        do {
            if (messageContent != null) {
                contentTag = AudioMessageHelper.getMessageTag(messageContent.getClass());
            }

            if ( TextUtils.isEmpty(contentTag) ) {
                contentTag = "";
            }
        } while( false );

        return contentTag;
    }


    /**
     * Makes msg.tempLocalPath point at the audio file, then writes that path, plus
     * originalRuntimeUrl when given, into the innermost audio JSON of msgContent. With no
     * runtimeLocalPath, the extend4 bytes are first written to a cache file. Returns true only if
     * every step succeeds. msg.tempLocalPath may already be changed when it returns false, because
     * it is assigned before the JSON steps.
     */
    public static boolean attachLocalAudio(IMMsg msg, String runtimeLocalPath, String originalRuntimeUrl) {
        boolean attachResult = false;

        do {
            // 判断入参
            if (msg == null) {
                break;
            }
            if ( !msg.isAudioContent() ) {
                break;
            }

            if (runtimeLocalPath == null || runtimeLocalPath.isEmpty()) {
                // Without a downloaded path, the compressed bytes in extend4 are the only audio
                // source; if they are empty there is nothing to attach.
                byte[] rbmc = msg.extend4;
                if (rbmc == null || rbmc.length <= 0) {
                    break;
                }
                String senderId = msg.fromID;
                String receiverId = msg.toID;
                long timestamp = msg.ctime;
                String tempLocalPath = null;

                do {
                    if(rbmc == null || rbmc.length <= 0) {
                        break;
                    }

                    String directoryPath = null;
                    // The cache directory is resolved only when the application object exists;
                    // otherwise directoryPath stays null and this branch gives up.
                    if (AppRuntime.application != null) {
                        if ( !TextUtils.isEmpty(AudioMessageHelper.cacheDir) ) {
                            directoryPath = AudioMessageHelper.cacheDir;

                        } else {
                            // 初始化cacheDir
                            directoryPath = StorageDirs.getCachePath("", true, false);
                            // A fixed subdirectory name is appended to the storage cache path, and
                            // the directory is created if missing.
                            if (directoryPath != null && !directoryPath.isEmpty()) {
                                directoryPath = app.format.TextHelper.newBuilder(directoryPath).append(TextHelper.combine("", "")).toString();
                                File directoryFile = new File(directoryPath);

                                boolean ready = false;
                                do {
                                    // 判断存在
                                    if ( directoryFile.exists() ) {
                                        ready = true;
                                        break;
                                    }
                                    // 创建文件目录
                                    ready = directoryFile.mkdirs();

                                } while(false);
                                if ( ready ) {
                                    AudioMessageHelper.cacheDir = directoryPath;

                                } else {
                                    directoryPath = null;
                                }
                            }
                        }
                    }
                    if ( TextUtils.isEmpty(directoryPath) ) {
                        break;
                    }

                    // A zero or negative ctime is replaced by the current time, so the file name
                    // still carries a time part.
                    if (timestamp <= 0) {
                        timestamp = System.currentTimeMillis();
                    }

                    // The name joins sender, receiver and timestamp with fixed separators. The
                    // same triple always maps to the same file, which is overwritten rather than
                    // duplicated.
                    String localFileName = app.format.TextHelper.newBuilder(senderId).append(TextHelper.combine("", "")).append(receiverId)
                        .append(TextHelper.combine("", "")).append(timestamp).append(TextHelper.combine("", "")).toString();
                    String localFilePath = app.format.TextHelper.newBuilder(directoryPath).append(TextHelper.combine("", "")).append(localFileName).toString();

                    boolean ready = false;
                    do {
                        File file = new File(localFilePath);

                        // 判断文件是否存在目录, 如果是则删除
                        if ( file.isDirectory() ) {
                            // A directory occupying the target path is removed first, because a
                            // directory cannot be opened as an output file.
                            file.delete();
                        }

                        // 判断文件是否存在
                        if ( !file.exists() ) {
                            boolean createResult = false;
                            try {
                                createResult = file.createNewFile();

                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            if ( !createResult ) {
                                break;
                            }
                        }

                        FileOutputStream outputStream = null;
                        try {
                            // Append mode false truncates the file, so leftovers from an earlier
                            // write of the same name are replaced.
                            outputStream = new FileOutputStream(file, false);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        if (outputStream == null) {
                            break;
                        }

                        boolean writeResult = false;
                        try {
                            outputStream.write(rbmc);
                            writeResult = true;

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        try {
                            // Close runs whether or not the write succeeded, so the stream is
                            // released on both paths.
                            outputStream.close();

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        // Success depends only on the write; a failure on close does not undo it.
                        if ( writeResult ) {
                            ready = true;
                        }
                    } while ( false );
                    if ( ready ) {
                        tempLocalPath = localFilePath;
                    }
                } while ( false );

                // Null here when any file step failed, which makes the emptiness check below
                // abandon the attach.
                msg.tempLocalPath = tempLocalPath;
            } else {
                msg.tempLocalPath = runtimeLocalPath;
            }
            if ( TextUtils.isEmpty(msg.tempLocalPath) ) {
                break;
            }

            // msgContent holds an outer object. One of its fields is a JSON string that parses to
            // a middle object, and one field of that parses to the audio object; every level must
            // parse.
            JSONObject jsonObject = AudioMessageHelper.parseJson(msg.msgContent);
            if (jsonObject == null) {
                break;
            }

            String outerText = jsonObject.optString(TextHelper.combine("", ""));
            if ( TextUtils.isEmpty(outerText) ) {
                break;
            }

            JSONObject jAudio0 = AudioMessageHelper.toJsonObject(outerText);
            if (jAudio0 == null) {
                // 不是JSON字符串内容
                break;
            }

            String innerText = jAudio0.optString(TextHelper.combine("", ""));
            JSONObject jAudio = AudioMessageHelper.toJsonObject(innerText);
            if (jAudio == null) {
                break;
            }

            // 下面更新对应的数据到jsonObject
            try {
                // 填充原始地址
                if ( !TextUtils.isEmpty(originalRuntimeUrl) ) {
                    // The original URL is written only when supplied; the extend4 path passes
                    // null, so whatever URL the audio object already had is left as it is.
                    jAudio.put(TextHelper.combine("", ""), originalRuntimeUrl);
                }
                // 填充本地路径
                jAudio.put(TextHelper.combine("", ""), msg.tempLocalPath);

                // The updated audio object is put back as a JSON object into the middle object,
                // and the middle object into the outer one, rather than as the strings they were
                // read from.
                jAudio0.put(TextHelper.combine("", ""), jAudio);
                jsonObject.put(TextHelper.combine("", ""), jAudio0);

            } catch (JSONException e) {
                e.printStackTrace();
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            } catch (Throwable t) {
                t.printStackTrace();
                break;
            }

            // 更新到对应的msg关联实体
            String newJsonString = jsonObject.toString();
            if ( TextUtils.isEmpty(newJsonString) ) {
                break;
            }

            try {
                // Re-encoded with the same charset that parseJson decodes with, so later calls
                // read the updated content.
                msg.msgContent = newJsonString.getBytes(TextHelper.combine("", ""));

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            } catch (Throwable t) {
                t.printStackTrace();
                break;
            }

            attachResult = true;
        } while( false );

        return attachResult;
    }


    /**
     * Returns null for empty text and for text that does not parse as a JSON object, logging the
     * parse error.
     */
    public static JSONObject toJsonObject(String jsonString) {
        if ( TextUtils.isEmpty(jsonString) ) {
            return null;
        }
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonString);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * Return codes: -1 invalid message, -2 no callback, -10 attach failed, -20 build failed, -11
     * no URL, -12 no cache file name, -13 download not started. The callback is invoked only when
     * 0 is returned, either right away or later from the download listener. On a nonzero code the
     * caller must handle the failure itself.
     */
    public static int fetchAudioMessage(final IMMsg msg, final int retryCount, final ResultCallback callback) {
        int result = 0;
        do {
            if (msg == null || msg.invalid()) {
                result = -1;
                break;
            }
            if (callback == null) {
                result = -2;
                break;
            }

            // Audio with extend4 data is attached locally, audio without it is downloaded, and any
            // other content sets neither flag and is built directly.
            boolean requestRuntimeUrl = false;
            boolean attachAudioData = false;

            do {
                if ( msg.isAudioContent() ) {
                    byte[] rbmc = msg.extend4;
                    if (rbmc == null || rbmc.length <= 0) {
                        // 没有压缩语音数据, 需要请求文件的地址字符串
                        requestRuntimeUrl = true;

                    } else {
                        // 已经是下载好的压缩语音数据
                        attachAudioData = true;
                    }

                }
            } while (false);

            do {
                if (requestRuntimeUrl) {
                    break;
                }

                // Non-audio content skips attaching and goes straight to building.
                if (attachAudioData) {
                    if ( !AudioMessageHelper.attachLocalAudio(msg, null, null) ) {
                        result = -10;
                        break;
                    }
                }

                Message message = AudioMessageHelper.buildReceivedMessage(msg);
                if (message == null) {
                    result = -20;
                    break;
                }
                callback.onResult(0, message);
                // Synchronous success: the callback has already received the message.
                return result;

            } while (false);

            // Nonzero only when the attach or the build above failed; the download case leaves the
            // code at 0 and continues.
            if (result != 0) {
                break;
            }

            // 开始请求服务器的文件地址
            String runtimeUrl = null;

            do {
                if ( !msg.isAudioContent() ) {
                    break;
                }

                JSONObject jsonObject = AudioMessageHelper.parseJson(msg.msgContent);
                if (jsonObject == null) {
                    break;
                }

                String outerText = jsonObject.optString(TextHelper.combine("", ""));
                if ( TextUtils.isEmpty(outerText) ) {
                    break;
                }

                JSONObject jAudio0 = AudioMessageHelper.toJsonObject(outerText);
                if (jAudio0 == null) {
                    // 不是JSON字符串内容
                    break;
                }

                String innerText = jAudio0.optString(TextHelper.combine("", ""));
                JSONObject jAudio = AudioMessageHelper.toJsonObject(innerText);
                if (jAudio == null) {
                    break;
                }
                try {
                    // The remote URL is read from the innermost audio object, the same nesting
                    // that attachLocalAudio later writes the local path into.
                    runtimeUrl = jAudio.optString(TextHelper.combine("", ""));

                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } while (false);
            if ( TextUtils.isEmpty(runtimeUrl) ) {
                result = -11;
                break;
            }

            // 获取対应的文件路径
            String runtimeAudioFileName = null;

            do {
                ImBridge imb = ImBridge.getInstance();
                // The cache file name depends on sender and receiver, and the numeric argument
                // differs between private and other conversations.
                if (msg.isPrivateMessage()) {
                    runtimeAudioFileName = LVIMFileUtils.getCacheMediaFileName(true, 2, msg.fromID, msg.toID, TextHelper.combine("", ""));

                } else {
                    runtimeAudioFileName = LVIMFileUtils.getCacheMediaFileName(true, 6, msg.fromID, msg.toID, TextHelper.combine("", ""));
                }
            } while( false );
            if ( TextUtils.isEmpty(runtimeAudioFileName) ) {
                result = -12;
                break;
            }

            // 初始化语音文件下载请求
            if ( !IMHttpHelper.easyDownload(runtimeUrl, null, runtimeAudioFileName, new AudioDownloadListener(runtimeUrl, msg, callback, retryCount)) ) {
                // The listener gets retryCount unchanged, and each retry it triggers passes one
                // less.
                result = -13;
                break;
            }

        } while ( false );

        return result;
    }


    /**
     * msg must be non-null, since its content is read at once. Returns null when the content is
     * empty, the type is unregistered, the class cannot be constructed, or the message is not
     * chatroom, private, group or system. The kinds are checked in that order and the first match
     * wins.
     */
    public static Message buildReceivedMessage(IMMsg msg) {
        Message receivedMessage = null;

        do {
            byte[] messageContentBytes = msg.msgContent;
            if (messageContentBytes == null || messageContentBytes.length <= 0) {
                break;
            }

            Class<? extends MessageContent> contentClass = null;
            String messageType = msg.getMsgType();
            do {
                if(TextUtils.isEmpty(messageType)) {
                    break;
                }

                synchronized(AudioMessageHelper.registryLock) {
                    // The lock is held only long enough to copy the class reference; construction
                    // happens outside it.
                    ContentTypeInfo registryNode = AudioMessageHelper.typeRegistry.get(messageType); // 获取消息体类型的结点
                    if(registryNode == null) {
                        break;
                    }

                    contentClass = registryNode.contentClass;

                }
            } while(false);

            MessageContent messageContent = null;
            do {
                if(contentClass == null) {
                    break;
                }

                try {
                    Class[] params = new Class[1];
                    params[0] = byte[].class;

                    // Only a public constructor taking byte[] qualifies. getConstructor throws
                    // otherwise, and the catch below then leaves messageContent null.
                    Constructor constructor = contentClass.getConstructor(params);
                    if (constructor == null) {
                        break;
                    }

                    Object[] args = new Object[1];
                    args[0] = messageContentBytes;

                    Object node = constructor.newInstance(args);
                    messageContent = (MessageContent) node;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while ( false );
            if ( messageContent == null ) {
                break;
            }

            Message message = null;
            do {
                if (msg.isChatroomMessage()) {
                    message = Message.obtain(msg.toID, Conversation.ConversationType.CHATROOM, messageContent);
                    break;
                }
                if (msg.isPrivateMessage()) {
                    message = Message.obtain(msg.toID, Conversation.ConversationType.PRIVATE, messageContent);
                    Class<?> voiceClass = VoiceMessage.class;
                    // In private and group conversations, voice content gets the attached local
                    // file as its URI. A null tempLocalPath makes File throw, which is caught and
                    // logged with the command type, subtype, message type and path.
                    if (messageContent.getClass().isAssignableFrom(voiceClass)) {
                        try {
                            ((VoiceMessage) messageContent).setUri(Uri.fromFile(new File(msg.tempLocalPath)));

                        } catch (Exception e) {
                            // 调试日志
                            StringBuilder sb = androidx.appcompat.widget.c_2.t(e);
                            sb.append(TextHelper.combine("", ""));
                            text.StringBuilderUtils.appendInt(sb, msg.cmdType, "", "");
                            sb.append(msg.subType).append(TextHelper.combine("", "")).append(messageType)
                                .append(TextHelper.combine("", "")).append(msg.tempLocalPath);
                            IMCore.writeLogContent(true, sb.toString());
                        }
                    }
                    break;
                }
                if (msg.isGroupMessage()) {
                    message = Message.obtain(msg.toID, Conversation.ConversationType.GROUP, messageContent);
                    Class<?> voiceClass = VoiceMessage.class;
                    if (messageContent.getClass().isAssignableFrom(voiceClass)) {
                        try {
                            ((VoiceMessage) messageContent).setUri(Uri.fromFile(new File(msg.tempLocalPath)));

                        } catch (Exception e) {
                            // 调试日志
                            StringBuilder sb = androidx.appcompat.widget.c_2.t(e);
                            sb.append(TextHelper.combine("", ""));
                            text.StringBuilderUtils.appendInt(sb, msg.cmdType, "", "");
                            sb.append(msg.subType).append(TextHelper.combine("", "")).append(messageType)
                                .append(TextHelper.combine("", "")).append(msg.tempLocalPath);
                            IMCore.writeLogContent(true, sb.toString());
                        }
                    }
                    break;
                }
                if (msg.isSystemMessage()) {
                    message = Message.obtain(msg.toID, Conversation.ConversationType.SYSTEM, messageContent);
                    break;
                }
            } while ( false );
            if ( message == null ) {
                break;
            }

            // The object name is the same type string used for the registry lookup.
            message.setObjectName(messageType);
            message.setSenderUserId(msg.fromID);
            message.setCMIMServerMsgID(msg.smsgid);

            // 服务器提供的sequence
            long sequence = msg.sequence;
            message.setCMIMServerSequence(sequence);

            // 当前时间
            long nowMillis = System.currentTimeMillis();
            // 构建收到时间
            message.setReceivedTime(nowMillis);

            // 服务器如果提供了消息的发送时间, 则使用服务器的, 否则使用当前时间
            long timestamp = msg.stime;
            // The server send time is used when positive. Otherwise the sent time equals the
            // received time; for example, stime 0 gives sentTime == receivedTime == nowMillis.
            if (timestamp > 0) {
                message.setSentTime(timestamp);

            } else {
                message.setSentTime(nowMillis);
            }
            message.setMessageDirection(Message.MessageDirection.RECEIVE);

            receivedMessage = message;
        } while ( false );

        return receivedMessage;
    }
}

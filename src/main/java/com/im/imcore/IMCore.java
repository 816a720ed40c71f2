/*
 * Declares the Java side of a native library. The static initializer loads the library "ak" when
 * the class is first initialized, and every other member is a static native method. The methods
 * are named for connection, messaging, chatroom, group, cache, logging and server-configuration
 * work, and all of their logic, state and required call order live in native code rather than in
 * Java. Arguments are primitives, Strings, byte arrays and untyped Object values such as
 * configuration, listener and cb.
 */
package com.im.imcore;

/**
 * The class is final and every member is static, so it cannot be subclassed and calls go through
 * the class itself.
 */
public final class IMCore {

    static {
        // Every Throwable from loading is caught and printed, so class initialization still
        // succeeds. After a failed load, however, calling any native method throws
        // UnsatisfiedLinkError.
        try {
            System.loadLibrary("ak");
        } catch (UnsatisfiedLinkError u) {
            u.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Native code binds to these declarations, so renaming, overloading or changing the parameter
     * types of any method needs a matching change in the native library.
     */
    public static native int initialize(Object configuration, Object listener);

    public static native int handle();

    public static native void reset(boolean removeMessage, boolean removeGroup, boolean disconnect);

    public static native void release();

    public static native void dispatchUnReadPacket(int packetType);

    public static native void updateAppData(String appVersion, String localeName, String bundleId);

    public static native void updateDevData(int deviceType, String osVersion);

    public static native void updateUserData(String userId, int privacyLevel, boolean needIdentify, String refer, boolean topUp);

    public static native void updateNetData(int mobile, boolean connected, int signal, int smsLimit, boolean noData);

    public static native void setLogEnable(boolean enabled, int logLevel);

    public static native void setLogState(boolean enabled, int level);

    public static native void resetLogger(int level);

    /**
     * The sixteen arguments are passed by position. Eleven of them share the byte[] type, so
     * swapping two of those still compiles.
     */
    public static native int sendMessage(int type, int flag, long timeoutMs, String tag, byte[] topic, byte[] chatroom, byte[] rcmd, byte[] group, byte[] payload, byte[] audio, byte[] video, byte[] url, byte[] oauth, byte[] notify, byte[] image, Object cb);

    /**
     * Object records[] is the C-style spelling of Object[], and Java does not check the element
     * type.
     */
    public static native int sendPrivateMessageReadedAck(Object records[], String tag, Object cb);

    public static native int sendPrivateReadedAckWithStime(long timestampMs, String tag, Object cb);

    public static native int joinChatroom(String id, Object cb);

    public static native int leaveChatroom(String id, Object cb);

    public static native int chatroomData(String id, int type, String key, String value, Object cb);

    public static native int chatroomUserData(String userId, int type, String key, String value, Object cb);

    public static native int chatroomGagUser(String userId, String id, int duration, boolean enabled, Object cb);

    public static native int chatroomBlackUser(String userId, String id, boolean enabled, Object cb);

    public static native int sendHttpMessage(String data, String url, String method, int authenticationLevel, int gzip, Object cb);

    public static native int handleHttpReceivedUnReadMessageList(byte[] data);

    public static native int handleHttpReceivedUnReadNotifyList(byte[] data);

    public static native int handleUnProcessReceivedMessages();

    public static native int handleUnCompleteReceivedMessage();

    public static native int createChatroom(String topics, Object cb);

    public static native boolean isRunLoopNeedSleep();

    public static native long getNotifySequence();

    public static native long getCurrentPID();

    public static native boolean isInvalid();

    public static native boolean isAuthed();

    public static native boolean isConnected();

    public static native boolean isConnecting();

    public static native boolean isRingConnectFailedMax();

    public static native void clearCache(boolean includeAvatar, boolean includeFile, boolean includeVideo, boolean includeImage);

    public static native void setCachePath(String path);

    public static native void flushSequence();

    public static native void disconnect(boolean needMonitor);

    public static native String getIMToken(String token);

    public static native void setIMToken(String userId, String token);

    /**
     * The three methods taking data, offset and length receive the whole array, and Java does not
     * check offset and length against it.
     */
    public static native String base64Encode(byte data[], int offset, int length);

    public static native byte[] base64Decode(byte data[], int offset, int length);

    public static native int getBufferCRC32(byte data[], int offset, int length);

    public static native String getIMServerConfig(boolean isHttps);

    public static native void setIMServerConfig(String config);

    public static native int applyIMServerConfig();

    public static native int isInvalidServiceConfig();

    public static native String getMessageMonitorConfigUrl();

    public static native String getIMMonitorConfig();

    public static native int setIMMonitorConfig(String config);

    public static native int applyMessageMonitorConfig(String config);

    public static native String getPushSignKey();

    public static native void setSimNames(String simId);

    public static native void threadLifeState(boolean appmSate, boolean pushState, boolean reqState, boolean nodeState, int currentTime);

    public static native int isHttpMessageEnabled();

    public static native void setIMSequence(String key, long value);

    public static native String getSystemProperty(String key, String def);

    public static native int getFileUploadUrls(String ossKey, String filename[], String fileSize[], Object cb);

    public static native int getFileDownloadUrls(String urls[], Object cb);

    public static native int getPrivateMessageBlack(int cursor, Object cb);

    public static native int updatePrivateMessageBlack(String tag, boolean enable, Object cb);

    public static native int changeGroupAdmin(String id, String admins, Object cb);

    public static native int createGroup(String name, String notice, String tag, Object cb);

    public static native int editGroupTopic(String id, String topic, Object cb);

    public static native String getCurrentChatroomState();

    public static native int getGroupInfo(String id, Object cb);

    public static native int getGroupList(int type, int cursor, Object cb);

    public static native int getGroupUserList(String id, int page, int pageSize, Object cb);

    public static native int groupGag(String id, String uid, boolean enable, Object cb);

    public static native int groupKick(String id, String uids, Object cb);

    public static native int groupNotifiable(String id, boolean enable, Object cb);

    public static native int joinGroup(String id, String tag, Object cb);

    public static native int operateGroup(String id, int type, Object cb);

    public static native int leaveGroup(String id, Object cb);

    public static native int groupAllGag(String id, boolean enable, Object cb);

    public static native int updateGroupName(String id, String name, Object cb);

    public static native void flushLogFile();

    public static native String getClientIP();

    public static native void setClientIP(String ip);

    public static native void showSimGsmInfo();

    public static native void writeLogContent(boolean tag, String content);

    public static native String[] parseDomain(String domain);

    public static native String parseDomainTxtConfig(String domain);

    public static native void setIMSwitchIBMHost(String host);

    public static native String loadIMSwitchIBMHost();

    public static native void removeIMSwitchIBMHost();

}

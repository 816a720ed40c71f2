package com.im.imcore;

import com.im.imlogic.IMMsg;

import java.util.List;

/**
 * The IM core's local message store: the native side of the "ak" library that IMCore loads
 * (chat type 2 group, 3 private, 4 as the dispatcher passes it). Results below 0 are errors.
 */
public final class IMDB {

    static {
        try {
            System.loadLibrary("ak");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private IMDB() {
    }

    public static native int initialize(String path, String userId);

    public static native void release();

    public static native int initializeAdapterDB(String path);

    public static native long insertAdapterMessage(int version, int chatType, String msgType, String fromId, String toId,
                                                   String content, long ctime, long insertTime);

    public static native int setReceiveMessageStateBySMsgID(int chatType, long smsgid, int state);

    public static native int removeReceiveMessageStateBySMsgID(int chatType, long smsgid, int state);

    public static native int deleteLocalHistoryMessage(int chatType, String userId, String targetId);

    public static native int updateMessage(int chatType, int cmdType, int subType, long cmsgid, String toId,
                                           byte[] extend1, byte[] content, byte[] pushTitle, byte[] extend2,
                                           byte[] extend3, byte[] extend4, byte[] extend5, byte[] extend6,
                                           long ctime, int sendState, boolean insert);

    public static native int queryLocalHistoryMessage(int chatType, String userId, String targetId, long startTime,
                                                      int count, boolean containStartTime, List<IMMsg> out);

    public static native int queryLocalReceivedMessages(int chatType, String userId, String peerId, long startTime,
                                                        int count, boolean containStartTime, int sendState,
                                                        List<IMMsg> out);

    public static native int setDBStorageMax(int chatType, int day);
}

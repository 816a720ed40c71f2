/*
 * Models chat history records and parses log lines into them. parse splits raw text on CRLF and
 * maps each line with Gson. parse2 takes a list of lines and builds a NewMsgObj for the object
 * names in NEW_OBJ_NAME. Both divide msgTimestamp by 1000 and report status 200 unless every line
 * failed. getPosInArray uses a three-int cursor to find the run of entries sharing a timestamp,
 * first adding more history from the cache store or a reader when fewer than 50 entries lie past
 * the cursor.
 */
package com.valnelor.video.chat.request.result;

import android.text.TextUtils;

import app.report4.ChatCacheStore;
import app.report4.ChatHistoryReader;
import util.strings.StringDecoder;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class ChatHistoryListResult {

    /**
     * Set to 200 by parse and parse2 when at least one line was parsed or none failed.
     */
    public int status;
    public ArrayList<ChatData> arrayList = new ArrayList<>();

    public static class namingInfo {

        public String uid = "";
        public String username = "";
        public String headphoto = "";
    }

    public static class User {

        public String id;
        public String name;
        public String icon;
    }

    public static class Content {

        public String fuid;
        public String commonData;
        public String animationType;
        public String fname;
        public String message;
        public String giftImage;
        public String lockType;
        public String content;
        public String logo;
        public int type;
        public String headphotoType;
        public String rUid;
        public String rName;
        public String rLogo;
        public int giftcount;
        public int color;
        public User user;
        public String downloaduri;
        public int isNaming;
        public namingInfo namingInfo;
        public String mmfile;
        public String param1;
        public String param2;
        public int count;
        public String orderstamp;
        public String uid;
        public String name;
        public int bozhume;
        public String vid;
        public String autograph;
        public String eggIconUrl;
        public boolean isEggRewardGiftMsg;
        public int newUserGiftStep;
        public String extra;
        public String textShadowColor;
        public boolean isHighFive;
    }

    public static class NewMsgObj {
        public String type;
        public String content;
    }

    /**
     * msgTimestamp holds the parsed value divided by 1000. newMsgObj is set only for entries whose
     * object name is in NEW_OBJ_NAME, and those entries carry an empty Content.
     */
    public static class ChatData {

        public String fromUserId;
        public String toUserId;
        public String objectName;
        public String channelType;
        public Content content;
        public String timestamp;
        public NewMsgObj newMsgObj;
        public long msgTimestamp;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /**
     * pos must hold at least three ints: pos[2] is the starting index on input and the final index
     * on output, and pos[0] and pos[1] receive the start and end of the range. For timestamps
     * [10,20,20,30,40] with pos[2]=3 and timestamp 20, the walk moves back to index 1. It then
     * scans forward to index 2, giving pos = {1,2,2}.
     */
    public static void getPosInArray(int[] pos, ArrayList<ChatHistoryListResult.ChatData> list, long timestamp, ChatHistoryReader reader) {
        int index = pos[2];
        int startIndex = 0, endIndex = 0;

        ChatCacheStore store = ChatCacheStore.getInstance();
        // Runs only when an entry exists after the cursor or the cache store is ready; otherwise
        // just pos[0] and pos[1] are zeroed.
        if(list != null && (list.size() > index + 1 || store.ready)) {

            // fewer than 50 entries left: append more history from the cache or the reader
            if(reader == null) {
                if(ChatCacheStore.getInstance().ready) {
                    int diff = list.size() - index;
                    if (diff < 50) {
                        ArrayList<String> logs = store.readLines();
                        if (logs != null) {
                            ChatHistoryListResult historyListResult = ChatHistoryListResult.parse2(logs);
                            if (historyListResult != null) {
                                if (historyListResult.isSuccess()) {
                                    list.addAll(historyListResult.arrayList);
                                }
                            }
                        }
                    }
                }
            } else {

                // With a reader, more lines are read only when its limitReached flag is set, and
                // only when fewer than 50 entries remain past the index.
                if (reader.limitReached) {
                    int diff = list.size() - index;
                    if (diff < 50) {
                        ArrayList<String> logs = reader.readLines();
                        if (logs != null) {
                            ChatHistoryListResult historyListResult = ChatHistoryListResult.parse2(logs);
                            if (historyListResult != null) {
                                if (historyListResult.isSuccess()) {
                                    list.addAll(historyListResult.arrayList);
                                }
                            }
                        }
                    }
                }
            }

            // The index may lie beyond a list that is still short, hence the bounds check. A newer
            // entry moves the cursor back over the preceding entries equal to the timestamp.
            if (index < list.size() && list.get(index).msgTimestamp > timestamp) {
                while (index > 0) {
                    if (list.get(index - 1).msgTimestamp != timestamp) {
                        break;
                    }
                    index--;
                }

            } else if (index < list.size() && list.get(index).msgTimestamp < timestamp) {
                // An older entry moves the cursor forward while the next entry is still older,
                // stopping on the last entry before the timestamp.
                while (index + 1 < list.size()) {
                    if (list.get(index + 1).msgTimestamp >= timestamp) {
                        break;
                    }
                    index++;
                }
            }

            // When the cursor ends on the last entry, the range runs from the original pos[2] to
            // that entry with no forward scan.
            if (index == list.size() - 1) {
                startIndex = pos[2];
                endIndex = index;

            } else {
                startIndex = index;
                endIndex = index;

                // Otherwise the range starts at the cursor and extends forward over following
                // entries with exactly the same timestamp.
                while (index + 1 < list.size()) {
                    if (list.get(index + 1).msgTimestamp != timestamp) {
                        break;
                    }
                    index++;
                }

                endIndex = index;
            }

            pos[0] = startIndex;
            pos[1] = endIndex;
            pos[2] = index;
        } else {
            pos[0] = 0;
            pos[1] = 0;
        }
    }

    public static ChatHistoryListResult parse(String raw) {
        // String.split drops trailing empty strings. An empty line elsewhere makes fromJson return
        // null, so the next line throws and that line counts as failed.
        String[] logs = raw.split("\r\n");
        if (logs == null) {
            return null;
        }

        Gson gson = new Gson();
        ChatHistoryListResult ret = new ChatHistoryListResult();
        boolean fail = false;
        for (String json : logs) {
            try {
                ChatData chatData = gson.fromJson(json, ChatData.class);
                // Integer division, so 1500 becomes 1.
                chatData.msgTimestamp = chatData.msgTimestamp / 1000;
                ret.arrayList.add(chatData);

            } catch (Exception e) {
                e.printStackTrace();
                fail = true;
            }
        }

        // Null only when some line failed and none parsed; lines that fail are dropped and the
        // rest still report 200. An empty input gives one empty line, which fails, so the result
        // is null.
        if (fail && ret.arrayList.isEmpty()) {
            return null;
        }

        ret.status = 200;
        return ret;
    }
    /**
     * Object names handled by the NewMsgObj branch of parse2 rather than by Gson mapping.
     */
    private static final String[] NEW_OBJ_NAME = {
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    };

    /**
     * Linear match with TextUtils.equals, which also treats two nulls as equal.
     */
    private static boolean isNewObjName(String name) {
        for (int i = 0, len = NEW_OBJ_NAME.length; i < len; i++)
            if (TextUtils.equals(NEW_OBJ_NAME[i], name))
                return true;
        return false;
    }

    public static ChatHistoryListResult parse2(ArrayList<String> logs) {
        Gson gson = new Gson();
        ChatHistoryListResult ret = new ChatHistoryListResult();
        boolean fail = false;
        for (String json : logs) {
            try {

                JSONObject jObj = new JSONObject(json);
                String objName = jObj.optString(StringDecoder.decode("", ""));

                if (isNewObjName(objName)) {
                    // new message types keep their type and content in newMsgObj
                    ChatData chatData = new ChatData();

                    chatData.objectName = objName;
                    // An empty Content keeps chatData.content non-null for these entries.
                    chatData.content = new Content();
                    NewMsgObj newMsgObj = new NewMsgObj();
                    // If the nested object is missing, optJSONObject returns null and the next
                    // call throws, so the line counts as failed.
                    JSONObject jMsgObj = jObj.optJSONObject(StringDecoder.decode("", ""));
                    newMsgObj.type = jMsgObj.optString( StringDecoder.decode("", ""));
                    newMsgObj.content = jMsgObj.optString(StringDecoder.decode("", ""));
                    chatData.newMsgObj = newMsgObj;
                    ret.arrayList.add(chatData);
                } else {
                    // Other lines are mapped by Gson exactly as in parse.
                    ChatData chatData = gson.fromJson(json, ChatData.class);
                    chatData.msgTimestamp = chatData.msgTimestamp / 1000;
                    ret.arrayList.add(chatData);
                }

            } catch (Exception e) {
                StringDecoder.decode("", "");
                fail = true;
            } catch (OutOfMemoryError error) {

            }
        }

        // Same rule as in parse: null only when a line failed and no entry was added.
        if (fail && ret.arrayList.isEmpty()) {
            return null;
        }

        ret.status = 200;
        return ret;
    }
}

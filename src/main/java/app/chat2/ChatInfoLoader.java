/*
 * Fetches per-room switch info from the server for a set of keys (name strings and integer option
 * codes), merges each reply into two concurrent maps and hands full copies to a ChatInfoListener.
 * Requests go out through requestPage, whose callback only posts messages. This loader's handler
 * on the secondary looper does all merging, retry scheduling and listener calls, so they happen on
 * that one thread. Keys come from VerifyOptions at construction and again on reloads triggered by
 * UserRefreshSwitchMsgContent events. The static caches are shared by every instance, and release
 * must be called to drop pending messages and unregister from EventDispatcher.
 */
package app.chat2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import events.EventDispatcher;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.report4.EventReporter;
import util.strings.StringDecoder;
import app.util8.ThreadHandlers;
import app.net3.UserManager;

import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.msgcontent.UserRefreshSwitchMsgContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatInfoLoader {
    /**
     * Built once in the constructor; reloadKeys forwards only requested keys found in these two
     * lists.
     */
    public List<String> nameKeys;
    public List<Integer> idKeys;
    /**
     * Merged results accumulate across loads: a later reply overwrites entries with the same key
     * but never removes others.
     */
    public ConcurrentHashMap<String, JSONObject> infoByName = new ConcurrentHashMap<String, JSONObject>();
    public ConcurrentHashMap<Integer, JSONObject> infoById = new ConcurrentHashMap<Integer, JSONObject>();
    public ChatInfoListener listener;
    public String roomId = "";
    public String tag = "";
    public boolean isAnchor = false;
    /**
     * Passed with every VerifyRequest; no shown code changes it from 1.
     */
    public int pageNum = 1;
    public static final String labelFor1040;
    public static final String labelFor113;
    public static final String labelFor11;
    public static final String labelFor107;
    public static final String labelFor9;
    /**
     * This and firstStoredFlagKey are the only two keys loadFlag copies from the stored JSON into
     * nameAllowedCache.
     */
    public static final String secondStoredFlagKey;
    public static final String labelFor14;
    public static final String firstStoredFlagKey;
    public static final String labelFor51;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        labelFor1040 = StringDecoder.decode("", "");
        labelFor113 = StringDecoder.decode("", "");
        labelFor11 = StringDecoder.decode("", "");
        labelFor107 = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        labelFor9 = StringDecoder.decode("", "");
        secondStoredFlagKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        labelFor14 = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        firstStoredFlagKey = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        labelFor51 = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Backoff delays in milliseconds, doubling per attempt; retry counts 0 to 3 pick one each, so
     * a failing retried load waits 1, 2, 4, then 8 seconds before giving up.
     */
    public static final int[] retryDelays = {1000, 2000, 4000, 8000};
    /**
     * Static, so it is shared by all loaders and kept after release; isTypeAllowed falls back on
     * it before an instance has any name info.
     */
    public static ConcurrentHashMap<Integer, Boolean> typeAllowedCache = new ConcurrentHashMap<Integer, Boolean>();
    /**
     * Filled only by loadFlag from preferences, keyed by the two stored flag keys.
     */
    public static ConcurrentHashMap<String, Boolean> nameAllowedCache = new ConcurrentHashMap<String, Boolean>();
    public Handler handler;

    public ChatInfoLoader(String roomId, boolean isAnchor, String tag, ChatInfoListener listen) {
        // Messages run on the secondary looper, so merges and listener calls for this loader
        // happen on that single thread.
        this.handler = new Handler(ThreadHandlers.getSecondaryHandler().getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (msg.obj instanceof InfoResult) {
                            int type = msg.arg1;
                            InfoResult result = (InfoResult) msg.obj;
                            // Entries with a null key or value are skipped, since
                            // ConcurrentHashMap rejects nulls.
                            for (Map.Entry<String, JSONObject> entry : result.infoByName.entrySet()) {
                                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                                    infoByName.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // The listener gets a copy of everything merged so far, not just this
                            // reply, so later merges cannot change what it holds.
                            HashMap<String, JSONObject> nameInfo = new HashMap<String, JSONObject>(infoByName);
                            // Read into a local because release may set the field to null.
                            ChatInfoListener nameListener = listener;
                            if (nameListener != null) {
                                nameListener.onNameInfo(nameInfo, type);
                            }

                            for (Map.Entry<Integer, JSONObject> entry : result.infoById.entrySet()) {
                                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                                    infoById.put(entry.getKey(), entry.getValue());
                                }
                            }
                            HashMap<Integer, JSONObject> idInfo = new HashMap<Integer, JSONObject>(infoById);
                            ChatInfoListener idListener = listener;
                            if (idListener != null) {
                                idListener.onIdInfo(idInfo, type);
                            }
                        }
                        break;
                    case 2:
                        ChatInfoListener statusListener = listener;
                        if (statusListener != null) {
                            // arg1 carries whether the failed load was a retrying one, 1 meaning
                            // true.
                            statusListener.onStatusChanged((msg.arg1 == 1) ? true : false);
                        }
                        break;
                    case 3:
                        if (msg.obj instanceof List) {
                            // arg1 is the retry count of the failed attempt and is bumped before
                            // resending; a failure at count 0 retries as count 1.
                            int num = msg.arg1;
                            num++;
                            int type = msg.arg2;
                            List<Object> kk = (List<Object>) msg.obj;
                            requestPage(kk, true, type, num);
                        }
                        break;
                }
            }
        };
        this.roomId = roomId;
        this.isAnchor = isAnchor;
        this.tag = tag;
        this.listener = listen;
        // reloadAll recomputes its own keys instead of using these two lists.
        nameKeys = VerifyOptions.getNameList(isAnchor, roomId);
        idKeys = VerifyOptions.buildOptionCodes(roomId, isAnchor, tag);
        // Registration lets onEventMainThread receive refresh events; release undoes it.
        EventDispatcher.getDefault().register(this);
    }

    /**
     * Maps a type code to its label, which is a key into infoByName; 113 and 114 share one label
     * and any other code yields an empty string.
     */
    public static String typeToLabel(int type) {
        String temp = "";
        if (type == 1040) {
            temp = labelFor1040;
        } else if (type == 113 || type == 114) {
            temp = labelFor113;
        } else if (type == 11) {
            temp = labelFor11;
        } else if (type == 107) {
            temp = labelFor107;
        } else if (type == 9) {
            temp = labelFor9;
        } else if (type == 14) {
            temp = labelFor14;
        } else if (type == 51) {
            temp = labelFor51;
        }
        return temp;
    }

    /**
     * Reads a flag from nameAllowedCache, filling the cache from preferences only while it is
     * empty. The stored value is a JSON string under SWITCHES_PREFIX plus the current user id; if
     * that is empty the cache stays empty and is read again next call. A key absent from the cache
     * returns false.
     */
    public static boolean loadFlag(String k) {
        if (nameAllowedCache.isEmpty()) {
            PrefsStore localManager = PrefsStore.getInstance(AppRuntime.application);
            String userid = UserManager.instance.getUserId();
            StringBuilder userKey = ChatHelper.newBuilder(localManager);
            userKey.append(PrefsStore.SWITCHES_PREFIX).append(userid);
            String info = localManager.getString(userKey.toString(), "");
            if (!TextUtils.isEmpty(info)) {
                try {
                    JSONObject infoJo = new JSONObject(info);
                    // optBoolean yields false for a missing key, so both keys get an entry once
                    // the JSON parses.
                    nameAllowedCache.put(firstStoredFlagKey, infoJo.optBoolean(firstStoredFlagKey));
                    nameAllowedCache.put(secondStoredFlagKey, infoJo.optBoolean(secondStoredFlagKey));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Drop the unreadable stored value
                    PrefsStore localManagerFailed = PrefsStore.getInstance(AppRuntime.application);
                    String useridFailed = UserManager.instance.getUserId();
                    StringBuilder userKeyFailed = ChatHelper.newBuilder(localManagerFailed);
                    userKeyFailed.append(PrefsStore.SWITCHES_PREFIX).append(useridFailed);
                    localManagerFailed.putString(userKeyFailed.toString(), "");
                }
            }
        }
        if (nameAllowedCache.containsKey(k)) {
            return nameAllowedCache.get(k);
        }
        return false;
    }

    /**
     * A null object counts as set; otherwise only a decoded field equal to exactly 1 counts, so a
     * missing field (read as 0) is unset.
     */
    public static boolean isFlagSet(JSONObject o) {
        if (o == null) {
            return true;
        }
        return o.optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    /**
     * Types without a label are allowed. Before any name info arrives, the answer comes from the
     * static cache, defaulting to false; afterwards a missing label entry means allowed, and a
     * present one is checked and cached. Example: type 9 with no info and no cache entry returns
     * false.
     */
    public boolean isTypeAllowed(int type) {
        String key = typeToLabel(type);
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        if (infoByName.isEmpty()) {
            if (typeAllowedCache.containsKey(type)) {
                return typeAllowedCache.get(type);
            }
            return false;
        }

        JSONObject o = infoByName.get(key);
        if (o == null) {
            return true;
        }
        boolean flag = isFlagSet(o);
        typeAllowedCache.put(type, flag);
        return flag;
    }

    /**
     * Names with no loaded entry count as allowed; isNameAllowedOr lets the caller choose that
     * default instead.
     */
    public boolean isNameAllowed(String name) {
        if (!infoByName.containsKey(name)) {
            return true;
        }
        return isFlagSet(infoByName.get(name));
    }

    public boolean isNameAllowedOr(String name, boolean defalt) {
        if (!infoByName.containsKey(name)) {
            return defalt;
        }
        return isFlagSet(infoByName.get(name));
    }

    /**
     * Rebuilds the full key list, names first then option codes, from current VerifyOptions, and
     * loads it with the given type and retry choice.
     */
    public final void reloadAll(boolean isRetry, int type) {
        boolean isAnchor = this.isAnchor;
        String roomId = this.roomId;
        String tag = this.tag;
        List<String> primaryNames = VerifyOptions.primaryNames;
        List<Object> keys = new ArrayList<Object>();
        keys.addAll(VerifyOptions.getNameList(isAnchor, roomId));
        keys.addAll(VerifyOptions.buildOptionCodes(roomId, isAnchor, tag));
        loadList(keys, type, isRetry);
    }

    /**
     * Keeps only Strings found in nameKeys and Integers found in idKeys, dropping anything else,
     * then loads once with type 0 and no retries.
     */
    public void reloadKeys(List<Object> keys) {
        List<Object> ks = new ArrayList<Object>();
        for (int i = 0; i < keys.size(); i++) {
            Object k = keys.get(i);
            if (k instanceof String) {
                if (nameKeys.contains(k)) {
                    ks.add(k);
                }
            } else if (k instanceof Integer) {
                if (idKeys.contains(k)) {
                    ks.add(k);
                }
            }
        }
        loadList(ks, 0, false);
    }

    /**
     * An empty list sends no request and produces no listener call; otherwise the first attempt
     * starts at retry count 0.
     */
    public final void loadList(List<Object> kk, int type, boolean isRetry) {
        if (!kk.isEmpty()) {
            requestPage(kk, isRetry, type, 0);
        }
    }

    /**
     * Sends one VerifyRequest; its callback only posts to handler. Code 1 posts the result for
     * merging. Otherwise a retrying load with retryCount under 4 is reposted after a delay, and
     * anything else reports failure. Trace: retries at counts 0 to 3 wait 1000, 2000, 4000 and
     * 8000 ms, and the failure at count 4 sends what 2 with arg1 1, so five requests in all.
     */
    public final void requestPage(final List<Object> kk, final boolean isRetry, final int type, final int retryCount) {
        Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object result) {
                Message msg = handler.obtainMessage();
                if (code == 1) {
                    msg.what = 1;
                    msg.obj = result;
                    msg.arg1 = type;
                    handler.sendMessage(msg);
                } else {
                    boolean retry = false;
                    if (isRetry && retryCount < 4) {
                        retry = true;
                    }
                    if (retry) {
                        // Retry later with a growing delay
                        msg.what = 3;
                        msg.arg1 = retryCount;
                        msg.arg2 = type;
                        msg.obj = kk;
                        // retryCount is below 4 here, so the modulo keeps the index within the
                        // four delays.
                        int index = retryCount % (retryDelays.length);
                        handler.sendMessageDelayed(msg, retryDelays[index]);
                    } else {
                        msg.what = 2;
                        msg.arg1 = isRetry ? 1 : 0;
                        handler.sendMessage(msg);
                    }
                }
            }
        };

        VerifyRequest request = new VerifyRequest(
                pageNum,
                roomId,
                isAnchor,
                tag,
                type,
                kk,
                callback);
        HttpManager.getInstance().execute(request);
    }

    public void release() {
        // Clears queued results and delayed retries for this loader before the listener is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        listener = null;
        EventDispatcher.getDefault().unregister(this);
    }


    /**
     * Reports each event, then picks the keys to reload from its type. One type reloads all keys
     * and one only the option codes; two reload the name list, one only for anchors and one only
     * for others. Each reload uses type 1 without retries.
     */
    public void onEventMainThread(UserRefreshSwitchMsgContent event) {
        EventReporter.sendContent(event);
        if (TextUtils.equals(event.getType(), StringDecoder.decode("", ""))) {
            reloadAll(false, 1);
        } else if (TextUtils.equals(event.getType(), StringDecoder.decode("", ""))) {

            List<Object> keys = new ArrayList<Object>();
            keys.addAll(VerifyOptions.buildOptionCodes(roomId, isAnchor, tag));
            loadList(keys, 1, false);
        } else if (TextUtils.equals(event.getType(), StringDecoder.decode("", "")) && isAnchor) {

            List<Object> keys = new ArrayList<Object>();
            keys.addAll(VerifyOptions.getNameList(isAnchor, roomId));
            loadList(keys, 1, false);
        } else if (TextUtils.equals(event.getType(), StringDecoder.decode("", "")) && !isAnchor) {

            List<Object> keys = new ArrayList<Object>();
            keys.addAll(VerifyOptions.getNameList(isAnchor, roomId));
            loadList(keys, 1, false);
        }
    }
}

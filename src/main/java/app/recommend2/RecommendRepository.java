package app.recommend2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hl.common.http.HttpManager;
import com.hl.user.recommend.presenter.BO.ContactBO;
import com.hl.user.recommend.presenter.BO.RecContactBO;
import com.hl.user.recommend.presenter.BO.RecFbFriendBO;
import com.hl.user.recommend.presenter.BO.RecFriendBO;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.phone.PhoneUtils;
import app.task5.ThreadPools;
import app.text.TextDecoder;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import friends.FriendPage;
import recommend.model.FbFriendResult;
import recommend.model.RecFriendsResult;
import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommended friends' source (RecFriendActivity, RecContactActivity, FriendInviteActivity, RecommendFriendsView):
 * loads the friend, recommended-friend, Facebook-friend and contact-friend pages from the server and hands each
 * answer to the caller's callback (code 1 with the page, 3 when a load starts); the pages the screens showed last
 * are kept while they live, so that a screen opened again starts from them.
 */
public class RecommendRepository {

    public WeakReference<FriendPage> friendCache;
    public WeakReference<List<RecContactBO>> contactCache;

    public static final class Holder {
        public static final RecommendRepository INSTANCE = new RecommendRepository();
    }

    public static RecommendRepository getInstance() {
        return Holder.INSTANCE;
    }

    /** One page of friends; with useCache, the page the friend screen kept when it stopped is handed back first. */
    public void loadFriends(String type, int size, int page, boolean useCache, Callback callback) {
        FriendPage cached = friendCache != null ? friendCache.get() : null;
        if (useCache && cached != null) {
            friendCache = null;
            callback.onResult(1, cached);
            return;
        }
        PageRequest request = new PageRequest(PageRequest.FRIENDS, type, size, page, callback);
        request.useCache = useCache;
        HttpManager.getInstance().execute(request);
    }

    /** One page of recommended friends. */
    public void loadRecFriends(String type, int size, int page, boolean useCache, Callback callback) {
        PageRequest request = new PageRequest(PageRequest.REC_FRIENDS, type, size, page, callback);
        request.useCache = useCache;
        HttpManager.getInstance().execute(request);
    }

    /** One page of the user's Facebook friends (an FbFriendResult); code 3 first, as the load starts. */
    public void loadRecFbFriends(int page, Callback callback) {
        callback.onResult(3, null);
        HttpManager.getInstance().execute(new PageRequest(PageRequest.FB_FRIENDS, null, 30, page, callback));
    }

    /**
     * The users found among the phone's contacts (a list of RecContactBO), once the contacts may be read: the list the
     * contact screen kept when it stopped, else code 3 and the contacts sent to the server, which answers the matches.
     */
    public void loadAfterAuthContactPermission(final Callback callback) {
        List<RecContactBO> cached = contactCache != null ? contactCache.get() : null;
        if (cached != null) {
            contactCache = null;
            callback.onResult(1, cached);
            return;
        }
        callback.onResult(3, null);
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                HttpManager.getInstance().execute(new ContactMatchRequest(readContacts(), callback));
            }
        });
    }

    /** The phone's contacts that have a number, as the server takes them. */
    public static List<ContactBO> readContacts() {
        List<ContactBO> contacts = new ArrayList<>();
        PhoneUtils phoneUtils = PhoneUtils.Singleton.INSTANCE;
        ContentResolver contentResolver = phoneUtils.context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, PhoneUtils.projection,
                    PhoneUtils.selection, new String[]{TextDecoder.decode("", "")}, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String phone = phoneUtils.findMobileNumber(contactId, contentResolver);
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                    ContactBO contact = new ContactBO();
                    contact.name = name;
                    contact.phone = phone;
                    contacts.add(contact);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return contacts;
    }

    /** A page of friends, recommended friends or Facebook friends. */
    public static class PageRequest extends ApiManager.BaseRequest {
        public static final int FRIENDS = 1;
        public static final int REC_FRIENDS = 2;
        public static final int FB_FRIENDS = 3;

        public int kind;
        public String type;
        public int size;
        public int page;

        public PageRequest(int kind, String type, int size, int page, Callback callback) {
            super(false);
            this.kind = kind;
            this.type = type;
            this.size = size;
            this.page = page;
            this.listener = callback;
        }

        @Override
        public String getUrl() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public String getExtraParams() {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(type)) {
                params.put(StringDecoder.decode("", ""), type);
            }
            params.put(StringDecoder.decode("", ""), String.valueOf(size));
            params.put(StringDecoder.decode("", ""), String.valueOf(page));
            return ChatUtils.buildQueryString(params);
        }

        @Override
        public int parseResponse(String response) {
            JSONObject data = dataOf(response);
            if (data == null) {
                return 2;
            }
            JSONArray array = data.optJSONArray(StringDecoder.decode("", ""));
            String more = data.optString(StringDecoder.decode("", ""));
            String next = data.optString(StringDecoder.decode("", ""));
            if (kind == FB_FRIENDS) {
                FbFriendResult result = new FbFriendResult();
                result.friends = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        RecFbFriendBO friend = new RecFbFriendBO();
                        friend.name = item.optString(StringDecoder.decode("", ""));
                        friend.avatar = item.optString(StringDecoder.decode("", ""));
                        friend.fbId = item.optString(StringDecoder.decode("", ""));
                        friend.nickname = item.optString(StringDecoder.decode("", ""));
                        friend.status = item.optString(StringDecoder.decode("", ""));
                        friend.mutualCount = item.optInt(StringDecoder.decode("", ""));
                        result.friends.add(friend);
                    }
                }
                result.name = more;
                this.body = result;
                return 1;
            }
            List<RecFriendBO> friends = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    RecFriendBO friend = new RecFriendBO();
                    friend.name = item.optString(StringDecoder.decode("", ""));
                    friend.phone = item.optString(StringDecoder.decode("", ""));
                    friend.avatar = item.optString(StringDecoder.decode("", ""));
                    friend.nickname = item.optString(StringDecoder.decode("", ""));
                    friend.signature = item.optString(StringDecoder.decode("", ""));
                    friend.age = item.optInt(StringDecoder.decode("", ""));
                    friend.followed = item.optBoolean(StringDecoder.decode("", ""));
                    friend.relation = item.optString(StringDecoder.decode("", ""));
                    friends.add(friend);
                }
            }
            if (kind == FRIENDS) {
                FriendPage result = new FriendPage();
                result.list = friends;
                result.more = more;
                result.next = next;
                result.page = String.valueOf(page);
                this.body = result;
            } else {
                RecFriendsResult result = new RecFriendsResult();
                result.items = friends;
                result.status = more;
                result.token = next;
                result.page = String.valueOf(page);
                this.body = result;
            }
            return 1;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }
    }

    /** Sends the phone's contacts; the answer is the users among them (a list of RecContactBO). */
    public static class ContactMatchRequest extends ApiManager.BaseRequest {
        public List<ContactBO> contacts;

        public ContactMatchRequest(List<ContactBO> contacts, Callback callback) {
            super(true);
            this.contacts = contacts;
            this.listener = callback;
        }

        @Override
        public String getUrl() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public String getExtraParams() {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), new Gson().toJson(contacts));
            return ChatUtils.buildQueryString(params);
        }

        @Override
        public int parseResponse(String response) {
            JSONObject data = dataOf(response);
            if (data == null) {
                return 2;
            }
            List<RecContactBO> friends = new ArrayList<>();
            JSONArray array = data.optJSONArray(StringDecoder.decode("", ""));
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    RecContactBO friend = new RecContactBO();
                    friend.uid = item.optString(StringDecoder.decode("", ""));
                    friend.name = item.optString(StringDecoder.decode("", ""));
                    friend.nickname = item.optString(StringDecoder.decode("", ""));
                    friend.avatar = item.optString(StringDecoder.decode("", ""));
                    friend.countryCode = item.optString(StringDecoder.decode("", ""));
                    friend.phone = item.optString(StringDecoder.decode("", ""));
                    friend.followed = friend.selected = item.optBoolean(StringDecoder.decode("", ""));
                    friends.add(friend);
                }
            }
            this.body = friends;
            return 1;
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }
    }
}

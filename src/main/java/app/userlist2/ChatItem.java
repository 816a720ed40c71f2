/*
 * Wraps a UserInfo as a sortable chat list entry. compareTo orders entries by rank first, then by
 * a top group chosen from follow count, call count and a room level read through the shared
 * controller's delegate, then by last active time. It also pulls a number from JSON held in the
 * user's birthday field and builds a debug string.
 */
package app.userlist2;

import android.text.TextUtils;

import com.hl.letter.data.UserInfo;

import java.util.HashSet;
import java.util.Set;

import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.dispatch.ChatHelper;
import app.strings.StringLookup;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatItem implements Comparable<ChatItem> {

    public int badge = 0;
    /**
     * Subclasses set this to move fixed entries ahead, for example PendingItem sets 1 and
     * DraftItem sets 3.
     */
    public int rank = 0;
    public UserInfo user = new UserInfo();
    public Set<UserInfo> members = new HashSet<>();

    public ChatItem() {

    }

    public ChatItem(UserInfo user) {
        this.user = user;
    }

    /**
     * Sets version on the passed UserInfo itself, so the caller's object changes too.
     */
    public ChatItem(UserInfo user, int version) {
        this.user = user;
        this.user.version = version;
    }

    @Override
    public int compareTo(ChatItem another) {

        boolean thisTop = false, anotherTop = false;

        // higher rank sorts first
        if(rank > another.rank)
            return -1;

        if(rank < another.rank)
            return 1;

        // A followCount of 4 counts as top only when the room level lookup gives 1. This casts the
        // controller's delegate to StateHolder, so the delegate must be that type.
        if(user.followCount == 4) {
            Integer level = ((StateHolder) ControllerView.getInstance().delegate).getRoomLevel(user.userId);
            if(level != null && level == 1)
                thisTop = true;
        }
        if(user.followCount == -11) {
            thisTop = true;
        }
        if(another.user.followCount == 4) {
            Integer level = ((StateHolder) ControllerView.getInstance().delegate).getRoomLevel(another.user.userId);
            if(level != null && level == 1)
                anotherTop = true;
        }

        // A follow count of 1 together with a call count of 1 also marks an item as top.
        if(this.user.followCount == 1 && this.user.callCount == 1) {
            thisTop = true;
        }
        if(another.user.followCount == 1 && another.user.callCount == 1) {
            anotherTop = true;
        }

        // items flagged above sort before the rest
        if(thisTop && !anotherTop)
            return -1;
        if(!thisTop && anotherTop)
            return 1;

        if(thisTop && anotherTop) {
            StringLookup.lookup("", "");
            StringLookup.lookup("", "");
            long time = user.seqNo;
            StringLookup.lookup("", "");
            StringLookup.lookup("", "");

            int result = -1;
            // When both items are top: if this seqNo is below the other's lastActiveTime, time
            // order decides. Otherwise a lower seqNo gives 1, an equal one gives 0, and a higher
            // one keeps -1. Example: seqNo 5 against other lastActiveTime 3 and seqNo 7 gives 1.
            if(user.seqNo < another.user.lastActiveTime) {
                result = compareByTime(another);
            } else if(user.seqNo <= another.user.seqNo) {
                result = user.seqNo == another.user.seqNo ? 0 : 1;
            }
            return result;
        }

        return compareByTime(another);

    }

    // newer activity sorts first
    public int compareByTime(ChatItem another) {
        if(user.lastActiveTime > another.user.lastActiveTime)
            return -1;
        // Equal times return 0, so the sort keeps no defined order between such items.
        if(user.lastActiveTime == another.user.lastActiveTime)
            return 0;
        return 1;
    }

    /**
     * Parses the birthday string as a JSON object and returns the int under a looked-up key.
     * Returns -1 when the string is empty, the key is missing or the JSON is invalid.
     */
    public int getExtraCode() {

        String extra = user.birthday;

        if(!TextUtils.isEmpty(extra)) {

            try {
                JSONObject obj = new JSONObject(extra);
                int date = obj.optInt(StringLookup.lookup("", ""), -1);

                return date;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Pinned means priority is exactly 1, and compareTo does not consult it.
     */
    public boolean isPinned() {
        return user.priority == 1;
    }

    @Override
    public String toString() {

        // Writes lookup text, a literal 0, the rank through ChatHelper and the user, then closes
        // with a brace.
        StringBuilder build = new StringBuilder();

        build.append(StringLookup.lookup("", ""));
        build.append(0).append(StringLookup.lookup("", ""));
        ChatHelper.appendIntAndKey(build, rank, "", "");
        build.append(user).append('}');

        return build.toString();
    }
}

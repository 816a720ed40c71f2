/*
 * Carries the fields of several kinds of list and chat records as public values, plus small checks
 * that compare one integer code each. formatDuration turns the remaining seconds into a localized
 * days-and-time string, and the static classifiers sort numeric type codes into four disjoint
 * groups.
 */
package chat2;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.codec.TextHelper;
import app.model10.ItemInfo;
import app.util2.LocaleHelper;

import java.util.Locale;

public class ChatMessage {
    public String suffix;
    public String icon;
    public String title;
    public String description;
    public ItemInfo item;
    public int code;
    public long vipExpireTime;
    public int total;
    public int count;
    public int index;
    public Object payload;
    public int level;
    public int vipLevel;

    public boolean isPrivate() {
        return messageType == 1;
    }

    public boolean isSystemType() {
        return messageType == 2;
    }

    /**
     * A durationSeconds of -1 marks expiry; formatDuration checks this first, so -1 never reaches
     * its day and hour arithmetic.
     */
    public boolean isExpired() {
        return durationSeconds == -1;
    }

    public boolean isEnabled() {
        return state == 1;
    }

    public boolean isAnchorTag() {
        return roomType == 20;
    }

    public int messageType;
    public long timestamp;
    public int roomType;
    public String tag;
    public String url;
    public int durationSeconds;
    public String label;
    public int status;
    /**
     * state starts at 1, so a new instance counts as enabled until something sets it otherwise.
     */
    public int state = 1;
    public boolean hidden = false;
    public int flags;
    public int sequence;
    // the item list's fields (app.net8.ItemListRequest parses them)
    public String avatar;
    public String link;
    public int sort;
    public int parentId;
    public int weight;
    public int maxCount;
    public String extra;
    public int position;
    public String content;
    public int sendStatus;
    public int flag;
    public int priority;
    public String target;
    // the exchange item's kind, colour, category, price in points and exchange mode
    // (read by wi.ItemDetailDialog, wi.ExchangeConfirmDialog and app.exchange.FeedAdapter)
    public int subType;
    public String colorHex;
    public int category;
    public int points;
    public int exchangeMode;
    // the record's view type (app.exchange.FeedAdapter), what happens when it runs out (-1: it leaves the list) and its item id
    // (app.exchange.RecordListActivity)
    public int displayType;
    public int expireAction;
    public int itemId;
    // a record tab holds entries new since the last visit (set and read by app.exchange.RecordListActivity)
    public boolean hasNew;
    // the balance that giving the item asks for (read by com.hl.user.bag.game.LMPriteNiaGiveFragment)
    public int requiredCount;



    /**
     * Joins roomType and suffix as text: roomType 20 with suffix "a" gives "20a", and a null
     * suffix gives "20null".
     */
    public String getKey() {
        return roomType + suffix;
    }

    /**
     * Either condition alone is enough: vipLevel exactly 1, or any positive vipExpireTime.
     */
    public static boolean hasVip(ChatMessage model) {
        return model.vipLevel == 1 || model.vipExpireTime > 0;
    }

    /**
     * Null returns "", expiry returns a resource string, and otherwise the seconds are split by
     * integer division: 90061 gives 1 day, 1 hour, 1 minute and 1 second.
     */
    public static String formatDuration(ChatMessage model) {
        if (model == null) {
            return "";
        }
        if (model.isExpired()) {
            return ResourceHelper.getInstance().getString(R.string.qqrr);
        }

        long durationSeconds = model.durationSeconds;

        StringBuffer time = new StringBuffer();
        final long days = durationSeconds / (24*3600);
        final long hours = (durationSeconds-days*24*3600) / 3600;
        final long minutes = (durationSeconds-days*24*3600-hours*3600) / 60;
        final long seconds = (durationSeconds-days*24*3600-hours*3600-minutes*60);

        String daysStr = ResourceHelper.getInstance().getString(R.string.ccmmss);
        // Left-to-right layouts put the day count before its label and pass hours, minutes,
        // seconds to the format; right-to-left layouts put the label first and pass seconds,
        // minutes, hours. The day part appears only when days is above zero.
        if (!LocaleHelper.isRtlLayout()){
            if(days>0){
                time.append(days);
                time.append(" ");
                time.append(daysStr);
                time.append(" ");
            }

            String timeFormat = TextHelper.combine("", "");
            // Locale.US keeps the formatted numbers in ASCII digits whatever the device locale is.
            time.append(String.format(Locale.US, timeFormat, hours, minutes, seconds));
        }else{
            if(days>0){
                time.append(daysStr);
                time.append(days);
                time.append(" ");
            }
            String timeFormat = TextHelper.combine("", "");
            time.append(String.format(Locale.US, timeFormat, seconds, minutes, hours));
        }
        return time.toString();
    }


    /**
     * Membership test over a fixed set of sixteen codes; any other value, negatives included,
     * returns false.
     */
    public static boolean isVisibleType(int type) {
        return type == 5
                || type == 4
                || type == 10
                || type == 26
                || type == 21
                || type == 28
                || type == 31
                || type == 32
                || type == 36
                || type == 47
                || type == 46
                || type == 50
                || type == 51
                || type == 52
                || type == 53
                || type == 54
        ;
    }

    /**
     * The four classifiers use sets that share no code, so a type matches at most one of them.
     */
    public static boolean isSpecialType(int type) {
        return type == 13 || type == 24;
    }

    public static boolean isEmptyType(int type) {
        return type == 0
                || type == 2
                || type == 6
                || type == 22;
    }

    public static boolean isPinnedType(int type) {
        return type == 25;
    }

    public static class Marker {
    }
}

/*
 * Data holder for one room, as returned by LiveApi.parseRoom and carried in the body of
 * DetailRequest and ListRequest. Its only logic is toString. toString appends a fixed subset of
 * the fields: id, name, image url, description, type, status, start and end time, live flag,
 * width, height, count, level and enabled. It then appends the items list.
 */
package request5;

import java.util.List;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

public final class RoomInfo {
    public String id;
    public String name;
    public String imageUrl;
    public String description;
    public int type;
    public int status;
    public long startTime;
    public long endTime;
    /**
     * enabled starts true, so a room counts as enabled unless something sets it to false.
     */
    public boolean enabled = true;
    public boolean isLive;
    public int width;
    public int height;
    public int count;
    public int level;
    /**
     * The wildcard lets a list of any Item subclass be assigned here, but nothing except null can
     * be added through this field.
     */
    public List<? extends Item> items;
    public int category;
    public long timestamp;
    public int watchCount;
    public int fee;
    public boolean isFollower;
    public String label;
    public int hostScore;
    public int userScore;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", "")).append(id)
                .append(StringDecoder.decode("", "")).append(name)
                .append(StringDecoder.decode("", "")).append(imageUrl)
                .append(StringDecoder.decode("", "")).append(description)
                .append(StringDecoder.decode("", ""));
        com.android.billingclient.api.c_2.y(sb, type, "", "");
        com.android.billingclient.api.c_2.y(sb, status, "", "");
        sb.append(startTime).append(StringDecoder.decode("", "")).append(endTime)
                .append(StringDecoder.decode("", ""));
        sb.append(isLive).append(StringDecoder.decode("", ""));
        com.android.billingclient.api.c_2.y(sb, width, "", "");
        com.android.billingclient.api.c_2.y(sb, height, "", "");
        com.android.billingclient.api.c_2.y(sb, count, "", "");
        com.android.billingclient.api.c_2.y(sb, level, "", "");
        return ChatHelper.appendListAndSuffix(sb.append(enabled).append(StringDecoder.decode("", "")),
                items, ')');
    }
}

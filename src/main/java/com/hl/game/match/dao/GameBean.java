/*
 * Describes one game, filled from a server JSON object by fromJson and passed between Android
 * components as a Parcelable. fromJson reads every field, defaulting missing strings to empty text
 * and a missing timeout to 120, and parses a separated color list into ints. Only name, iconUrl,
 * backgroundUrl, ruleUrl, description, gameId and colors travel through a Parcel, written and read
 * in the same order, so timeout, tag, picture, jumpUrl and url come back as 0 or null after
 * unparcelling.
 */
package com.hl.game.match.dao;

import app.codec.TextHelper;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GameBean implements Parcelable {

    public String backgroundUrl;
    public String ruleUrl;
    public String iconUrl;
    public String gameId;
    public String description;
    public String name;
    /**
     * Starts empty rather than null, which writeToParcel relies on when it calls colors.size().
     */
    public List<Integer> colors = new ArrayList<>();
    public int timeout;
    // the game's card in a chat message (tag, picture, link) and the page of a game opened as a web page
    public String tag;
    public String picture;
    public String jumpUrl;
    public String url;

    /**
     * object must be non-null, since every read calls a method on it; gameId uses the one-argument
     * optString, which gives an empty string when the key is absent.
     */
    public static GameBean fromJson(JSONObject object) {
        GameBean gameBean = new GameBean();
        gameBean.gameId = object.optString(TextHelper.decode("", ""));
        gameBean.name = object.optString(TextHelper.decode("", ""), "");
        // The icon falls back to a second key, and to a third decoded default when both keys are
        // absent.
        gameBean.iconUrl = object.optString(TextHelper.decode("", ""), object.optString(TextHelper.decode("", ""), TextHelper.decode("", "")));
        gameBean.description = object.optString(TextHelper.decode("", ""), "");
        gameBean.ruleUrl = object.optString(TextHelper.decode("", ""), "");
        gameBean.backgroundUrl = object.optString(TextHelper.decode("", ""), "");
        // optInt also returns the default 120 when the value cannot be read as a number.
        gameBean.timeout = object.optInt(TextHelper.decode("", ""), 120);
        gameBean.tag = object.optString(TextHelper.decode("", ""), "");
        gameBean.picture = object.optString(TextHelper.decode("", ""), "");
        gameBean.jumpUrl = object.optString(TextHelper.decode("", ""), "");
        gameBean.url = object.optString(TextHelper.decode("", ""), "");

        try {
            String colorsStr = object.optString(TextHelper.decode("", ""));
            // An absent or empty value skips parsing and keeps the default empty list.
            if (!TextUtils.isEmpty(colorsStr)) {
                ArrayList<Integer> colors = new ArrayList<>();
                String[] colorArr = colorsStr.split(TextHelper.decode("", ""));
                for (int i = 0; i < colorArr.length; i++) {
                    colors.add(Color.parseColor(colorArr[i]));
                }
                // The parsed list replaces the default only after every entry parsed; an entry
                // such as an unknown color name makes Color.parseColor throw, and colors stays
                // empty instead of half filled.
                gameBean.colors = colors;
            }
        } catch (Exception e) {
            // malformed colors keep the default list
        }
        return gameBean;
    }

    public GameBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; a new parcelled field
        // has to go into both at the same position.
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(ruleUrl);
        dest.writeString(description);
        dest.writeString(gameId);
        // The count goes first so the reader knows how many ints follow; two colors write 2, then
        // both ints.
        dest.writeInt(colors.size());
        for (int i = 0; i < colors.size(); i++) {
            dest.writeInt(colors.get(i));
        }
    }

    public GameBean(Parcel in) {
        name = in.readString();
        iconUrl = in.readString();
        backgroundUrl = in.readString();
        ruleUrl = in.readString();
        description = in.readString();
        gameId = in.readString();
        // The list is rebuilt from the count written by writeToParcel; a count of 0 leaves it
        // empty.
        int size = in.readInt();
        colors = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int color = in.readInt();
            colors.add(color);
        }
    }

    public static final Creator<GameBean> CREATOR = new Creator<GameBean>() {
        @Override
        public GameBean createFromParcel(Parcel in) {
            return new GameBean(in);
        }

        @Override
        public GameBean[] newArray(int size) {
            return new GameBean[size];
        }
    };
}

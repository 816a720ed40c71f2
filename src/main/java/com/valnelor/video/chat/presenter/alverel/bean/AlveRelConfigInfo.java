/*
 * Holds display settings read from a JSON object: two top-level strings, a host sub-object and a
 * rank sub-object with many string fields. It carries these between components as a Parcelable.
 * The JSON constructor fills the fields, the Parcel constructor and writeToParcel mirror each
 * other field for field, and CREATOR lets the platform rebuild instances from a Parcel. The list
 * adapter reads rankImage as each row's background.
 */
package com.valnelor.video.chat.presenter.alverel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class AlveRelConfigInfo implements Parcelable{

    public String title;
    public String subtitle;

    public String hostName;
    public String hostAvatar;

    public String rankTitle;
    public String rankSubtitle;
    public String rankDesc;
    public String rankLabel;
    public String rankColor;
    public String rankTip;
    public String rankIcon;
    public String rankLink;
    public String rankBanner;
    public String rankNote;
    public String rankFooter;
    public String rankHint;
    public String rankExtra;
    public String rankFlag;
    public String rankImage;
    public String rankCover;

    public String backgroundUrl;
    public String emptyTip;

    /**
     * org.json's optString gives an empty string for a missing key and optJSONObject gives null.
     * So title and subtitle are set even when absent, while the host and rank fields stay null
     * when their sub-object is missing or is not a JSON object. A null obj throws at the first
     * optString; the catch prints it and leaves every field null. Callers get an object either
     * way, never an exception.
     */
    public AlveRelConfigInfo(JSONObject obj) {
        try {
            title = obj.optString(StringDecoder.decode("", ""));
            subtitle = obj.optString(StringDecoder.decode("", ""));

            JSONObject hostJson = obj.optJSONObject(StringDecoder.decode("", ""));
            if (hostJson != null) {
                hostName = hostJson.optString(StringDecoder.decode("", ""));
                hostAvatar = hostJson.optString(StringDecoder.decode("", ""));
            }

            // JSON values are looked up by key, so the order of these reads does not matter,
            // unlike the parcel order below.
            JSONObject rankJson = obj.optJSONObject(StringDecoder.decode("", ""));
            if (rankJson != null) {
                rankTitle = rankJson.optString(StringDecoder.decode("", ""));
                rankSubtitle = rankJson.optString(StringDecoder.decode("", ""));
                rankDesc = rankJson.optString(StringDecoder.decode("", ""));
                rankLabel = rankJson.optString(StringDecoder.decode("", ""));
                rankColor = rankJson.optString(StringDecoder.decode("", ""));
                rankTip = rankJson.optString(StringDecoder.decode("", ""));
                rankIcon = rankJson.optString(StringDecoder.decode("", ""));
                rankLink = rankJson.optString(StringDecoder.decode("", ""));
                rankBanner = rankJson.optString(StringDecoder.decode("", ""));
                rankImage = rankJson.optString(StringDecoder.decode("", ""));
                rankCover = rankJson.optString(StringDecoder.decode("", ""));
                rankNote = rankJson.optString(StringDecoder.decode("", ""));
                rankFooter = rankJson.optString(StringDecoder.decode("", ""));
                rankHint = rankJson.optString(StringDecoder.decode("", ""));
                rankExtra = rankJson.optString(StringDecoder.decode("", ""));
                rankFlag = rankJson.optString(StringDecoder.decode("", ""));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are positional: this write order must match the Parcel constructor exactly.
     * rankImage and rankCover come after rankFlag in both, which differs from the JSON read order.
     * A field added to one side only would shift every later read. writeString accepts null, so
     * unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(subtitle);

        dest.writeString(hostName);
        dest.writeString(hostAvatar);

        dest.writeString(rankTitle);
        dest.writeString(rankSubtitle);
        dest.writeString(rankDesc);
        dest.writeString(rankLabel);
        dest.writeString(rankColor);
        dest.writeString(rankTip);
        dest.writeString(rankIcon);
        dest.writeString(rankLink);
        dest.writeString(rankBanner);
        dest.writeString(rankNote);
        dest.writeString(rankFooter);
        dest.writeString(rankHint);
        dest.writeString(rankExtra);
        dest.writeString(rankFlag);

        dest.writeString(rankImage);
        dest.writeString(rankCover);
    }

    /**
     * Required by Parcelable. newArray returns an array of the given size with every slot null.
     */
    public static final Creator<AlveRelConfigInfo> CREATOR = new Creator() {
        public AlveRelConfigInfo createFromParcel(Parcel parcel) {
            return new AlveRelConfigInfo(parcel);
        }
        public AlveRelConfigInfo[] newArray(int size) {
            return new AlveRelConfigInfo[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    public AlveRelConfigInfo(Parcel in) {
        title = in.readString();
        subtitle = in.readString();

        hostName = in.readString();
        hostAvatar = in.readString();

        rankTitle = in.readString();
        rankSubtitle = in.readString();
        rankDesc = in.readString();
        rankLabel = in.readString();
        rankColor = in.readString();
        rankTip = in.readString();
        rankIcon = in.readString();
        rankLink = in.readString();
        rankBanner = in.readString();
        rankNote = in.readString();
        rankFooter = in.readString();
        rankHint = in.readString();
        rankExtra = in.readString();
        rankFlag = in.readString();

        rankImage = in.readString();
        rankCover = in.readString();
    }

}

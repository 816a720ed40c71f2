/*
 * Activity pop-up configuration: title, subtitle, display limits and the UI nodes to draw.
 * fromJson builds it from a JSON string, parsing each node with UINodeBean.fromJson. The bean also
 * travels between components as a Parcelable.
 */
package com.app.activedialog.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import twitter4j.c_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActiveConfigBean implements Parcelable {

    public String subtitle;
    public String title;
    public int maxShowCount;
    public int intervalSeconds;
    public List<UINodeBean> uiNodes;

    public ActiveConfigBean() {
    }
    /**
     * Missing string fields become empty strings and missing counts become 0. Malformed JSON makes
     * the whole method return null.
     */
    public static ActiveConfigBean fromJson(String jv) {
        try {
            ActiveConfigBean bean = new ActiveConfigBean();
            JSONObject obj = new JSONObject(jv);

            String title = obj.optString(StringDecoder.decode("", ""));
            String subtitle = obj.optString(StringDecoder.decode("", ""));
            int maxShowCount = obj.optInt(StringDecoder.decode("", ""), 0);
            int intervalSeconds = obj.optInt(StringDecoder.decode("", ""), 0);

            // uiNodes is an empty list, never null, when the array is absent. An invalid node is
            // dropped rather than failing the config: three nodes with one bad bounds array yield
            // two.
            JSONArray uiNodesArr = obj.optJSONArray(StringDecoder.decode("", ""));
            ArrayList<UINodeBean> uiNodes = new ArrayList<>();
            if (uiNodesArr != null) {
                int length = uiNodesArr.length();
                for (int i = 0; i < length; i++) {
                    // Each element is read as a string and parsed again by UINodeBean.fromJson.
                    String uiNodeStr = uiNodesArr.getString(i);
                    UINodeBean uiNodeBean = UINodeBean.fromJson(uiNodeStr);
                    if (uiNodeBean != null) {
                        uiNodes.add(uiNodeBean);
                    }
                }
            }

            bean.title = title;
            bean.subtitle = subtitle;
            bean.maxShowCount = maxShowCount;
            bean.intervalSeconds = intervalSeconds;
            bean.uiNodes = uiNodes;

            return bean;
        } catch (Exception e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.toString();
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        c_2.A(sb, subtitle, '\'', "", "");
        c_2.A(sb, title, '\'', "", "");
        c_2.r(sb, maxShowCount, "", "");
        c_2.r(sb, intervalSeconds, "", "");

        return ChatHelper.appendListAndSuffix(sb, uiNodes, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order. The Parcel constructor must read them back in exactly
     * this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subtitle);
        dest.writeString(this.title);
        dest.writeInt(this.maxShowCount);
        dest.writeInt(this.intervalSeconds);
    }


    /**
     * Reads back in the order writeToParcel wrote: subtitle, title, maxShowCount, intervalSeconds.
     */
    public ActiveConfigBean(Parcel in) {
        this.subtitle = in.readString();
        this.title = in.readString();
        this.maxShowCount = in.readInt();
        this.intervalSeconds = in.readInt();
    }

    public static final Creator<ActiveConfigBean> CREATOR = new Creator<ActiveConfigBean>() {
        @Override
        public ActiveConfigBean createFromParcel(Parcel source) {
            return new ActiveConfigBean(source);
        }

        @Override
        public ActiveConfigBean[] newArray(int size) {
            return new ActiveConfigBean[size];
        }
    };
}

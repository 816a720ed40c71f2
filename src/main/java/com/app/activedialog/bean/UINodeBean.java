/*
 * One clickable or drawable element of the activity pop-up: its bounds, label, image, style, text
 * look and optional jump target. fromJson builds a node from JSON and rejects it unless it has
 * valid bounds, so a caller can drop bad nodes on null. The Parcelable methods write and read the
 * fields in one shared order.
 */
package com.app.activedialog.bean;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import twitter4j.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UINodeBean implements Parcelable {
    public Rect bounds;
    public String label;
    public String imageUrl;
    public int index;
    public int style;
    public int jumpType;
    public JumpParams jumpParams;
    public int alignment;
    public float textSize;
    public int textColor;

    public UINodeBean() {
    }

    /**
     * A node without valid bounds returns null. Any other parse error also returns null, which
     * ActiveConfigBean treats as a node to skip.
     */
    public static UINodeBean fromJson(String jv) {
        try {
            JSONObject obj = new JSONObject(jv);

            JSONArray JBounds = obj.optJSONArray(StringDecoder.decode("", ""));
            Rect bounds = parseRect(JBounds);
            if (bounds == null) {
                return null;
            }

            UINodeBean bean = new UINodeBean();

            String label = obj.optString(StringDecoder.decode("", ""));
            int index = obj.optInt(StringDecoder.decode("", ""));
            String imageUrl = obj.optString(StringDecoder.decode("", ""));
            int style = obj.optInt(StringDecoder.decode("", ""), 0);
            int jumpType = obj.optInt(StringDecoder.decode("", ""), 0);
            int alignment = obj.optInt(StringDecoder.decode("", ""), 0);
            // Text size defaults to 13 and is read as an int. optInt truncates a fractional value
            // such as 13.5 to 13 before it is stored as a float.
            int textSize = obj.optInt(StringDecoder.decode("", ""), 13);
            String textColorStr = obj.optString(StringDecoder.decode("", ""));
            // Defaults to white. Color.parseColor throws on an empty or unrecognised string, for
            // example when the field is missing, and the catch keeps white.
            int textColor = Color.WHITE;
            try {
                textColor = Color.parseColor(textColorStr);
            } catch (Exception e) {
            }

            bean.bounds = bounds;
            bean.label = label;
            bean.imageUrl = imageUrl;
            bean.index = index;
            bean.style = style;
            bean.jumpType = jumpType;
            bean.alignment = alignment;
            bean.textSize = textSize;
            bean.textColor = textColor;
            // A jump target is parsed only when jumpType is non-zero; otherwise jumpParams stays
            // null. If the nested text cannot be parsed, JumpParams.fromJson returns null and the
            // node is kept without it.
            if(jumpType != 0){
                String JJumpParams = obj.optString(StringDecoder.decode("", ""));
                JumpParams jumpParams = JumpParams.fromJson(JJumpParams);
                bean.jumpParams = jumpParams;
            }
            return bean;
        } catch (Exception e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            return null;
        }
    }

    /**
     * Expects exactly four integers in left, top, right, bottom order. A null array, any other
     * length, a non-integer element or negative size returns null.
     */
    public static Rect parseRect(JSONArray JBounds) {
        if (JBounds == null) {
            return null;
        }
        try {
            int len = JBounds.length();
            if (len != 4) {
                return null;
            }

            Rect rect = new Rect();
            for (int i = 0; i < len; i++) {
                int val = JBounds.getInt(i);
                if (i == 0) {
                    rect.left = val;
                } else if (i == 1) {
                    rect.top = val;
                } else if (i == 2) {
                    rect.right = val;
                } else if (i == 3) {
                    rect.bottom = val;
                }
            }
            // Zero width or height is allowed. [10, 20, 110, 70] gives a 100 by 50 rect, while
            // [10, 20, 5, 70] has width -5 and is rejected.
            if(rect.width() < 0 || rect.height() < 0) return null;
            return rect;
        } catch (JSONException e) {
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
        c_2.A(sb, label, '\'', "", "");
        c_2.A(sb, imageUrl, '\'', "", "");
        sb.append(bounds);
        sb.append(StringDecoder.decode("", ""));
        c_2.r(sb, index, "", "");
        c_2.r(sb, style, "", "");
        c_2.r(sb, jumpType, "", "");
        sb.append(jumpParams);
        sb.append(StringDecoder.decode("", ""));
        c_2.r(sb, alignment, "", "");
        return androidx.appcompat.widget.c_2.n(sb.append(textSize)
                .append(StringDecoder.decode("", "")), textColor, '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. The bounds Rect is written as a
     * nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.bounds, flags);
        dest.writeInt(this.index);
        dest.writeInt(this.style);
        dest.writeInt(this.jumpType);
        dest.writeInt(this.alignment);
        dest.writeFloat(this.textSize);
        dest.writeInt(this.textColor);
    }


    public UINodeBean(Parcel in) {
        this.label = in.readString();
        this.imageUrl = in.readString();
        // Rect's class loader is passed so the nested Parcelable written by writeToParcel can be
        // recreated.
        this.bounds = (Rect) in.readParcelable(Rect.class.getClassLoader());
        this.index = in.readInt();
        this.style = in.readInt();
        this.jumpType = in.readInt();
        this.alignment = in.readInt();
        this.textSize = in.readFloat();
        this.textColor = in.readInt();
    }

    public static final Creator<UINodeBean> CREATOR = new Creator<UINodeBean>() {
        @Override
        public UINodeBean createFromParcel(Parcel source) {
            return new UINodeBean(source);
        }

        @Override
        public UINodeBean[] newArray(int size) {
            return new UINodeBean[size];
        }
    };

}

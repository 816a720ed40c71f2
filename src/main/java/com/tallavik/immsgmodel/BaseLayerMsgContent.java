/*
 * Base of the layer messages that carry a typed payload through the IM layer. Each one holds a
 * type string and a content string. They are encoded as JSON bytes along with the common data, or
 * written to a Parcel as type, content and then common data, and the byte[] and Parcel
 * constructors rebuild them in the same order. getTargetObject reverses the wrapping done by
 * AbsBaseMsgContent: it builds the real message from the content using the constructor registered
 * for the type, then copies common data, ownership and the subclass's priority onto it.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;

import app.codec.TextHelper;
import app.im.MessageTypeRegistry;

import io.rong.common.ParcelUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 以baseMsg开头的类是最底层类，部分公共代码在里统一维护
 */
public abstract class BaseLayerMsgContent extends BaseContent {
    private String type;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BaseLayerMsgContent() {
    }

    public BaseLayerMsgContent(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * 从编码后的字节数组解析消息
     *
     * @param bytes 字节数组
     */
    public BaseLayerMsgContent(byte[] bytes) {
        super();
        String jsonStr = null;
        try {
            // The charset name comes from TextHelper.combine; the JSON keys read below must match
            // the ones encode writes.
            jsonStr = new String(bytes, TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            setType(json.optString(TextHelper.combine("", "")));
            setContent(json.optString(TextHelper.combine("", "")));
            readCommonDataFromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(TextHelper.combine("", ""), type);
            json.put(TextHelper.combine("", ""), content);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }
        try {
            return json.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the charset is unsupported, and the caller then gets null instead of
        // bytes.
        return null;
    }

    public BaseLayerMsgContent(Parcel in) {
        setType(ParcelUtils.readFromParcel(in));
        setContent(ParcelUtils.readFromParcel(in));
        // Must stay in step with writeToParcel: type, content, then common data.
        readCommonDataFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, content);
        writeCommonDataToParcel(dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double probabilityOfSend(int sendCount) {
        // Offered once: 1 for a sendCount of 0 or below, 0 afterwards.
        if (sendCount > 0) return 0;
        return 1;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        if (sendCount > 0) return 0;
        return 1;
    }

    public Object getTargetObject() {
        MessageTypeRegistry registry = MessageTypeRegistry.getInstance();
        Objects.requireNonNull(registry);
        // 按消息类型取已注册的构造函数，用内容创建实际消息对象
        Constructor constructor = MessageTypeRegistry.msgConstructors.get(type);
        AbsBaseMsgContent object = null;
        if (constructor != null) {
            try {
                // Any reflection failure, including a constructor that throws or an object that is
                // not an AbsBaseMsgContent, is printed and leaves the result null.
                object = (AbsBaseMsgContent) constructor.newInstance(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (object != null) {
            object.setCommonData(commonData);
            object.setIsMine(getIsMine());
            // getPriority is abstract, so the value copied here is whatever the concrete layer
            // class reports.
            object.setPriority(getPriority());
        }
        return object;
    }

    /**
     * Each concrete layer reports its own level; getTargetObject and toString both rely on it.
     */
    public abstract int getPriority();

    @Override
    public String toString() {
        return TextHelper.combine("", "") + type + TextHelper.combine("", "") + getPriority() + TextHelper.combine("", "") + content;
    }
}

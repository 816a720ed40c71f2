package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The Class BulletinShopMsgContent.
 */
@MessageTag(value = "app:bulletshopmsgcontent", flag = 3)
public class BulletinShopMsgContent extends BaseContent {

    /**
     * 用户进入广播里的商品入口
     */
    private int shopOrH5;

    /**
     * 商品或者外链描述
     */
    private String shopEntryDesc;

    /**
     * 商品icon
     */
    private String shopIcon;

    /**
     * 跳转链接
     */
    private String url;

    /**
     * 跳转app的action
     */
    private String action;

    /**
     * 跳转app的contenType
     */
    private String contentType;

    /**
     * 视频商品需要的id
     */
    private String videoId;

    /**
     * Encode.
     *
     * @return the byte[]
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), shopOrH5);
            jsonObj.put(StringDecoder.decode("", ""), shopEntryDesc);
            jsonObj.put(StringDecoder.decode("", ""), shopIcon);
            jsonObj.put(StringDecoder.decode("", ""), url);
            jsonObj.put(StringDecoder.decode("", ""), action);
            jsonObj.put(StringDecoder.decode("", ""), contentType);
            jsonObj.put(StringDecoder.decode("", ""), videoId);
            writeCommonDataToJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Instantiates a new bulletin shop msg content.
     *
     * @param data the data
     */
    public BulletinShopMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            shopOrH5 = jsonObject.optInt(StringDecoder.decode("", ""));
            shopEntryDesc = jsonObject.optString(StringDecoder.decode("", ""));
            shopIcon = jsonObject.optString(StringDecoder.decode("", ""));
            url = jsonObject.optString(StringDecoder.decode("", ""));
            action = jsonObject.optString(StringDecoder.decode("", ""));
            contentType = jsonObject.optString(StringDecoder.decode("", ""));
            videoId = jsonObject.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public BulletinShopMsgContent() {
    }

    /**
     * Instantiates a new bulletin shop msg content.
     *
     * @param in the in
     */
    public BulletinShopMsgContent(Parcel in) {
        shopOrH5 = ParcelUtils.readIntFromParcel(in);
        shopEntryDesc = ParcelUtils.readFromParcel(in);
        shopIcon = ParcelUtils.readFromParcel(in);
        url = ParcelUtils.readFromParcel(in);
        action = ParcelUtils.readFromParcel(in);
        contentType = ParcelUtils.readFromParcel(in);
        videoId = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    /**
     * write To Parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, shopOrH5);
        ParcelUtils.writeToParcel(dest, shopEntryDesc);
        ParcelUtils.writeToParcel(dest, shopIcon);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, action);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, videoId);
        writeCommonDataToParcel(dest);
    }

    /**
     * Describe contents.
     *
     * @return the int
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BulletinShopMsgContent> CREATOR = new Creator<BulletinShopMsgContent>() {

        /**
         * Creates the from parcel.
         *
         * @param source the source
         * @return the bulletin shop msg content
         * @see Creator.createFromParcel(Parcel)
         */
        @Override
        public BulletinShopMsgContent createFromParcel(Parcel source) {
            return new BulletinShopMsgContent(source);
        }

        /**
         * New array.
         *
         * @param size the size
         * @return the bulletin shop msg content[]
         * @see Creator.newArray(int)
         */
        @Override
        public BulletinShopMsgContent[] newArray(int size) {
            return new BulletinShopMsgContent[size];
        }
    };

    /**
     * Gets the shop or h5.
     *
     * @return the shop or h5
     */
    public int getShopOrH5() {
        return shopOrH5;
    }

    /**
     * Sets the shop or h5.
     *
     * @param shopOrH5 the new shop or h5
     */
    public void setShopOrH5(int shopOrH5) {
        this.shopOrH5 = shopOrH5;
    }

    /**
     * Gets the shop entry desc.
     *
     * @return the shop entry desc
     */
    public String getShopEntryDesc() {
        return shopEntryDesc;
    }

    /**
     * Sets the shop entry desc.
     *
     * @param shopEntryDesc the new shop entry desc
     */
    public void setShopEntryDesc(String shopEntryDesc) {
        this.shopEntryDesc = shopEntryDesc;
    }

    /**
     * Gets the shop icon.
     *
     * @return the shop icon
     */
    public String getShopIcon() {
        return shopIcon;
    }

    /**
     * Sets the shop icon.
     *
     * @param shopIcon the new shop icon
     */
    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    /**
     * Gets the url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the url.
     *
     * @param url the new url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public double probabilityOfShow(int imLevel) {
        if (imLevel > 0) {
            return 0;
        }
        return 1;
    }

    public double probabilityOfSend(int imLevel) {
        if (imLevel > 0) {
            return 0;
        }
        return 1;
    }

    public String getAction() {
        return action;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(final String contentType) {
        this.contentType = contentType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }
}

package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import app.bulletin.BulletinInfo;

import util.strings.StringDecoder;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "app:bulletinmsgcontent", flag = 3)
public class BulletinMsgContent extends BaseContent {

    private BulletinInfo bulletinInfo;

    public BulletinMsgContent() {
    }

    public BulletinInfo getBulletinInfo() {
        return bulletinInfo;
    }

    public void setBulletinInfo(BulletinInfo bulletinInfo) {
        this.bulletinInfo = bulletinInfo;
    }

    /**
     * encode.
     *
     * @return the byte[]
     * see io.rong.imlib.model.MessageContent#encode()
     */
    @Override
    public byte[] encode() {
        try {
            return bulletinInfo.toJson().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Instantiates a new bulletin msg content.
     *
     * @param data the data
     */
    public BulletinMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BulletinInfo parse = BulletinInfo.parse(jsonStr);
        bulletinInfo = parse;
    }

    /**
     * Instantiates a new bulletin msg content.
     *
     * @param in the in
     */
    public BulletinMsgContent(Parcel in) {
        bulletinInfo = new BulletinInfo(in);
    }

    /**
     * write To Parcel.
     *
     * @param dest  the dest
     * @param flags the flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        bulletinInfo.writeToParcel(dest, flags);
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

    public static final Creator<BulletinMsgContent> CREATOR = new Creator<BulletinMsgContent>() {

        /**
         * Creates the from parcel.
         *
         * @param source the source
         * @return the bulletin msg content
         * @see Creator.createFromParcel(Parcel)
         */
        @Override
        public BulletinMsgContent createFromParcel(Parcel source) {
            return new BulletinMsgContent(source);
        }

        /**
         * New array.
         *
         * @param size the size
         * @return the bulletin msg content[]
         * @see Creator.newArray(int)
         */
        @Override
        public BulletinMsgContent[] newArray(int size) {
            return new BulletinMsgContent[size];
        }
    };

    @Override
    public double probabilityOfShow(int imLevel) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int imLevel) {
        return 1;
    }


}

/*
 * Holds one pet-luck message: a user name, a gift name and image, and a goods item's name, id,
 * image and integer type. There are two ways to build one. The no-argument constructor is followed
 * by the setters, or the String constructor reads every field from one JSON text. The getters then
 * read the fields back.
 */
package com.valnelor.video.chat.pet.message;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("")
@SuppressLint("ParcelCreator")
public class PetLuckMsgContent extends AbsBaseMsgContent {

    private String uname;
    private String goodsName;
    private String goodsId;
    private String goodsImg;
    private String giftImage;
    private int goodsType;
    private String giftName;

    public PetLuckMsgContent() {}

    public String getGiftImage() {
        return giftImage;
    }

    public String getGiftName(){ return giftName; }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getGoodsType(){
        return goodsType;
    }

    public String getUName(){
        return uname;
    }

    /**
     * Despite its name, this is the only setter for giftName, the value that getGiftName returns.
     */
    public void setAudienceText(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftImage(String image) {
        this.giftImage = image;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setUName(String uName) {
        this.uname = uName;
    }

    /**
     * Each key comes from StringDecoder.decode. A missing string key yields "" because optString
     * is given that fallback, and a missing goodsType yields 0, the default of optInt.
     */
    public PetLuckMsgContent(String parseServer) {
        try {
            JSONObject childObject = new JSONObject(parseServer);
            uname = childObject.optString(StringDecoder.decode("", ""), "");
            giftName = childObject.optString(StringDecoder.decode("", ""), "");
            goodsName = childObject.optString(StringDecoder.decode("", ""), "");
            goodsId = childObject.optString(StringDecoder.decode("", ""), "");
            goodsImg = childObject.optString(StringDecoder.decode("", ""), "");
            giftImage = childObject.optString(StringDecoder.decode("", ""), "");
            goodsType = childObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

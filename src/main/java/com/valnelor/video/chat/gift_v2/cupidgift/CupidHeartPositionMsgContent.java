/*
 * Turns a JSON message string into a centre point, a width and height, and a gift id while it is
 * being constructed. Parsing fills all five fields in one pass. After that, the getters and
 * setters read and write them with no further checks.
 */
package com.valnelor.video.chat.gift_v2.cupidgift;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("live:heartgesturepoision")
@SuppressLint("ParcelCreator")
public class CupidHeartPositionMsgContent extends AbsBaseMsgContent {
    private int centerX;
    private int centerY;
    private String giftId;
    private int width;
    private int height;

    public CupidHeartPositionMsgContent(String data) {
        parse(data);
    }


    /**
     * The two leading decode calls sit outside the try block. Any exception they throw would
     * therefore leave the constructor, unlike failures inside the try.
     */
    private void parse(String data){
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        try {
            // Every number uses optInt, so a missing key gives 0. A payload with only centerX and
            // centerY, for example, leaves width and height at 0. On malformed JSON the exception
            // is swallowed, the ints stay 0 and giftId stays null.
            JSONObject json = new JSONObject(data);
            centerX = json.optInt(StringDecoder.decode("", ""));
            centerY = json.optInt(StringDecoder.decode("", ""));
            width = json.optInt(StringDecoder.decode("", ""));
            height= json.optInt(StringDecoder.decode("", ""));
            giftId= json.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }
    }


    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}

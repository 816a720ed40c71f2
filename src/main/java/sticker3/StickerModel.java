package sticker3;

import com.hl.show.pages.photo.camera.face.StickerBean;

import util.strings.StringDecoder;

/**
 * Extends StickerBean with a preview image path, a download status and an anchor level.
 */
public class StickerModel extends StickerBean{
    /**
     * Built once when the class loads. StickerItemView2.setupView compares ids against the same
     * decode call.
     */
    public final static String ID_CLOSE_ICON = StringDecoder.decode("", "");

    private String bitmapPath = null; // 预览图片路径
    /**
     * Starts at 1, the same plain code StickerItemView2 begins in.
     */
    public byte mStatus = 1;    // 下载状态
    private int anchor_level;

    public StickerModel()
    {
        super();

    }
    /**
     * Copies seven base fields. The path, status and anchor level keep their defaults of null, 1
     * and 0.
     */
    public StickerModel( StickerBean other) {
        this.id  =other.id;
        this.name = other.name;
        this.url = other.url;
        this.type1 = other.type1;
        this.type = other.type;
        this.usetype = other.usetype;
        this.needPreload  = other.needPreload;

    }
    public int getAnchorLevel() {
        return anchor_level;
    }

    public void setAnchorLevel(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public byte getStatus() {
        return mStatus;
    }

    public void setStatus(byte status) {
        this.mStatus = status;
    }



}

/*
 * Keeps a Bitmap placed on screen for moving, scaling and rotating. loc is the drawn rectangle and
 * touchRec is that rectangle grown by mPlus pixels on every side for hit-testing. The object also
 * holds the scale and rotation, their accumulated last values, an old location and an old centre.
 * The Bitmap constructor centres the image on the display, and setLoc keeps touchRec in step
 * whenever loc moves. Parcel fields are written and read in one fixed order, which WrapText
 * extends by appending its own fields.
 */
package com.lorvirio.recordlib.service.model.base;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.hl.common.resource.LMBitmapHelper;

import app.AppRuntime;
import app.util2.ChatUtils;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import app.assets.ResourceHelper;

public class WrapBitmap implements Parcelable, Serializable {
    private Bitmap bitmap;
    /**
     * Once set, setLoc updates this object in place, so a Rect obtained from getLoc follows later
     * moves.
     */
    private Rect loc;
    private Rect oldLoc;
    private Rect touchRec;
    private String url;
    private int index;
    private int minWidth;
    private int minHeight;
    private float scale;
    private float rotate;
    private float minScale;
    private float lastRotate;
    private float lastScale;
    private float oldCenterX;
    private float oldCenterY;
    private boolean isFromText;
    private boolean isUpdate;
    private static final float DEFAULT_MIN_SCALE = 0.5F;
    /**
     * Margin in pixels on each side of loc that forms touchRec; the Bitmap constructor computes it
     * from 30 dp, and the Parcel constructor takes the value that was written.
     */
    public int mPlus;

    public static final Creator<WrapBitmap> CREATOR = new Creator() {
        public WrapBitmap createFromParcel(Parcel parcel) {
            return new WrapBitmap(parcel);
        }

        public WrapBitmap[] newArray(int size) {
            return new WrapBitmap[size];
        }
    };

    /**
     * The bitmap is encoded as PNG and decoded again, so the copy holds a newly decoded Bitmap
     * rather than this one's object. This throws NullPointerException once recycle has cleared the
     * bitmap.
     */
    public WrapBitmap copy() {
        Bitmap source = this.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Bitmap copiedBitmap = LMBitmapHelper.decodeByteArray(stream.toByteArray());
        WrapBitmap wrapBitmap = new WrapBitmap(copiedBitmap);
        // setLoc copies the coordinates into the copy's own loc and rebuilds touchRec. setTouchLoc
        // then stores this object's touch Rect itself, so both wrappers hold the same touch Rect.
        wrapBitmap.setLoc(this.getLoc());
        wrapBitmap.setTouchLoc(this.getTouchLoc());
        // The copy's lastScale starts at 1.0 and setLastScale multiplies, so 1.0 × 1.5 gives the
        // same 1.5. oldLoc stays null, and minWidth, minHeight and mPlus come from the
        // constructor.
        wrapBitmap.setLastScale(this.getLastScale());
        wrapBitmap.setLastRotate(this.getLastRotate());
        wrapBitmap.setOldCenterX(this.oldCenterX);
        wrapBitmap.setOldCenterY(this.oldCenterY);
        wrapBitmap.setFromText(this.isFromText);
        wrapBitmap.setUpdate(this.isUpdate);
        wrapBitmap.setUrl(this.url);
        wrapBitmap.setScale(this.scale);
        wrapBitmap.setRotate(this.rotate);
        wrapBitmap.setIndex(this.index);
        return wrapBitmap;
    }

    public Bitmap copyBitmap(){
        Bitmap source = this.getBitmap();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return LMBitmapHelper.decodeByteArray(stream.toByteArray());
    }

    /**
     * A null bitmap throws NullPointerException at the first getWidth call; minScale is set to 1
     * and then to 0.5.
     */
    public WrapBitmap(Bitmap bitmap) {
        this.scale = 1.0F;
        this.rotate = 0.0F;
        this.minScale = 1.0F;
        this.lastRotate = 0.0F;
        this.lastScale = 1.0F;
        this.isUpdate = false;
        this.mPlus = (int) ChatUtils.dpToPx(AppRuntime.getContext(), 30.0F);
        this.bitmap = bitmap;
        this.minScale = 0.5F;
        // Half the bitmap size, with the fraction dropped: a 301 x 201 bitmap gives 150 x 100.
        this.minWidth = (int) ((float) bitmap.getWidth() * 0.5F);
        this.minHeight = (int) ((float) bitmap.getHeight() * 0.5F);
        AppRuntime.getContext();
        // Centring uses integer division: on a 1080-pixel-wide screen, a 301-pixel bitmap gets
        // left = 540 - 150 = 390 and right = 691. The height comes from the display metrics.
        int left = ChatUtils.getScreenWidth() / 2 - bitmap.getWidth() / 2;
        AppRuntime.getContext();
        int top = ResourceHelper.getInstance().getDisplayMetrics().heightPixels / 2 - bitmap.getHeight() / 2;
        this.loc = new Rect(left, top, bitmap.getWidth() + left, bitmap.getHeight() + top);
        this.touchRec = new Rect(this.loc.left - this.mPlus, this.loc.top - this.mPlus, this.loc.right + this.mPlus, this.loc.bottom + this.mPlus);
    }

    /**
     * Must read the same fields in the order writeToParcel writes them, with booleans as ints
     * where 1 means true; the parcel values overwrite the defaults above, including mPlus.
     */
    public WrapBitmap(Parcel parcel) {
        this.scale = 1.0F;
        this.rotate = 0.0F;
        this.minScale = 1.0F;
        this.lastRotate = 0.0F;
        this.lastScale = 1.0F;
        this.isUpdate = false;
        this.mPlus = (int) ChatUtils.dpToPx(AppRuntime.getContext(), 30.0F);
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.loc = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
        this.oldLoc = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
        this.touchRec = (Rect) parcel.readParcelable(Rect.class.getClassLoader());
        this.url = parcel.readString();
        this.index = parcel.readInt();
        this.minWidth = parcel.readInt();
        this.minHeight = parcel.readInt();
        this.scale = parcel.readFloat();
        this.rotate = parcel.readFloat();
        this.minScale = parcel.readFloat();
        this.lastRotate = parcel.readFloat();
        this.lastScale = parcel.readFloat();
        this.oldCenterX = parcel.readFloat();
        this.oldCenterY = parcel.readFloat();
        this.isFromText = parcel.readInt() == 1;
        this.isUpdate = parcel.readInt() == 1;
        this.mPlus = parcel.readInt();
    }
    /**
     * 回收bitmap
     */
    public void recycle(){
        // Afterwards getBitmap returns null, and copy, copyBitmap, getCenterX, getCenterY and a
        // second recycle throw NullPointerException.
        this.bitmap.recycle();
        this.bitmap = null;
    }
    /**
     * 左右 上下移动的时候 需要更新四个点 位置
     */
    public void setLoc(Rect bitmap) {
        // When loc is null, the caller's Rect is adopted as it is; otherwise its four values are
        // copied in and the caller's Rect stays independent.
        if (this.loc == null) {
            this.loc = bitmap;
        } else {
            this.loc.left = bitmap.left;
            this.loc.top = bitmap.top;
            this.loc.right = bitmap.right;
            this.loc.bottom = bitmap.bottom;
        }
        // touchRec is always rebuilt from the new position: loc (100, 200, 300, 400) with mPlus 90
        // gives (10, 110, 390, 490).
        if (this.touchRec == null) {
            this.touchRec = new Rect(bitmap.left - this.mPlus, bitmap.top - this.mPlus, bitmap.right + this.mPlus, bitmap.bottom + this.mPlus);
        } else {
            this.touchRec.left = bitmap.left - this.mPlus;
            this.touchRec.top = bitmap.top - this.mPlus;
            this.touchRec.right = bitmap.right + this.mPlus;
            this.touchRec.bottom = bitmap.bottom + this.mPlus;
        }

    }

    public Rect getLoc() {
        return this.loc;
    }

    public void setOldLoc(Rect rect) {
        // Unlike setLoc, this never keeps the caller's Rect; the values go into a Rect owned by
        // this object.
        if (this.oldLoc == null) {
            this.oldLoc = new Rect();
        }

        this.oldLoc.left = rect.left;
        this.oldLoc.right = rect.right;
        this.oldLoc.top = rect.top;
        this.oldLoc.bottom = rect.bottom;
    }

    public Rect getOldLoc() {
        return this.oldLoc;
    }

    /**
     * Uses the bitmap's width rather than loc's, halved with integer division: left 390 and a
     * 301-pixel bitmap give 390 + 150 = 540.
     */
    public float getCenterX() {
        return (float) (this.loc.left + this.getBitmap().getWidth() / 2);
    }

    public float getCenterY() {
        return (float) (this.loc.top + this.getBitmap().getHeight() / 2);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Stores the Rect itself, so later changes to the caller's Rect move the touch area.
     */
    public void setTouchLoc(Rect touchRec) {
        this.touchRec = touchRec;
    }

    public Rect getTouchLoc() {
        return this.touchRec;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public float getRotate() {
        return this.rotate;
    }

    public void setFromText(boolean isFromText) {
        this.isFromText = isFromText;
    }

    public boolean isFromText() {
        return this.isFromText;
    }

    public void setLastRotate(float lastRotate) {
        this.lastRotate = lastRotate;
    }

    public float getLastRotate() {
        return this.lastRotate;
    }

    /**
     * Accumulates the factor: starting from 1.0, calls with 2.0 and then 0.75 leave 1.5.
     */
    public void setLastScale(float factor) {
        this.lastScale *= factor;
    }

    public float getLastScale() {
        return this.lastScale;
    }

    public void setOldCenterX(float oldCenterX) {
        this.oldCenterX = oldCenterX;
    }

    public void setOldCenterY(float oldCenterY) {
        this.oldCenterY = oldCenterY;
    }

    public float getOldCenterX() {
        return this.oldCenterX;
    }

    public float getOldCenterY() {
        return this.oldCenterY;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return this.isUpdate;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * setLoc changes loc in place, so the hash changes when the bitmap moves. An instance in a
     * hash-based collection must be removed before it moves and added back afterwards.
     */
    public int hashCode() {
        int result = this.bitmap != null ? this.bitmap.hashCode() : 0;
        result = 31 * result + (this.loc != null ? this.loc.hashCode() : 0);
        result = 31 * result + (this.url != null ? this.url.hashCode() : 0);
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WrapBitmap)) {
            return false;
        } else {
            WrapBitmap other = (WrapBitmap) o;
            if (this.bitmap != null) {
                if (!this.bitmap.equals(other.bitmap)) {
                    return false;
                }
            } else if (other.bitmap != null) {
                return false;
            }

            if (this.loc != null) {
                if (!this.loc.equals(other.loc)) {
                    return false;
                }
            } else if (other.loc != null) {
                return false;
            }

            if (this.url != null) {
                return this.url.equals(other.url);
            } else {
                return other.url == null;
            }
        }
    }

    /**
     * This order is the wire format that the Parcel constructor reads back; WrapText appends its
     * fields after these.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.bitmap, flags);
        parcel.writeParcelable(this.loc, flags);
        parcel.writeParcelable(this.oldLoc, flags);
        parcel.writeParcelable(this.touchRec, flags);
        parcel.writeString(this.url);
        parcel.writeInt(this.index);
        parcel.writeInt(this.minWidth);
        parcel.writeInt(this.minHeight);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.rotate);
        parcel.writeFloat(this.minScale);
        parcel.writeFloat(this.lastRotate);
        parcel.writeFloat(this.lastScale);
        parcel.writeFloat(this.oldCenterX);
        parcel.writeFloat(this.oldCenterY);
        parcel.writeInt(this.isFromText ? 1 : 0);
        parcel.writeInt(this.isUpdate ? 1 : 0);
        parcel.writeInt(this.mPlus);
    }
}

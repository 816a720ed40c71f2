/*
 * Extends WrapBitmap with the text, colour and size that a text bitmap was made from. updateBitmap
 * swaps in a new bitmap while keeping the placement, using the base class's lastScale, rotation,
 * old centre and mPlus. The Parcel constructor and writeToParcel handle the three extra fields
 * after the base fields, in the same order.
 */
package com.lorvirio.recordlib.service.model.base;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Parcel;

import com.hl.common.resource.LMBitmapHelper;

public class WrapText extends WrapBitmap {
    private String text;
    private int color;
    private int size;
    public WrapText(String text, int color, int size, Bitmap bitmap) {
        super(bitmap);
        this.text = text;
        this.color = color;
        this.size = size;
        this.setFromText(true);
    }

    public WrapText(Parcel parcel) {
        super(parcel);
        this.text = parcel.readString();
        this.color = parcel.readInt();
        this.size = parcel.readInt();
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Uses only text, colour and size, as equals does, so position is ignored; a null text throws
     * NullPointerException here and in equals.
     */
    public int hashCode() {
        int result = this.text.hashCode();
        result = 31 * result + this.color;
        result = 31 * result + this.size;
        return result;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof WrapText)) {
            return false;
        } else {
            WrapText other = (WrapText) o;
            if (this.color != other.color) {
                return false;
            } else if (this.size != other.size) {
                return false;
            } else {
                return this.text.equals(other.text);
            }
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.text);
        parcel.writeInt(this.color);
        parcel.writeInt(this.size);
    }

    /**
     * Scales the new bitmap by the accumulated lastScale, then recycles both the passed bitmap and
     * the current one, so the caller must not use the passed bitmap afterwards.
     */
    public WrapText updateBitmap(Bitmap bitmap){
        Rect loc = this.getLoc();
        float centerX = this.getOldCenterX();
        float centerY = this.getOldCenterY();
        Matrix matrix = new Matrix();
        matrix.postScale(this.getLastScale(), this.getLastScale());
        Bitmap scaledBitmap = LMBitmapHelper.createTransformedBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        if (this.getBitmap() != null && !this.getBitmap().isRecycled()) {
            this.getBitmap().recycle();
        }

        this.setBitmap(scaledBitmap);
        matrix.reset();
        // Re-centres on the old centre: centre (540, 960) and a scaled 200 x 100 bitmap give loc
        // (440, 910, 640, 1010), set in place on the base's Rect.
        int left = (int) (centerX - (float) (scaledBitmap.getWidth() / 2));
        int top = (int) (centerY - (float) (scaledBitmap.getHeight() / 2));
        loc.set(left, top, left + this.getBitmap().getWidth(), top + this.getBitmap().getHeight());
        matrix.postRotate(this.getRotate());
        Matrix rotationMatrix = matrix;
        // Rotated copy, only measured to size the touch area around the center
        Bitmap bitmap2 = LMBitmapHelper.createTransformedBitmap(scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotationMatrix, true);
        // The touch area spans half the rotated copy's width and height on each side of the old
        // centre, widened by mPlus, while loc stays unrotated.
        this.setTouchLoc(new Rect((int) (centerX - (float) (bitmap2.getWidth() / 2)) - this.mPlus, (int) (centerY - (float) (bitmap2.getHeight() / 2)) - this.mPlus, (int) (centerX + (float) (bitmap2.getWidth() / 2)) + this.mPlus, (int) (centerY + (float) (bitmap2.getHeight() / 2)) + this.mPlus));
        bitmap2.recycle();
        return this;
    }
}

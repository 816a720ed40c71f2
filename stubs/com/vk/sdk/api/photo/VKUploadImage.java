// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKUploadImage: c = the bitmap to upload, d = its image parameters.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class VKUploadImage implements Parcelable {
    public final Bitmap c;
    public final VKImageParameters d;

    public VKUploadImage(Bitmap bitmap, VKImageParameters parameters) {
        this.c = bitmap;
        this.d = parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(c, flags);
        dest.writeString(d.c.name());
        dest.writeFloat(d.d);
    }

    public static final Creator<VKUploadImage> CREATOR = new Creator<VKUploadImage>() {
        @Override
        public VKUploadImage createFromParcel(Parcel in) {
            Bitmap bitmap = in.readParcelable(Bitmap.class.getClassLoader());
            VKImageParameters parameters = new VKImageParameters();
            parameters.c = VKImageParameters.f.valueOf(in.readString());
            parameters.d = in.readFloat();
            return new VKUploadImage(bitmap, parameters);
        }

        @Override
        public VKUploadImage[] newArray(int size) {
            return new VKUploadImage[size];
        }
    };
}

package app.crop;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;

/** The crop page's shared names and the result it hands back to the page that started it. */
public class CropImage {

    public static final String DEFAULT = TextHelper.combine("", "");

    /** The result of a crop: the source, the written picture (or the error) and the region that was cut. */
    public static class ActivityResult implements Parcelable {
        public final Uri originalUri;
        public final Uri uri;
        public final Exception error;
        public final float[] cropPoints;
        public final Rect cropRect;
        public final int rotation;
        public final Rect wholeImageRect;
        public final int sampleSize;

        public ActivityResult(Uri originalUri, Uri uri, Exception error, float[] cropPoints, Rect cropRect, int rotation, Rect wholeImageRect, int sampleSize) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.error = error;
            this.cropPoints = cropPoints;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.wholeImageRect = wholeImageRect;
            this.sampleSize = sampleSize;
        }

        protected ActivityResult(Parcel in) {
            originalUri = in.readParcelable(Uri.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            error = (Exception) in.readSerializable();
            cropPoints = in.createFloatArray();
            cropRect = in.readParcelable(Rect.class.getClassLoader());
            rotation = in.readInt();
            wholeImageRect = in.readParcelable(Rect.class.getClassLoader());
            sampleSize = in.readInt();
        }

        public boolean isSuccessful() {
            return error == null;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
            dest.writeFloatArray(cropPoints);
            dest.writeParcelable(cropRect, flags);
            dest.writeInt(rotation);
            dest.writeParcelable(wholeImageRect, flags);
            dest.writeInt(sampleSize);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}

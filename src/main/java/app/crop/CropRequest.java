package app.crop;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the crop page is asked for: the crop window's guidelines and aspect ratio, the size the cropped picture is
 * brought to, and how it is written. It travels to {@link CropActivity} in the start intent's bundle.
 */
public class CropRequest implements Parcelable {

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    /** The size the cropped picture is brought to, as {@link #sizeOptions} says (0: its own size). */
    public int reqWidth;
    public int reqHeight;
    public CropImageView.RequestSizeOptions sizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;
    public Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
    public int outputQuality = 90;
    /** When set, the page's confirm button hands back the picture as it is, without cropping it. */
    public boolean skipCrop;

    public CropRequest() {
    }

    protected CropRequest(Parcel in) {
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        reqWidth = in.readInt();
        reqHeight = in.readInt();
        sizeOptions = CropImageView.RequestSizeOptions.values()[in.readInt()];
        outputFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputQuality = in.readInt();
        skipCrop = in.readByte() != 0;
    }

    /** Checks that the values can be used, before the request is handed to the page. */
    public void prepare() {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("aspect ratio must be positive");
        }
        if (reqWidth < 0 || reqHeight < 0) {
            throw new IllegalArgumentException("requested size must not be negative");
        }
        if (outputQuality < 0 || outputQuality > 100) {
            throw new IllegalArgumentException("output quality must lie in 0..100");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(reqWidth);
        dest.writeInt(reqHeight);
        dest.writeInt(sizeOptions.ordinal());
        dest.writeString(outputFormat.name());
        dest.writeInt(outputQuality);
        dest.writeByte((byte) (skipCrop ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropRequest> CREATOR = new Creator<CropRequest>() {
        @Override
        public CropRequest createFromParcel(Parcel in) {
            return new CropRequest(in);
        }

        @Override
        public CropRequest[] newArray(int size) {
            return new CropRequest[size];
        }
    };
}

package account;

import android.os.Parcel;
import android.os.Parcelable;

/** Extra launch data the home page is opened with (put in its intent as a Parcelable next to the account). */
public class ExtraInfo implements Parcelable {

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel in) {
            return new ExtraInfo(in);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    public ExtraInfo() {
    }

    public ExtraInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

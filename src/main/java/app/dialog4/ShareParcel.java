/*
 * Carries a name, count and description across a Parcel. writeToParcel and the Parcel constructor
 * use the same order (string, int, string), and the two must stay in step for reads to line up.
 */
package app.dialog4;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareParcel implements Parcelable {
    /**
     * Rebuilds each instance through the Parcel constructor; newArray only allocates the array.
     */
    public static final Creator<ShareParcel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new ShareParcel(in);
        }

        @Override
        public ShareParcel[] newArray(int size) {
            return new ShareParcel[size];
        }
    };
    public String name;
    public int count;
    public String description;

    public ShareParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(description);
    }

    public ShareParcel(Parcel in) {
        name = in.readString();
        count = in.readInt();
        description = in.readString();
    }
}

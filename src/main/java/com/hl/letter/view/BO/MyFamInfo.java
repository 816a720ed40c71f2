/*
 * Holds one family group entry: its type, id, group details, members, join time and visibility,
 * and carries them through a Parcel. groupInfo goes through GroupDetailBo's own parcel code, so
 * only what that class writes survives the trip.
 */
package com.hl.letter.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MyFamInfo implements Parcelable {
    public int famType; //群组类型
    public int famId;
    public GroupDetailBo groupInfo = new GroupDetailBo();
    public List<UserInfo> memberList = new ArrayList<>();
    /**
     * extra is not written to the parcel, so a recreated object has it null.
     */
    public Object extra;
    public long joinTime;

    public boolean visible = true;

    public MyFamInfo() {
    }

    /**
     * Read order must mirror writeToParcel. famId comes before famType even though famType is
     * declared first, and visible is one byte where nonzero means true.
     */
    public MyFamInfo(Parcel in) {
        famId = in.readInt();
        famType = in.readInt();
        groupInfo = in.readParcelable(GroupDetailBo.class.getClassLoader());
        memberList = in.createTypedArrayList(UserInfo.CREATOR);
        joinTime = in.readLong();
        visible = in.readByte() != 0;
    }

    public static final Creator<MyFamInfo> CREATOR = new Creator<MyFamInfo>() {
        @Override
        public MyFamInfo createFromParcel(Parcel in) {
            return new MyFamInfo(in);
        }

        @Override
        public MyFamInfo[] newArray(int size) {
            return new MyFamInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(famId);
        dest.writeInt(famType);
        dest.writeParcelable(groupInfo, flags);
        dest.writeTypedList(memberList);
        dest.writeLong(joinTime);
        dest.writeByte((byte) (visible ? 1 : 0));
    }
}

/*
 * Holds configuration and signing strings decoded once when the class is first initialized, plus
 * the Parcelable payload beans carried by game match messages. Each bean writes its fields to a
 * Parcel and reads them back in its Parcel constructor in exactly the same order, and nothing but
 * that shared order ties the two together. InviteBean and MatchSuccessBean nest GameBean and User
 * objects as Parcelables, so those classes' own parcel layouts become part of theirs.
 */
package com.hl.game.match.message;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.game.match.dao.GameBean;

public class GameMatchConstants {
    public static String configKey;
    public static String configValue;
    /** The hidden salt around a match's sign source. */
    public static String SIGN_PREFIX;
    public static String SIGN_SUFFIX;

    static {
        // The results of this call and of the one before configValue are discarded; configKey is
        // read by GameMatchMessage's Parcel constructor.
        TextHelper.decode("", "");
        configKey = TextHelper.decode("", "");
        TextHelper.decode("", "");
        configValue = TextHelper.decode("", "");
        SIGN_PREFIX = TextHelper.decode("", "");
        SIGN_SUFFIX = TextHelper.decode("", "");
    }

    /**
     * Payload that GameMatchMessage fills from JSON for types 10001, 10005, 10006 and 10007, and
     * also its fallback class when unparcelling an unknown type.
     */
    public static class MatchBean implements Parcelable {
        public String matchId;
        public long timestamp;

        public MatchBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // matchId must stay before timestamp to match the Parcel constructor.
            dest.writeString(matchId);
            dest.writeLong(timestamp);
        }

        public MatchBean(Parcel in) {
            matchId = in.readString();
            timestamp = in.readLong();
        }

        public static final Creator<MatchBean> CREATOR = new Creator<MatchBean>() {
            @Override
            public MatchBean createFromParcel(Parcel in) {
                return new MatchBean(in);
            }

            @Override
            public MatchBean[] newArray(int size) {
                return new MatchBean[size];
            }
        };
    }

    /**
     * Payload for message type 10004; all three times are read from the message JSON as longs and
     * are 0 when absent.
     */
    public static class InviteSuccessBean implements Parcelable {
        public String roomId;
        public long inviteTime, matchTime, finishTime;

        public InviteSuccessBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor: roomId, then the three times as declared.
            dest.writeString(roomId);
            dest.writeLong(inviteTime);
            dest.writeLong(matchTime);
            dest.writeLong(finishTime);
        }

        public InviteSuccessBean(Parcel in) {
            roomId = in.readString();
            inviteTime = in.readLong();
            matchTime = in.readLong();
            finishTime = in.readLong();
        }

        public static final Creator<InviteSuccessBean> CREATOR = new Creator<InviteSuccessBean>() {
            @Override
            public InviteSuccessBean createFromParcel(Parcel in) {
                return new InviteSuccessBean(in);
            }

            @Override
            public InviteSuccessBean[] newArray(int size) {
                return new InviteSuccessBean[size];
            }
        };
    }


    /**
     * Payload for message type 10003; it has no no-argument constructor and GameMatchMessage does
     * not build it from JSON, so in the code here it only arrives through a Parcel.
     */
    public static class InviteBean implements Parcelable {

        public int inviteType;
        public String inviteMessage;
        public GameBean game;
        public User inviter;

        public InviteBean(Parcel in) {
            inviteType = in.readInt();
            inviteMessage = in.readString();
            // writeParcelable stores the class name, and these class loaders let it be found
            // again; a null game or inviter written below reads back as null.
            game = in.readParcelable(GameBean.class.getClassLoader());
            inviter = in.readParcelable(User.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(inviteType);
            dest.writeString(inviteMessage);
            dest.writeParcelable(game, flags);
            dest.writeParcelable(inviter, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
            @Override
            public InviteBean createFromParcel(Parcel in) {
                return new InviteBean(in);
            }

            @Override
            public InviteBean[] newArray(int size) {
                return new InviteBean[size];
            }
        };
    }

    /**
     * Payload for message type 10002; from JSON, GameMatchMessage fills game, title, roomId,
     * duration, status, remark and both players, leaving matchId, channelId and owner null, yet
     * all eleven fields are parcelled.
     */
    public static class MatchSuccessBean implements Parcelable {
        public GameBean game;
        public String title;
        public String roomId;
        public long duration;
        public int status;
        public String remark;
        public User player1;
        public User player2;
        public String matchId;
        public String channelId;
        public User owner;

        public MatchSuccessBean(Parcel in) {
            game = in.readParcelable(GameBean.class.getClassLoader());
            title = in.readString();
            roomId = in.readString();
            duration = in.readLong();
            status = in.readInt();
            remark = in.readString();
            player1 = in.readParcelable(User.class.getClassLoader());
            player2 = in.readParcelable(User.class.getClassLoader());
            matchId = in.readString();
            channelId = in.readString();
            owner = in.readParcelable(User.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // game and each User are written as separate Parcelables with their class names, so
            // null players survive the round trip as null.
            dest.writeParcelable(game, flags);
            dest.writeString(title);
            dest.writeString(roomId);
            dest.writeLong(duration);
            dest.writeInt(status);
            dest.writeString(remark);
            dest.writeParcelable(player1, flags);
            dest.writeParcelable(player2, flags);
            dest.writeString(matchId);
            dest.writeString(channelId);
            dest.writeParcelable(owner, flags);
        }

        public MatchSuccessBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MatchSuccessBean> CREATOR = new Creator<MatchSuccessBean>() {
            @Override
            public MatchSuccessBean createFromParcel(Parcel in) {
                return new MatchSuccessBean(in);
            }

            @Override
            public MatchSuccessBean[] newArray(int size) {
                return new MatchSuccessBean[size];
            }
        };
    }


    /**
     * A player in a match message; roomId and roomName are parcelled but GameMatchMessage's JSON
     * parsing does not fill them.
     */
    public static class User implements Parcelable {
        public String nickname;
        public String avatar;
        public int gender;
        public int level;
        public String userId;
        public String signature;
        public String roomId;
        public String roomName;

        public User() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickname);
            dest.writeString(avatar);
            // userId is written third, after avatar and before gender rather than in declaration
            // order; the constructor below reads it in that same position.
            dest.writeString(userId);
            dest.writeInt(gender);
            dest.writeInt(level);
            dest.writeString(signature);
            dest.writeString(roomId);
            dest.writeString(roomName);
        }

        public User(Parcel in) {
            nickname = in.readString();
            avatar = in.readString();
            userId = in.readString();
            gender = in.readInt();
            level = in.readInt();
            signature = in.readString();
            roomId = in.readString();
            roomName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };
    }
}

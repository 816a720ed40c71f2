/*
 * Holds the treasure pendant's pending messages in a priority queue ordered by sortTime and offers
 * lookups over it. findMessage and removeMessage match ids ignoring case, and removeMessage runs a
 * callback once the queue is empty. getDelay and resolveLevel read and update static fields on
 * TreasurePendantPresenter, and getTextFlag checks the presenter's enabledUsers map.
 * TreasureMessage is the queued item, Comparable by sortTime and Parcelable over most of its
 * fields.
 */
package com.valnelor.video.chat.presenter.treasurependant;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.group.dialog.GroupManager;

import java.util.concurrent.PriorityBlockingQueue;

import util.strings.StringDecoder;

public class TreasurePendantQueue {
    /**
     * Static, filled once in the class initializer; resolveLevel scans it from index 0 onward.
     */
    public static final int[] thresholds;
    /**
     * Thread-safe queue whose head is the message with the smallest sortTime; its iterator walks
     * in no set order.
     */
    public final PriorityBlockingQueue<TreasureMessage> messages = new PriorityBlockingQueue<>();
    public final TreasurePendantPresenter presenter;

    static {
        // the decoded value is not kept
        StringDecoder.decode("", "");
        thresholds = new int[]{};
    }

    public TreasurePendantQueue(TreasurePendantPresenter attach) {
        this.presenter = attach;
    }

    public TreasureMessage findMessage(String messageId) {
        // An empty queue or an empty id returns null without iterating.
        if (this.messages.size() > 0 && !TextUtils.isEmpty(messageId)) {
            TreasureMessage match = null;
            // Iteration follows no priority order, so with duplicate ids which one matches is not
            // fixed; ids compare ignoring case, so "A1" finds "a1".
            for (TreasureMessage message : this.messages) {
                if (message == null) {
                    break;
                }
                if (messageId.equalsIgnoreCase(message.messageId)) {
                    match = message;
                    break;
                }
            }
            return match;
        } else {
            return null;
        }
    }

    public int getDelay() {
        GroupManager groupManager = GroupManager.getInstance();
        // Caches the group's viewer count in the shared static on first use: with grabState 0 and
        // 25 viewers it stores and returns 25, and later calls keep returning 25 even after the
        // count changes.
        if (TreasurePendantPresenter.grabState == 0 && groupManager.detail != null) {
            TreasurePendantPresenter.grabState = groupManager.detail.viewers;
        }
        return TreasurePendantPresenter.grabState;
    }

    public final int getTextFlag(String userName) {
        // Returns 1 only when the presenter, a non-empty enabledUsers and a non-empty userName
        // exist and the map holds a non-empty value for that name; with {"u1" -> "x"}, "u1" gives
        // 1 and "u2" gives 0.
        return this.presenter != null && this.presenter.enabledUsers != null && this.presenter.enabledUsers.size() > 0 && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(this.presenter.enabledUsers.get(userName)) ? 1 : 0;
    }

    public void removeMessage(String messageId, Runnable onEmpty) {
        // An empty id returns before the empty check, so onEmpty is not run.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        for (TreasureMessage m : this.messages) {
            // Only a message with showFlag 2 is removed, and at most one; a matching id with
            // another flag stays queued.
            if (m != null && m.showFlag == 2 &&
                    messageId.equalsIgnoreCase(m.messageId)) {
                this.messages.remove(m);
                break;
            }
        }
        // Runs whenever the queue ends empty, even if nothing was removed, so onEmpty must be
        // non-null then.
        if (this.count() <= 0) {
            onEmpty.run();
        }
    }

    public int count() {
        return this.messages.size();
    }

    public long resolveLevel(long tick) {
        // Defaults to the presenter's shared lastTimeSeconds; a tick of 0 or less returns it
        // unchanged.
        long level = TreasurePendantPresenter.lastTimeSeconds;

        if (tick > 0L) {
            int diffThresh = 0;

            // scan until the first threshold not below the tick
            while (true) {
                long thresh = thresholds[diffThresh];
                ++diffThresh;
                if (tick <= thresh) {
                    if (diffThresh == 10) {
                        level = tick;
                    }
                    break;
                }
            }
        }
        return level;
    }

    public static class TreasureMessage implements Parcelable, Comparable {
        public static final Creator<TreasureMessage> CREATOR = new Creator() {
            @Override
            public TreasurePendantQueue.TreasureMessage createFromParcel(Parcel in) {
                return new TreasurePendantQueue.TreasureMessage(in);
            }

            @Override
            public TreasurePendantQueue.TreasureMessage[] newArray(int size) {
                return new TreasurePendantQueue.TreasureMessage[size];
            }
        };

        public String messageId;
        public String roomId;
        public String icon;
        /**
         * Sole ordering key for the queue; smaller values come out first.
         */
        public long sortTime;
        public long createTime;
        public long startTime;
        public long endTime;
        public int kind;
        public int level;
        public String userName;
        public String avatar;
        public String content;
        public String title;
        public String subtitle;
        public String url;
        public int rewardCount;
        public String roomName;
        public int showFlag;
        public int extraCount;
        public String tag;
        public String description;
        public int pendingState;
        public int rewardType;
        public int sequence;
        public int amount;
        public int status;
        public int bonusType;
        public int priorityLevel;
        /** How the box opens, its reward, its token and the user it points to, as the reward dialog's click reads them (TreasureClickListener). */
        public int openType;
        public String rewardName;
        public String rewardIcon;
        public long duration;
        public String token;
        public String targetUserId;

        public boolean isLocal;

        @Override
        public int compareTo(Object obj) {
            // Casts without a check, so comparing with another type throws ClassCastException;
            // with sortTimes 5 and 9 the result is negative, and Long.compare cannot overflow as
            // subtraction could.
            TreasureMessage o = (TreasureMessage) obj;
            return Long.compare(this.sortTime, o.sortTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor field for field; pendingState,
            // openType, rewardName, rewardIcon, duration, token and targetUserId are not written,
            // so a parceled copy has them at defaults.
            dest.writeString(this.messageId);
            dest.writeLong(this.sortTime);
            dest.writeLong(this.createTime);
            dest.writeString(this.userName);
            dest.writeString(this.avatar);
            dest.writeInt(this.kind);
            dest.writeInt(this.level);
            dest.writeInt(this.amount);
            dest.writeInt(this.status);
            dest.writeString(this.content);
            dest.writeInt(this.bonusType);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeInt(this.rewardCount);
            dest.writeInt(this.rewardType);
            dest.writeString(this.icon);
            dest.writeString(this.url);
            dest.writeLong(this.startTime);
            dest.writeLong(this.endTime);
            dest.writeString(this.roomId);
            dest.writeString(this.roomName);
            dest.writeInt(this.showFlag);
            dest.writeInt(this.extraCount);
            dest.writeString(this.tag);
            dest.writeString(this.description);
            dest.writeInt(this.priorityLevel);
            dest.writeInt(this.sequence);
            // The boolean travels as an int and reads back true only for 1.
            dest.writeInt(this.isLocal ? 1 : 0);
        }

        public TreasureMessage() {
        }

        public TreasureMessage(Parcel in) {
            // Reads in exactly the order writeToParcel writes; a new field has to go at the same
            // position in both.
            this.messageId = in.readString();
            this.sortTime = in.readLong();
            this.createTime = in.readLong();
            this.userName = in.readString();
            this.avatar = in.readString();
            this.kind = in.readInt();
            this.level = in.readInt();
            this.amount = in.readInt();
            this.status = in.readInt();
            this.content = in.readString();
            this.bonusType = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.rewardCount = in.readInt();
            this.rewardType = in.readInt();
            this.icon = in.readString();
            this.url = in.readString();
            this.startTime = in.readLong();
            this.endTime = in.readLong();
            this.roomId = in.readString();
            this.roomName = in.readString();
            this.showFlag = in.readInt();
            this.extraCount = in.readInt();
            this.tag = in.readString();
            this.description = in.readString();
            this.priorityLevel = in.readInt();
            this.sequence = in.readInt();
            this.isLocal = in.readInt() == 1;
        }
    }
}

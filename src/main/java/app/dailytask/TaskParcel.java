/*
 * Carries a task and its progress figures between Android components through Parcel. TaskParcel
 * writes progress, total, the nested TaskBean and reward in that order, and its Parcel constructor
 * reads them back in the same order. TaskBean does the same with its eight strings. The platform
 * looks up each CREATOR field to rebuild that type.
 */
package app.dailytask;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskParcel implements Parcelable {
    public int progress;
    public int total;
    public TaskBean task;
    public int reward;
    public int state;

    public TaskParcel() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeInt(total);
        // writeParcelable also records the class name, so reading the task back needs a class
        // loader that can find TaskBean.
        dest.writeParcelable(task, 0);
        dest.writeInt(reward);
    }

    /**
     * Reads must match writeToParcel field for field, so a new field has to be added at the same
     * position in both methods.
     */
    public TaskParcel(Parcel in) {
        progress = in.readInt();
        total = in.readInt();
        // If a null task was written, this returns null, because writeParcelable records null as
        // well.
        task = in.readParcelable(TaskBean.class.getClassLoader());
        reward = in.readInt();
    }

    public static final Parcelable.Creator<TaskParcel> CREATOR = new Parcelable.Creator<TaskParcel>() {
        @Override
        public TaskParcel createFromParcel(Parcel in) {
            return new TaskParcel(in);
        }

        @Override
        public TaskParcel[] newArray(int size) {
            return new TaskParcel[size];
        }
    };

    public static class TaskBean implements Parcelable {
        public String taskId;
        public String taskName;
        public String taskType;
        public String description;
        public String url;
        public String extra;
        public String status;
        public String rewardText;

        public TaskBean() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any of these strings may be null, and writeString and readString keep null separate
            // from the empty string.
            dest.writeString(taskId);
            dest.writeString(taskName);
            dest.writeString(taskType);
            dest.writeString(description);
            dest.writeString(url);
            dest.writeString(extra);
            dest.writeString(status);
            dest.writeString(rewardText);
        }

        public TaskBean(Parcel in) {
            taskId = in.readString();
            taskName = in.readString();
            taskType = in.readString();
            description = in.readString();
            url = in.readString();
            extra = in.readString();
            status = in.readString();
            rewardText = in.readString();
        }

        public static final Parcelable.Creator<TaskBean> CREATOR = new Parcelable.Creator<TaskBean>() {
            @Override
            public TaskBean createFromParcel(Parcel in) {
                return new TaskBean(in);
            }

            @Override
            public TaskBean[] newArray(int size) {
                return new TaskBean[size];
            }
        };
    }
}

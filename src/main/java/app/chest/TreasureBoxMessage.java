/*
 * Carries a list of chest task bonuses inside a chat message, built either from a JSON string or
 * from a Parcel. The JSON constructor reads one array into TaskBonusBean objects and then the
 * shared fields through readCommonDataFromJson. The Parcel constructor reads the list and shared
 * fields back in the same order that writeToParcel writes them. TaskBonusBean holds the per-task
 * values and writes them to a Parcel one field at a time. Both probability hooks return 0.0.
 */
package app.chest;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import io.rong.common.ParcelUtils;

import app.text.TextCodec;
import app.msgtag.ModuleTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:studiotreasurebox")
public class TreasureBoxMessage extends AbsBaseMsgContent {
    private List<TaskBonusBean> messageBean;

    @Override
    public double probabilityOfShow(int msgType) {
        return 0.0;
    }

    @Override
    public double probabilityOfSend(int conversationType) {
        return 0.0;
    }

    public TreasureBoxMessage(String str) {
        try {
            final JSONObject jsonObject = new JSONObject(str);
            // The list is parsed before the shared fields. If parsing throws, the catch below
            // skips readCommonDataFromJson as well.
            this.messageBean = this.parseJsonByType(jsonObject.optJSONArray(TextCodec.decode("", "")));
            TextCodec.decode("", "");
            jsonObject.toString();
            this.readCommonDataFromJson(jsonObject);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private List<TaskBonusBean> parseJsonByType(final JSONArray jsonArray) throws JSONException {
        // A missing field, or one that is not an array, yields an empty list rather than null.
        if (jsonArray == null) {
            return new ArrayList<TaskBonusBean>();
        }
        final ArrayList<TaskBonusBean> list = new ArrayList<TaskBonusBean>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            final TaskBonusBean taskBonusBean = new TaskBonusBean();
            // A non-object element makes this null and the next read throws; the exception reaches
            // the constructor's catch.
            final JSONObject optJSONObject = jsonArray.optJSONObject(i);
            // The opt getters fall back to defaults, so missing string fields become empty strings
            // and missing numbers become 0.
            taskBonusBean.taskId = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.taskName = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.iconUrl = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.progress = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.total = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.desc = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.coins = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.maxCount = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.count = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.status = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.rewardLabel = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.rank = optJSONObject.optInt(TextCodec.decode("", ""));
            taskBonusBean.boxId = optJSONObject.optString(TextCodec.decode("", ""));
            taskBonusBean.boxType = optJSONObject.optInt(TextCodec.decode("", ""));
            // Elements keep the array's order.
            list.add(taskBonusBean);
        }
        return list;
    }

    public List<TaskBonusBean> getMessageBean() {
        return this.messageBean;
    }

    /**
     * Stores the given list itself, so later changes to that list show through this message.
     */
    public void setMessageBean(final List<TaskBonusBean> messageBean) {
        this.messageBean = messageBean;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The Parcel constructor reads in this same order, list first and then shared fields, so
        // the two must change together.
        ParcelUtils.writeListToParcel(parcel, this.messageBean);
        this.writeCommonDataToParcel(parcel);
    }

    public TreasureBoxMessage(final Parcel parcel) {
        this.messageBean = ParcelUtils.readListFromParcel(parcel, TaskBonusBean.class);
        this.readCommonDataFromParcel(parcel);
    }

    public static class TaskBonusBean implements Parcelable {
        public String taskId;
        public String taskName;
        public String iconUrl;
        public int progress;
        public int total;
        public String desc;
        public int coins;
        public int maxCount;
        public int count;
        public int status;
        public String rewardLabel;
        public int rank;
        public String boxId;
        public int boxType;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel parcel, final int n) {
            parcel.writeString(this.taskId);
            parcel.writeString(this.taskName);
            parcel.writeString(this.iconUrl);
            parcel.writeInt(this.progress);
            parcel.writeInt(this.total);
            parcel.writeString(this.desc);
            parcel.writeInt(this.coins);
            parcel.writeInt(this.maxCount);
            parcel.writeInt(this.count);
            parcel.writeInt(this.status);
            parcel.writeString(this.rewardLabel);
            parcel.writeInt(this.rank);
            parcel.writeString(this.boxId);
            parcel.writeInt(this.boxType);
        }
    }

    /**
     * Lets the platform rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<TreasureBoxMessage> CREATOR = new Parcelable.Creator<TreasureBoxMessage>() {
        @Override
        public TreasureBoxMessage createFromParcel(final Parcel parcel) {
            return new TreasureBoxMessage(parcel);
        }

        @Override
        public TreasureBoxMessage[] newArray(final int n) {
            return new TreasureBoxMessage[n];
        }
    };
}

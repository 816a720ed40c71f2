package app.homecard;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.chat3.FragmentHostActivity;
import app.launch.WebActivity;
import app.torribex.RankListRequest;
import app.events.ReportHelper;
import app.topic.ui.LegionDetailsActivity;
import app.util2.Analytics;
import app.util8.ToastCompat;

import com.highlive.live.R;

import util.strings.StringDecoder;

import constants.Constants;

public class ActionClickListener implements View.OnClickListener {

    public final Context context;
    public final ActionCard.ActionItem item;
    public final ActionCard owner;

    public ActionClickListener(ActionCard owner, ActionCard.ActionItem item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (item == null || this.owner.hashBucket == null || TextUtils.isEmpty(this.owner.hashBucket.key)) {
            return;
        }
        if (this.item.actionType == 1) {
            FragmentHostActivity.startWithFlags(this.context, this.owner.hashBucket.key, this.owner.hashBucket.label, this.owner.hashBucket.note, false);
            StringDecoder.decode("", "");
            ContentValues topicValue = new ContentValues();
            String column = StringDecoder.decode("", "");
            String key = this.owner.hashBucket.key;
            if (key == null) {
                key = "";
            }
            topicValue.put(column, !TextUtils.isEmpty(key) ? key.replace(Constants.decode("", ""), Constants.decode("", "")) : key);
            topicValue.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            return;
        }
        if (this.item.actionType == 2) {
            if ((this.item.data instanceof RankListRequest.RankResult)) {
                RankListRequest.RankResult rank = (RankListRequest.RankResult) this.item.data;
                if (!TextUtils.isEmpty(rank.message)) {
                    WebActivity.startWithHeader(this.context, rank.message, true);
                }
                ReportHelper.reportEvent("", StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),0);
                return;
            }
            return;
        }
        if (this.item.actionType == 3) {
            Analytics.onEvent(4021);
            if (!TextUtils.isEmpty(this.owner.hashBucket.legionId)) {
                LegionDetailsActivity.startWithTab(this.context, this.owner.hashBucket.legionId, 3);
            } else {
                ToastCompat.showResToast(this.context, R.string.ffllee, 0);
            }
        }
    }

}

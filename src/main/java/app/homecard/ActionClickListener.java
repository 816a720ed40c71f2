/*
 * Handles a click on one rank card entry by branching on the entry's type. Type 1 opens the
 * fragment host screen with the owner's account data. Type 2 opens a web page for a rank result
 * and sends an event report. Type 3 opens legion details or shows a toast. Every path needs a
 * non-null item and owner account data with a non-empty key, and that data is read from the owner
 * at click time, not when the listener is built.
 */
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
    public final RankCard.RankInfo item;
    public final RankCard owner;

    public ActionClickListener(RankCard owner, RankCard.RankInfo item, Context context) {
        this.owner = owner;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Type 2 and type 3 entries never use the key, yet they still need it to be non-empty. If
        // a card is rebound without account data, clicks on any of its entries do nothing.
        if (item == null || this.owner.accountData == null || TextUtils.isEmpty(this.owner.accountData.key)) {
            return;
        }
        // The types are tested in the order 1, 2, 3, and each branch returns. An entry of any
        // other type falls through and the click does nothing.
        if (this.item.type == 1) {
            FragmentHostActivity.startWithFlags(this.context, this.owner.accountData.key, this.owner.accountData.label, this.owner.accountData.note, false);
            StringDecoder.decode("", "");
            ContentValues topicValue = new ContentValues();
            String column = StringDecoder.decode("", "");
            String key = this.owner.accountData.key;
            // A null key is kept as an empty string, so the value put below is empty rather than
            // null.
            if (key == null) {
                key = "";
            }
            topicValue.put(column, !TextUtils.isEmpty(key) ? key.replace(Constants.decode("", ""), Constants.decode("", "")) : key);
            topicValue.put(StringDecoder.decode("", ""), Integer.valueOf(2));
            return;
        }
        if (this.item.type == 2) {
            // A type 2 entry only acts when its extra is a RankResult. With any other extra, or a
            // null one, the click returns without opening a page or sending a report.
            if ((this.item.extra instanceof RankListRequest.RankResult)) {
                RankListRequest.RankResult rank = (RankListRequest.RankResult) this.item.extra;
                // The page opens only for a non-empty message, but the report below is sent in
                // both cases.
                if (!TextUtils.isEmpty(rank.message)) {
                    WebActivity.startWithHeader(this.context, rank.message, true);
                }
                ReportHelper.reportEvent("", StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""),0);
                return;
            }
            return;
        }
        if (this.item.type == 3) {
            // The analytics event is counted before the pendant check, so it is also recorded when
            // only the toast appears.
            Analytics.onEvent(4021);
            if (!TextUtils.isEmpty(this.owner.accountData.pendant)) {
                LegionDetailsActivity.startWithTab(this.context, this.owner.accountData.pendant, 3);
            } else {
                ToastCompat.showResToast(this.context, R.string.ffllee, 0);
            }
        }
    }

}

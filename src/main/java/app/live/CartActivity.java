/*
 * Shows a pull-to-refresh list of entries from a list request, lets the user submit the entries'
 * nicknames, and tallies entries by kind when the screen is destroyed. onCreate wires the title
 * bar, list, adapter and submit button, shows loading and sends a ListRequest whose handler is
 * given this activity. updateSubmitButton recomputes allChecked from the FeedEntry states and
 * swaps the button background. onClick submits only while allChecked is false, and
 * buildSelectionText fills the counters and selectStrings for it. onDestroy recounts the entries
 * in state 1 by kind and builds ContentValues for each kind that has any.
 */
package app.live;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net3.FeedEntry;
import app.net3.RequestHelper;

import com.android.billingclient.api.c_2;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.pulltorefresh.PullRefreshLayout;

import app.ui.callbacks.ResultSaver;
import app.ui.callbacks.ConfirmClickListener;
import app.ui.callbacks.ScrollListener;
import app.ui.callbacks.AdapterListenerHolder;
import app.ui.callbacks.ListResultHandler;

import app.login2.TitleBarView;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.List;

import util.strings.StringDecoder;

import app.ui7.HomePageApi;

import base.BaseActivity;

import app.invite3.ContactListAdapter;

import app.request5.ListRequest;

import app.format.TextHelper;

import app.utils.AppHelper;

import constants.Constants;

public class CartActivity extends BaseActivity implements View.OnClickListener {

    static {
        StringDecoder.decode("", "");
    }

    public TitleBarView titleBar = null;
    public PullRefreshLayout recyclerView = null;
    public ContactListAdapter adapter = null;
    public ViewGroup container = null;
    public TextView submitButton = null;
    /**
     * Rows shown by the list. This list is handed to the adapter in onCreate, and every counting
     * method scans it for FeedEntry items and skips other objects.
     */
    public List<Object> infoList = new ArrayList<>();
    /**
     * Set by updateSubmitButton. onClick submits only while it is false.
     */
    public boolean allChecked = false;
    /**
     * Nicknames collected by buildSelectionText, which clears the list on each call.
     */
    public List<String> selectStrings = new ArrayList<>();
    /**
     * Per-kind tallies shared by buildSelectionText and onDestroy. Each method resets them before
     * counting, and the two use different rules.
     */
    public int countType1 = 0;
    public int countType3 = 0;
    public int countType2 = 0;

    public CartActivity() {
        // The value is not used; only the field is read
        Object tag = HomePageApi.TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddll);
        titleBar = (TitleBarView) this.findViewById(R.id.eeffgg);
        VcallUtils.setDialogTitle(titleBar, R.string.cccctt);
        titleBar.setOnComponentClicked(new ConfirmClickListener(this));
        recyclerView = (PullRefreshLayout) this.findViewById(R.id.ggmmhh);
        recyclerView.setOnScrollListener(new ScrollListener(this));
        container = (ViewGroup) this.findViewById(R.id.ddyyvv);
        LMTextView tv  = (LMTextView) this.findViewById(R.id.ffuudd);
        submitButton = (LMTextView) this.findViewById(R.id.ffqqss);
        submitButton.setOnClickListener(this);
        adapter = new ContactListAdapter(infoList, this);
        adapter.selectListener = new AdapterListenerHolder(this);
        recyclerView.setAdapter(adapter);

        // Loading is shown before the list request is sent, so the wait for its result is covered.
        showLoading();
        ListRequest request = new ListRequest(new ListResultHandler(this), 2);
        HttpManager.getInstance().send(request);


    }

    /**
     * allChecked starts true, and any FeedEntry in state 0 clears it. For example, states [1, 0,
     * 1] give false and pick qqoo. An empty list, or one with no FeedEntry, leaves it true and
     * picks qqss.
     */
    public static void updateSubmitButton(CartActivity activity){
        activity.allChecked = true;
        for (int m = 0; m < activity.infoList.size(); m++) {
            Object o = activity.infoList.get(m);
            if((o instanceof FeedEntry)){
                FeedEntry info = (FeedEntry) o;
                if(0 == info.state){
                    activity.allChecked = false;
                }
            }
        }

        if(activity.allChecked){
            activity.submitButton.setBackgroundResource(R.drawable.qqss);
        } else {
            activity.submitButton.setBackgroundResource(R.drawable.qqoo);
        }
    }

    /**
     * Every FeedEntry is counted, whatever its state. Kinds 1 and 3 have their own tallies and any
     * other kind falls into countType2, so kinds [1, 3, 5] give 1, 1 and 1. Nicknames go, in list
     * order, into both selectStrings and the result. With no FeedEntry the result is an empty
     * string.
     */
    public String buildSelectionText() {
        countType1 = 0;
        countType3 = 0;
        countType2 = 0;
        String result = "";
        selectStrings.clear();
        for (int m = 0; m < infoList.size(); m++) {
            Object o = infoList.get(m);
            if((o instanceof FeedEntry)){
                FeedEntry info = (FeedEntry) o;
                if(1 == info.kind){
                    countType1 = countType1 + 1;
                }else if(3 == info.kind){
                    countType3 = countType3 + 1;
                } else{
                    countType2 = countType2 + 1;
                }

                selectStrings.add(info.info.nickname);

                result = result + info.info.nickname;
                // The extra step runs for every entry except the one at the last index of
                // infoList.
                if(m != infoList.size() - 1)
                result = c_2.n("", "", TextHelper.newBuilder(result));
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ffqqss:
                // Submission happens only while some entry was in state 0 at the last
                // updateSubmitButton, and only if the joined text is not empty.
                if (!allChecked) {
                    String cmd = buildSelectionText();
                    if (!TextUtils.isEmpty(cmd)) {
                        showLoading();
                        RequestHelper.sendKeyValue(StringDecoder.decode("", ""), cmd, new ResultSaver(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        countType1 = 0;
        countType3 = 0;
        countType2 = 0;
        String result = "";
        // Count the confirmed entries of each kind
        for (int m = 0; m < infoList.size(); m++) {
            Object o = infoList.get(m);
            if((o instanceof FeedEntry)){
                FeedEntry info = (FeedEntry) o;
                // Only state 1 counts here. Unlike buildSelectionText, countType2 needs kind
                // exactly 2, so a kind 5 entry in state 1 lands in no tally.
                if(1 == info.kind && 1 == info.state){
                    countType1 = countType1 + 1;
                }else if(3 == info.kind && 1 == info.state){
                    countType3 = countType3 + 1;
                } else if(2 == info.kind && 1 == info.state){
                    countType2 = countType2 + 1;
                }

                // Nicknames are joined for every FeedEntry, whatever its state.
                result = TextHelper.newBuilder(result).append(info.info.nickname).toString();
                if(m != infoList.size() - 1)
                    result = c_2.n("", "", TextHelper.newBuilder(result));
            }
        }

        // Each positive tally fills its own ContentValues with three entries. The last entry is
        // built from the tally through TextHelper.
        if(0 < countType1){
            ContentValues values = VcallUtils.newValues("", "");
            String type = StringDecoder.decode("", "");
            String valueText = StringDecoder.decode("", "");
            values.put(type, !TextUtils.isEmpty(valueText)? valueText.replace(Constants.decode("", ""), Constants.decode("", "")):valueText);
            type = StringDecoder.decode("", "");
            valueText = StringDecoder.decode("", "");
            values.put(type, !TextUtils.isEmpty(valueText)?valueText.replace(Constants.decode("", ""), Constants.decode("", "")):valueText);
            type = StringDecoder.decode("", "");
            valueText = TextHelper.newBuilder("").append(countType1).toString();
            if (valueText == null) {
                valueText = "";
            }
            values.put(type, !TextUtils.isEmpty(valueText)? valueText.replace(Constants.decode("", ""), Constants.decode("", "")):valueText);
        }
        if(0 < countType3){
            ContentValues values = VcallUtils.newValues("", "");
            String typeString = StringDecoder.decode("", "");
            String mainTitle = StringDecoder.decode("", "");
            values.put(typeString, !TextUtils.isEmpty(mainTitle)? mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle);
            typeString = StringDecoder.decode("", "");
            mainTitle = StringDecoder.decode("", "");
            values.put(typeString, !TextUtils.isEmpty(mainTitle)? mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle);
            typeString = StringDecoder.decode("", "");
            mainTitle = TextHelper.newBuilder("").append(countType3).toString();
            if (mainTitle == null) {
                mainTitle = "";
            }
            values.put(typeString, !TextUtils.isEmpty(mainTitle)? mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle);
        }
        if(0 < countType1){
            ContentValues values = VcallUtils.newValues("", "");
            String typeString = StringDecoder.decode("", "");
            String mainTitle = StringDecoder.decode("", "");
            values.put(typeString, !TextUtils.isEmpty(mainTitle)? mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle);
            typeString = StringDecoder.decode("", "");
            mainTitle = StringDecoder.decode("", "");
            values.put(typeString, !TextUtils.isEmpty(mainTitle)? mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle);
            typeString = StringDecoder.decode("", "");
            mainTitle = TextHelper.newBuilder("").append(countType1).toString();
            values.put(typeString, mainTitle!=null?!TextUtils.isEmpty(mainTitle)?mainTitle.replace(Constants.decode("", ""), Constants.decode("", "")):mainTitle:"");
        }
        super.onDestroy();
    }

    /**
     * When texts has items, each string in it is passed to AppHelper.logEvent with 6 and 0. Only
     * when texts is null or empty is str logged, and nothing is logged if str is empty too.
     */
    public static void logMessages(CartActivity context, String str, List<String> texts) {
        if (texts != null && texts.size() > 0) {
            for (String singleString : texts) {
                AppHelper.logEvent(6, singleString, 0);
            }
        } else {
            if (!TextUtils.isEmpty(str)) {
                AppHelper.logEvent(6, str, 0);
            }
        }
    }
}

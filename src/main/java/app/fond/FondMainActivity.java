/*
 * Shows the user's current broadcaster and tag selection, or the full editable list when nothing
 * is selected yet. loadData sends a request whose callback hops to the main thread and hands a
 * successful String response to received. received rebuilds the inherited allItems and
 * selectedItems lists and picks the view mode. The raw response is kept in txt and passed to
 * FondDetailActivity for editing. When that screen returns RESULT_OK, onActivityResult calls
 * loadData again so the view reflects the new selection.
 */
package app.fond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import base.BaseActivity;

import app.listener2.Callback;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.bo.FondBroadcastBo;
import com.hl.homepage.bo.FondTagBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import json.JsonMapper;

import app.homepage.model.FondHome;

import app.config.net.PlainTextRequest;

import renewal.RenewManager;

import app.ui.RecordBuilder;

import util.strings.StringDecoder;

import java.util.HashSet;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class FondMainActivity extends FondSelectActivity {

    public View item;
    public String txt;
    public static final int STATE_MAIN = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ddmm);
        this.initViews();
        this.loadData();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Starts in read-only mode (8 is View.GONE): submit hidden and list items not clickable,
        // until received decides otherwise.
        this.submitTextView.setVisibility(8);
        this.recyclerView.setChildClickable(false);
        this.item = this.findViewById(R.id.eebbpp);
        this.item.setVisibility(8);
        LMTextView viewById = this.findViewById(R.id.bbwwoo);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FondMainActivity activity = FondMainActivity.this;
                String data = activity.txt;
                String extraKey = FondDetailActivity.EXTRA_DATA;
                // Nothing opens before a response has been received, since txt is null until then.
                // The record is written either way.
                if (activity != null && !TextUtils.isEmpty(data)) {
                    Intent intent = BaseActivity.createIntent(activity, FondDetailActivity.class);
                    intent.putExtra(extraKey, data);
                    // 1638 is the request code onActivityResult checks before reloading.
                    activity.startActivityForResult(intent, 1638);
                }
                RecordBuilder.buildRecord(2, 3, 2);
            }
        });
    }

    @Override
    public void onDataLoaded() {
        // The base class hook just triggers a fresh load here.
        this.loadData();
    }

    public final void loadData() {
        this.showLoadingSafely();
        RenewManager renewManager = RenewManager.getInstance();
        Callback callback = new Callback() {
            @Override
            public void onResult(int start, Object obj) {
                // The callback may run off the main thread, so UI work is posted to mainHandler.
                // It is skipped if the activity is already finishing or destroyed.
                FondMainActivity.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed()) {
                            FondMainActivity.this.dismissLoading();
                            // Only a start value of 1 with a non-null result counts as success;
                            // any other result just dismisses the loader.
                            if (start == 1 && obj != null) {
                                FondMainActivity.this.received(obj);
                            }
                        }
                    }
                });
            }
        };
        Objects.requireNonNull(renewManager);
        PlainTextRequest request = new PlainTextRequest(callback);
        HttpManager.getInstance().execute(request);
    }

    // Splits the response into broadcaster and tag sections and shows either the selection or everything.
    private void received(Object data) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(data);
        StringDecoder.decode("", "");

        try {
            if (data == null || !(data instanceof String)) {
                return;
            }

            // The raw text is stored before parsing, so the edit screen gets the whole response
            // even if the lookups below find nothing.
            this.txt = (String) data;
            JSONObject root = new JSONObject((String) data);
            String key = StringDecoder.decode("", "");
            JSONObject content = root.optJSONObject(key);
            if (content == null) {
                return;
            }

            // Both lists are cleared on each reload so repeated loads don't duplicate entries.
            this.allItems.clear();
            this.selectedItems.clear();
            key = StringDecoder.decode("", "");
            JSONArray array = content.optJSONArray(key);
            HashSet knownTypes = JsonMapper.knownTypes;
            JsonMapper.JsonList list = new JsonMapper.JsonList<>(array, FondBroadcastBo.class);

            int i;
            FondBroadcastBo broadcasterInfo;
            FondHome home;
            for (i = 0; i < list.size(); ++i) {
                broadcasterInfo = (FondBroadcastBo) list.get(i);
                home = new FondHome();
                home.total = 0;
                home.broadcasts.add(broadcasterInfo);
                // A broadcaster with select status 1 goes into both lists, sharing the same
                // FondHome.
                if (broadcasterInfo.access_select_status(0, 1) == 1) {
                    this.selectedItems.add(home);
                }

                this.allItems.add(home);
            }

            key = StringDecoder.decode("", "");
            array = content.optJSONArray(key);
            list = new JsonMapper.JsonList<>(array, FondTagBo.class);
            home = new FondHome();
            FondHome selectedTagHome = new FondHome();
            home.total = 1;
            selectedTagHome.total = 1;

            for (i = 0; i < list.size(); ++i) {
                FondTagBo tag = (FondTagBo) list.get(i);
                home.tags.add(tag);
                if (tag.access_select_status(0, 1) == 1) {
                    selectedTagHome.tags.add(tag);
                }
            }

            // The selected-tag section is added only when at least one tag is selected, so an
            // unselected tag list cannot make the selection look non-empty.
            if (selectedTagHome.tags.size() > 0) {
                this.selectedItems.add(selectedTagHome);
            }

            this.allItems.add(home);
            // Example: three broadcasters with the second selected and four tags with one selected
            // give allItems of four sections and selectedItems of two, so the read-only branch
            // runs. With nothing selected, the full list is shown editable with the submit button
            // (0 is View.VISIBLE).
            if (this.selectedItems.isEmpty()) {
                this.item.setVisibility(8);
                this.submitTextView.setVisibility(0);
                this.recyclerView.setChildClickable(true);
                this.adapter.updateData(this.allItems);
                RecordBuilder.buildRecord(2, 4, 1);
            } else {
                this.item.setVisibility(0);
                this.submitTextView.setVisibility(8);
                this.recyclerView.setChildClickable(false);
                this.adapter.updateData(this.selectedItems);
                RecordBuilder.buildRecord(2, 3, 1);
            }

            this.adapter.notifyDataSetChanged();
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, which FondSelectActivity sets on back press.
        if (requestCode == 1638 && resultCode == -1) {
            this.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RecordBuilder.buildRecord(2, 3, 3);
    }
}

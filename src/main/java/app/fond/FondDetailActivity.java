/*
 * Shows the full editable list of broadcasters and tags from a JSON response handed over by the
 * launching screen, so the user can change the selection. readPageType pulls the raw response from
 * the intent extra and must run before onCreate parses it. The parsed items go into the inherited
 * allItems list and the shared adapter. Each broadcaster becomes its own FondHome with total 0,
 * and all tags share one FondHome with total 1 appended last, which is the layout the inherited
 * submit handler reads.
 */
package app.fond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.homepage.bo.FondBroadcastBo;
import com.hl.homepage.bo.FondTagBo;

import json.JsonMapper;

import app.homepage.model.FondHome;

import app.ui.RecordBuilder;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class FondDetailActivity extends FondSelectActivity {

    public String jsonData;
    public static final String EXTRA_DATA = StringDecoder.decode("", "");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddnn);
        readPageType();
        initViews();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        try {
            // A missing or empty extra leaves the list empty. Any parse error is caught below and
            // only printed, so the screen opens with whatever was added before the failure.
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject data = new JSONObject(jsonData);
                data = data.optJSONObject(StringDecoder.decode("", ""));
                if (data != null) {
                    JSONArray broadcastArray = data.optJSONArray(StringDecoder.decode("", ""));
                    HashSet knownTypes = JsonMapper.knownTypes;
                    Class clazz = FondBroadcastBo.class;
                    JsonMapper.JsonList broadcastList = new JsonMapper.JsonList<>(broadcastArray, clazz);
                    // index drives the tag loop further down; the broadcaster loop uses its own
                    // counter.
                    int index = 0;
                    for (int i = 0; i < broadcastList.size(); i++) {
                        FondBroadcastBo broadcasterInfo = (FondBroadcastBo) broadcastList.get(i);
                        FondHome home = new FondHome();
                        home.total = 0;
                        home.broadcasts.add(broadcasterInfo);
                        allItems.add(home);
                    }
                    JSONArray vip = data.optJSONArray(StringDecoder.decode("", ""));
                    JsonMapper.JsonList list = new JsonMapper.JsonList<>(vip, FondTagBo.class);
                    FondHome home2 = new FondHome();
                    ArrayList selectedTags = new ArrayList<>();
                    new ArrayList<>();
                    home2.total = 1;
                    // Unlike the main screen, every tag is kept here, selected or not, so the user
                    // can toggle any of them. For example, four tags with one selected still give
                    // one section holding four tags.
                    while (index < list.size()) {
                        FondTagBo tagBo = (FondTagBo) list.get(index);
                        home2.tags.add(tagBo);
                        if (tagBo.access_select_status(0, 1) == 1) {
                            selectedTags.add(tagBo);
                        }
                        index++;
                    }
                    allItems.add(home2);
                    adapter.updateData(allItems);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stores the raw response before the base class reads the page type. A null intent
            // leaves jsonData null, and then nothing is parsed.
            jsonData = intent.getStringExtra(EXTRA_DATA);
        }
        return super.readPageType();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the back action after the base handler has run and set its result.
        RecordBuilder.buildRecord(2, 4, 3);
    }
}

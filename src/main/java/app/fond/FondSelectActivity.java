/*
 * Holds the shared state and submit logic behind the broadcaster and tag selection screens.
 * Subclasses call initViews after setContentView, then fill allItems and hand a list to adapter.
 * In allItems, broadcaster sections have total 0 and the single tag section has total 1. Tapping
 * the submit view gathers the ids of every item whose select status is 1. If nothing is picked it
 * shows a toast; otherwise it sends both id strings in one request whose outcome goes to an
 * ActionResultCallback. The same ids and the user id are also placed into a ContentValues.
 */
package app.fond;

import app.net3.UserManager;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseActivity;

import app.home.cache.FlyListener;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.adapter.FondListAdapter;
import com.hl.homepage.bo.FondBroadcastBo;
import com.hl.homepage.bo.FondTagBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import constants.Constants;

import app.format.TextHelper;

import app.ui.listeners.ActionResultCallback;
import app.ui.listeners.BackPressClickListener;

import app.homepage.model.FondHome;

import app.config.net.PairParamsRequest;

import renewal.RenewManager;

import app.ui.RecordBuilder;

import app.AppRuntime;

import util.strings.StringDecoder;

import live.tabs.LockableRecyclerView;

import app.util8.ToastCompat;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FondSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sections that are currently selected; FondMainActivity fills and shows them in its read-only
     * mode.
     */
    public List<FondHome> selectedItems = new ArrayList<>();
    /**
     * Every section in display order. The submit handler reads broadcaster sections from anywhere
     * in it and the tag section from its end.
     */
    public List<FondHome> allItems = new ArrayList<>();
    public View confirmButton;
    public EmptyView emptyView;
    public LMTextView submitTextView;
    public LockableRecyclerView recyclerView;
    public static final int STATE_IDLE = 0;

    public FondListAdapter adapter;

    // Hook for subclasses that reload their data.
    public void onDataLoaded() {
    }

    /**
     * Must run after setContentView, since every lookup here assumes the layout's views exist. The
     * fields set here are used without null checks by the subclasses and onClick.
     */
    public void initViews() {
        confirmButton = findViewById(R.id.eegguu);
        confirmButton.setOnClickListener(new BackPressClickListener(this));

        LMTextView titleTextView = findViewById(R.id.hhzzyy);
        titleTextView.setText(R.string.ccaarr);

        LMTextView backTextView = findViewById(R.id.iiaahh);
        backTextView.setVisibility(View.GONE);

        submitTextView = findViewById(R.id.iiaaee);
        submitTextView.setAppText(R.string.ccaaoo);
        submitTextView.setOnClickListener(this);

        recyclerView = findViewById(R.id.bbwwnn);
        emptyView = findViewById(R.id.bbwwjj);

        adapter = new FondListAdapter(this);
        adapter.flyListener = new FlyListener() {
        };

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // RESULT_OK is what lets FondMainActivity reload after the edit screen closes.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps on a missing view or after the activity has started finishing, so no
        // request is sent from a closing screen.
        if (v == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (v.getId() == R.id.iiaaee) {
            // Join the ids of the selected broadcasters.
            String fondBroadcastIds = "";
            if (allItems != null && !allItems.isEmpty()) {
                StringBuilder broadcastIdBuilder = new StringBuilder();
                // Only sections with total 0 are read, and only their first broadcaster, as the
                // subclasses build each such section with a single entry.
                for (int i = 0; i < allItems.size(); i++) {
                    FondHome fondHome = allItems.get(i);
                    if (fondHome != null) {
                        int total = fondHome.total;
                        boolean isBroadcastSection = (total == 0);
                        if (isBroadcastSection) {
                            List<FondBroadcastBo> broadcasts = fondHome.broadcasts;
                            if (broadcasts != null) {
                                if (broadcasts.size() > 0) {
                                    FondBroadcastBo bo = broadcasts.get(0);
                                    if (bo != null) {
                                        int status = bo.access_select_status(0, 1);
                                        if (status == 1) {
                                            String broadcastId = bo.access_broadcast_id("", 1);
                                            // The separator goes in only before the second and
                                            // later ids. For example, selected ids a and b give a,
                                            // separator, b, with no leading separator.
                                            if (broadcastIdBuilder.length() > 0) {
                                                String seperator = StringDecoder.decode("", "");
                                                broadcastIdBuilder.append(seperator);
                                            }
                                            broadcastIdBuilder.append(broadcastId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                fondBroadcastIds = broadcastIdBuilder.toString();
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Join the ids of the selected tags, which live in the last section.
            String fondTagIds = "";
            if (allItems != null && !allItems.isEmpty()) {
                StringBuilder tagIdBuilder = new StringBuilder();
                // The tag section is the one TextHelper.getFromEnd returns for offset 1. It is
                // used only if its total is 1; otherwise the tag string stays empty.
                FondHome tagHomeSection = (FondHome) TextHelper.getFromEnd(allItems, 1);
                if (tagHomeSection != null) {
                    int total = tagHomeSection.total;
                    boolean isTagSection = (total == 1);
                    if (isTagSection) {
                        List<FondTagBo> tags = tagHomeSection.tags;
                        if (tags != null) {
                            if (tags.size() > 0) {
                                for (int i = 0; i < tags.size(); i++) {
                                    FondTagBo bo = tags.get(i);
                                    if (bo != null) {
                                        int status = bo.access_select_status(0, 1);
                                        if (status == 1) {
                                            String tagId = bo.access_tag_id("", 1);
                                            if (tagIdBuilder.length() > 0) {
                                                String seperator = StringDecoder.decode("", "");
                                                tagIdBuilder.append(seperator);
                                            }
                                            tagIdBuilder.append(tagId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                fondTagIds = tagIdBuilder.toString();
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            String finalTagData = fondTagIds;
            String finalBroadcastData = fondBroadcastIds;

            boolean emptyBroadcastData = TextUtils.isEmpty(finalBroadcastData);
            boolean emptyTagData = TextUtils.isEmpty(finalTagData);
            // If nothing is selected in either group, a toast is shown and no request is sent. One
            // non-empty group is enough to submit.
            if (emptyBroadcastData && emptyTagData) {
                int resId = R.string.ccaamm;
                ToastCompat.showResToast(AppRuntime.application, resId, Toast.LENGTH_SHORT);
            } else {
                showLoadingSafely();
                RenewManager renewManager = RenewManager.getInstance();
                ActionResultCallback callback = new ActionResultCallback(this);
                Objects.requireNonNull(renewManager);
                // Both id strings travel in one request, and either may be empty. The
                // ActionResultCallback built for this activity receives the outcome.
                PairParamsRequest request = new PairParamsRequest(callback, fondBroadcastIds, fondTagIds);
                HttpManager.getInstance().execute(request);

                StringDecoder.decode("", "");
                ContentValues contentValues = new ContentValues();
                String fondBroadcastIdKey = VcallUtils.putIntAndGet(2, contentValues,
                        StringDecoder.decode("", ""), "", "");
                String fondBroadcastIdValue = fondBroadcastIds;
                // Null is mapped to an empty string, and the replace runs only on non-empty text.
                // The same steps repeat below for the tag ids and the user id.
                if (fondBroadcastIdValue == null) {
                    fondBroadcastIdValue = "";
                }

                if (!TextUtils.isEmpty(fondBroadcastIdValue)) {
                    fondBroadcastIdValue = fondBroadcastIdValue.replace(Constants.decode("", ""),
                            Constants.decode("", ""));
                }
                contentValues.put(fondBroadcastIdKey, fondBroadcastIdValue);

                String fondTagIdKey = StringDecoder.decode("", "");
                String fondTagIdValue = fondTagIds;
                if (fondTagIdValue == null) {
                    fondTagIdValue = "";
                }

                if (!TextUtils.isEmpty(fondTagIdValue)) {
                    fondTagIdValue = fondTagIdValue.replace(Constants.decode("", ""),
                            Constants.decode("", ""));
                }
                contentValues.put(fondTagIdKey, fondTagIdValue);

                String userIdKey = StringDecoder.decode("", "");
                UserManager userManager = UserManager.instance;
                String userToken = userManager.getUserId();
                if (userToken == null) {
                    userToken = "";
                }

                if (!TextUtils.isEmpty(userToken)) {
                    userToken = userToken.replace(Constants.decode("", ""), Constants.decode("", ""));
                }
                contentValues.put(userIdKey, userToken);
            }

            // The record code depends on which screen is running, since FondDetailActivity
            // inherits this handler too.
            Object instance = this;
            if (instance instanceof FondMainActivity) {
                RecordBuilder.buildRecord(2, 3, 2);
            } else {
                RecordBuilder.buildRecord(2, 4, 2);
            }
        }
    }
}

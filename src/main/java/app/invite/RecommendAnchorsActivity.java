/*
 * Shows a grid of recommended anchors with a follow-all button and a close button. The static
 * showIfDue asks the server for recommendations one request at a time, and only when at least two
 * minutes have passed since a time stored for the current user. A successful reply with data opens
 * this activity for a result, with the data as a parcelable extra. onCreate closes the page at
 * once when the extra is missing or holds no anchors; otherwise it fills a two-column grid.
 * Follow-all joins the anchors' recommendReason values into one query for an account status
 * request and sends two stats reports per anchor.
 */
package app.invite;

import app.handlers.RecommendAnchorsCallback;

import app.net3.UserManager;

import app.listener2.Callback;

import app.task5.MainHandler;

import app.AppRuntime;

import app.format.TextHelper;

import app.util2.Analytics;

import app.util8.DisplayUtils;

import app.settings3.PrefsStore;

import app.request2.AccountStatusRequest;
import app.request2.AnchorsRequest;

import app.widget5.BitmapSafeImageView;

import app.net.json.SessionHolder;

import app.text.StringCipher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.BO.RecommendAnchorsBean;
import com.hl.letter.view.BO.RecommendAnchorsData;
import com.hl.letter.view.adapter.RecommendBeautyAdapter;
import com.hl.live.activity.decoration.CommonItemOffsetDecoration;

import analytics.StatsReporter;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class RecommendAnchorsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key under which showIfDue stores the parcelable anchors data and onCreate reads it
     * back.
     */
    public static final String EXTRA_ANCHORS_DATA;
    /**
     * Static guard shared by all callers. It is set before the request is sent and cleared in the
     * posted reply handler, so a second showIfDue call in between returns at once.
     */
    public static boolean isRequesting;
    public BitmapSafeImageView closeButton;
    public RecyclerView anchorList;
    public TextView followAllView;
    public List<RecommendAnchorsBean> anchors;
    public RecommendAnchorsData anchorsData;
    public RecommendBeautyAdapter anchorAdapter;
    public String source = "";
    /**
     * Copied from the received data in onCreate; stays 0 when the page closes without data.
     */
    public long anchorsTimestamp = 0L;

    static {
        StringCipher.decode("", "");
        EXTRA_ANCHORS_DATA = StringCipher.decode("", "");
        isRequesting = false;
    }

    public static void showIfDue(final Activity hostActivity) {
        if (isRequesting) {
            return;
        }
        long now = System.currentTimeMillis();
        PrefsStore prefsStore = PrefsStore.getInstance(hostActivity);
        // Reads a per-user stored time, defaulting to 0 when none is saved, so without a stored
        // time the interval check passes.
        long locationStamp = prefsStore.getLong(androidx.browser.trusted.p_2.c(prefsStore, UserManager.instance.getUserId()).append(PrefsStore.KEY_SUFFIX).toString(), 0L);
        long elapsed = now - locationStamp;
        StringCipher.decode("", "");
        // Ask again only after two minutes have passed since the stored time
        if (elapsed < 120000L) {
            return;
        }
        isRequesting = true;
        // The reply is handled in a Runnable posted through MainHandler.post2, where the guard is
        // reset and the activity is started.
        AnchorsRequest request = new AnchorsRequest(new Callback() {
            @Override
            public void onResult(int code, final Object data) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        isRequesting = false;
                        // Code 1 means success: the user's flag is set, and when the data is
                        // non-null it goes in a bundle to this activity, started for request code
                        // 704.
                        if (code == 1) {
                            PrefsStore.getInstance(AppRuntime.getContext()).setFlag(UserManager.instance.getUserId(), true);
                            RecommendAnchorsData recommendAnchorsData = (RecommendAnchorsData) data;
                            if (recommendAnchorsData != null) {
                                Intent intent = new Intent(hostActivity, RecommendAnchorsActivity.class);
                                Bundle bundle = new Bundle();
                                if (recommendAnchorsData != null) {
                                    bundle.putParcelable(EXTRA_ANCHORS_DATA, recommendAnchorsData);
                                }
                                intent.putExtras(bundle);
                                hostActivity.startActivityForResult(intent, 704);
                            }
                        } else if (!TextUtils.isEmpty((String) data)) {
                            try {
                                if (new JSONObject((String) data).optInt(StringCipher.decode("", "")) == 400) {
                                    PrefsStore.getInstance(AppRuntime.getContext()).setFlag(UserManager.instance.getUserId(), true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Close records the close event and finishes.
        if (vid == R.id.ddjjdd) {
            Analytics.track(Analytics.closeClicked);
            finish();
        } else if (vid == R.id.iivvss) {
            // The button is made unclickable first, so repeated taps during the request do
            // nothing.
            followAllView.setClickable(false);
            StringCipher.decode("", "");
            StringBuilder builder = new StringBuilder();
            if (anchors != null) {
                // Every reason but the last goes through appendWithSeparator, and the last is
                // appended as it stands. With three anchors, the first two pass through
                // appendWithSeparator and the third is added bare.
                for (int i = 0; i < anchors.size(); i++) {
                    RecommendAnchorsBean recommendAnchorsBean = anchors.get(i);
                    if (i == anchors.size() - 1) {
                        builder.append(recommendAnchorsBean.recommendReason);
                    } else {
                        TextHelper.appendWithSeparator(builder, recommendAnchorsBean.recommendReason, "", "");
                    }
                }
            }
            String queryStr = builder.toString();
            // When no anchor has reason text, the query is empty and neither the request nor the
            // loading indicator starts.
            if (!TextUtils.isEmpty(queryStr)) {
                showLoadingSafely();
                // RecommendAnchorsCallback, bound to this activity, handles the reply.
                AccountStatusRequest request = new AccountStatusRequest(queryStr, new RecommendAnchorsCallback(this));
                HttpManager.getInstance().execute(request);
            }
            Analytics.track(Analytics.followAllClicked);
            if (anchors != null) {
                // Each anchor produces two stats events with the same fields: its reason, the
                // current user id and a type value. A null reason or user id is replaced by an
                // empty string.
                for (int i = 0; i < anchors.size(); i++) {
                    String reason = anchors.get(i).recommendReason;
                    StatsReporter reporter = StatsReporter.ofName(StringCipher.decode("", ""));
                    String firstKey = StringCipher.decode("", "");
                    // Each putIntWithKey call takes an integer, the report's params and a key, and
                    // returns the key used by the next step.
                    String secondKey = TextHelper.putIntWithKey(2, reporter.params, firstKey, "", "");
                    String reasonKey = TextHelper.putIntWithKey(24, reporter.params, secondKey, "", "");
                    String currentUserId = "";
                    reporter.put(reasonKey, reason == null ? "" : reason);
                    String userIdKey = StringCipher.decode("", "");
                    String userId = UserManager.instance.getUserId();
                    if (userId == null) {
                        userId = "";
                    }
                    reporter.put(userIdKey, userId);
                    String typeKey = StringCipher.decode("", "");
                    reporter.put(TextHelper.putIntWithKey(0, reporter.params, typeKey, "", ""),
                            StringCipher.decode("", ""));
                    reporter.prepare();
                    StatsReporter secondReporter = new StatsReporter(StringCipher.decode("", ""));
                    String secondFirstKey = StringCipher.decode("", "");
                    String secondSecondKey = TextHelper.putIntWithKey(2, secondReporter.params, secondFirstKey, "", "");
                    String secondReasonKey = TextHelper.putIntWithKey(24, secondReporter.params, secondSecondKey, "", "");
                    if (reason == null) {
                        reason = "";
                    }
                    secondReporter.put(secondReasonKey, reason);
                    String secondUserIdKey = StringCipher.decode("", "");
                    String latestUserId = UserManager.instance.getUserId();
                    if (latestUserId != null) {
                        currentUserId = latestUserId;
                    }
                    secondReporter.put(secondUserIdKey, currentUserId);
                    String secondTypeKey = StringCipher.decode("", "");
                    secondReporter.put(TextHelper.putIntWithKey(0, secondReporter.params, secondTypeKey, "", ""),
                            StringCipher.decode("", ""));
                    secondReporter.prepare();
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffrr);
        this.followAllView = (TextView) findViewById(R.id.iivvss);
        this.anchorList = (RecyclerView) findViewById(R.id.ggssuu);
        this.closeButton = (BitmapSafeImageView) findViewById(R.id.ddjjdd);
        this.anchorList.setAdapter(this.anchorAdapter);
        Bundle bundle = getIntent().getExtras();
        // Without extras the user's flag is set and the page finishes, just as when the data has
        // no anchors.
        if (bundle == null) {
            PrefsStore.getInstance(this).setFlag(UserManager.instance.getUserId(), true);
            finish();
        } else {
            anchorsData = bundle.getParcelable(EXTRA_ANCHORS_DATA);
            if ((anchorsData == null) || (anchorsData.anchors == null || anchorsData.anchors.size() == 0)) {
                PrefsStore.getInstance(this).setFlag(UserManager.instance.getUserId(), true);
                finish();
            } else {
                StringCipher.decode("", "");
                this.anchorsData.toString();
                this.source = this.anchorsData.label;
                this.anchors = this.anchorsData.anchors;
                this.anchorsTimestamp = this.anchorsData.timestamp;
                // Two columns, with a 6 dp offset between items.
                this.anchorList.setLayoutManager(new GridLayoutManager(this, 2));
                // Throws NullPointerException when no session is held, before the adapter is
                // built.
                Objects.requireNonNull(SessionHolder.getInstance().session);
                this.anchorList.addItemDecoration(new CommonItemOffsetDecoration(2, DisplayUtils.dpToPx(6.0F)));
                this.anchorList.setItemAnimator(null);
                this.anchorAdapter = new RecommendBeautyAdapter(this, this.anchors);
                this.anchorList.setAdapter(this.anchorAdapter);
            }
        }
        // Listeners and the page-shown event are set up even when finish was called above.
        this.followAllView.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        Analytics.track(Analytics.pageShown);
    }

    // The back key is consumed so the page is left only through its buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep the default handling through super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}

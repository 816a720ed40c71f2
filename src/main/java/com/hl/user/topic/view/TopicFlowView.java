/*
 * A card that lists topics in a TagRecyclerView drawn by TopicFlowRenderer, with a "more" link and
 * follow and open actions for each topic. While attached it listens on EventBus for NamedCount
 * events, which update one topic's followState and redraw the list. currentItem's type (1047,
 * 1050, 1051) selects the profile argument, the host type and the report codes for each click.
 * items holds the drawn topics and is indexed by the positions that onItemClick receives. All
 * clicks share lastClickTime, so a quick second click on any target is ignored.
 */
package com.hl.user.topic.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tagpicker.TagRecyclerView;

import app.listener2.Callback;

import app.net.json.SessionHolder;

import app.util2.DialogLauncher;

import app.request.remote.SyncRequest;

import app.report.ReportUtil;

import app.topic.flow.TopicFlowRenderer;

import app.text.TextDecoder;

import events.EventBus;

import callback2.TopicFlowViewBase;

import base.BaseActivity;

import feed.FeedItem;

import topicmodel.Item;

import model.pair.NamedCount;

import topicdetail.TopicDetailActivity;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class TopicFlowView extends FrameLayout implements View.OnClickListener, TopicFlowViewBase {

    public static final int DEFAULT_VALUE = 0;


    /**
     * Used for inflating, rendering and launching screens; isActivityAlive and the follow flow
     * cast it to BaseActivity.
     */
    public Context context;
    public TagRecyclerView contentView;
    /**
     * initView gives the renderer a back-reference to this view.
     */
    public TopicFlowRenderer flowHelper;

    public long lastClickTime;

    /**
     * The feed card this view shows. Its type picks the report codes, and "more" clicks do nothing
     * while it is null.
     */
    public FeedItem currentItem;

    public TopicFlowView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TopicFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicFlowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Topics currently drawn. onEventMainThread changes them in place and redraws.
     */
    public List<Item> items = new ArrayList<>();

    public LMTextView titleView;
    public View moreView;

    public final void initView(Context context) {
        this.context = context;
        // Full width, with height wrapping the content (-2).
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, -2));
        LayoutInflater.from(context).inflate(R.layout.bbzzss, this);
        titleView = (LMTextView) findViewById(R.id.iiddll);
        moreView = findViewById(R.id.ffjjff);
        moreView.setOnClickListener(this);
        contentView = (TagRecyclerView) findViewById(R.id.iiddff);
        flowHelper = new TopicFlowRenderer();
        flowHelper.flowView = this;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The registration must stay paired with the unregister in onDetachedFromWindow.
        EventBus.getDefault().register(this);
    }

    /**
     * True while the host activity is neither finishing nor destroyed.
     */
    public final boolean isActivityAlive() {
        return !((BaseActivity) context).isFinishing() && !((BaseActivity) context).isDestroyed();
    }

    /**
     * Finds the first topic whose id equals the event's name, stores the event's count in its
     * followState, redraws the whole list and stops. For example, count 1 for a shown id sets that
     * topic's followState to 1. If no id matches, nothing changes.
     */
    public void onEventMainThread(NamedCount namedField) {
        if (!isActivityAlive()) {
            return;
        }
        if (namedField == null) {
            return;
        }
        if (items.isEmpty()) {
            return;
        }
        String name = namedField.name;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int count = namedField.count;
        for (int i = 0; i < items.size(); i++) {
            Item data = items.get(i);
            if (data == null) {
                continue;
            }
            if (TextUtils.equals(name, data.id)) {
                data.followState = count;
                if (flowHelper != null) {
                    flowHelper.render(items, contentView, context);
                }
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (currentItem == null) {
                return;
            }
            // Debounces against the last click from this view, whichever target it was on.
            if (CommonsSDK.isClickTooFast(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Type 1050 opens the profile with 1; every other type, including unknown ones, opens
            // it with 2.
            if (currentItem.type == 1050) {
                ((DialogLauncher) SessionHolder.getInstance().session).openProfileActivity(context, 1);
            } else {
                ((DialogLauncher) SessionHolder.getInstance().session).openProfileActivity(context, 2);
            }
            // The id reported is joined from all shown items, and nothing is reported when the
            // join is empty.
            String id = ReportUtil.join(items);
            if (!TextUtils.isEmpty(id)) {
                int fromWhere = 0;
                int reportType = 1;
                int prepare = 0;
                // Type 1047 gives reportType 2, fromWhere 205 and prepare 202. Type 1050 gives 1,
                // 105 and 0. Type 1051 gives 2, 205 and 201. Any other type keeps 1, 0 and 0.
                switch (currentItem.type) {
                    case 1047: {
                        fromWhere = 205;
                        reportType = 2;
                        prepare = 202;
                        break;
                    }
                    case 1050: {
                        fromWhere = 105;
                        reportType = 1;
                        break;
                    }
                    case 1051: {
                        fromWhere = 205;
                        reportType = 2;
                        prepare = 201;
                        break;
                    }
                }
                ReportUtil.reportUpload(reportType, fromWhere, id, TextDecoder.decode("", ""), prepare, 0, TextDecoder.decode("", ""));
            }
        }

    }

    public void onItemClick(View view, int position) {
        // Ignores stale positions that fall outside the current list.
        if (position < 0 || position >= items.size()) {
            return;
        }

        // The click time is recorded before the null check on the item, so a null item still
        // starts the debounce window.
        if (CommonsSDK.isClickTooFast(lastClickTime)) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Item data = items.get(position);

        int id = view.getId();
        if (data == null) {
            return;
        }

        if (id == R.id.iicczz) {
            // A followState of 1 sends 0 (unfollow), and any other value sends 1. followState
            // itself is not changed here; only a later NamedCount event updates it.
            int toggle = data.followState == 1 ? 0 : 1;
            // The request is sent only from a BaseActivity host, with the loading indicator shown
            // until the callback returns, whatever its result.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoadingSafely();
                HttpManager.getInstance().execute(new SyncRequest(data.id, toggle, new Callback() {
                    @Override
                    public void onResult(int success, Object obj) {
                        ((BaseActivity) context).mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isActivityAlive()) {
                                    return;
                                }
                                ((BaseActivity) context).dismissLoading();
                            }
                        });
                    }
                }));
            }

            // The request has already been sent, so a null currentItem only skips the report.
            if (currentItem == null) {
                return;
            }
            int reportType = 1;
            int fromWhere = 0;
            int prepare = 0;

            // For 1047 or 1051, toggle 1 gives fromWhere 203 and toggle 0 gives 204, with prepare
            // 202 or 201. For 1050, it is 103 or 104 with reportType 1.
            switch (currentItem.type) {
                case 1047: {
                    fromWhere = toggle == 1 ? 203 : 204;
                    reportType = 2;
                    prepare = 202;
                    break;
                }
                case 1050: {
                    // 打点要区分为 1 是关注 0 是取消关注
                    if (toggle == 1) {
                        fromWhere = 103;
                    } else {
                        fromWhere = 104;
                    }
                    break;
                }
                case 1051: {
                    fromWhere = toggle == 1 ? 203 : 204;
                    reportType = 2;
                    prepare = 201;
                    break;
                }
            }
            // Reports the tapped topic's own id, unlike onClick, which reports the joined list.
            ReportUtil.reportUpload(reportType, fromWhere, data.id, TextDecoder.decode("", ""), prepare, 0, TextDecoder.decode("", ""));
        } else if (id == R.id.iiddbb) {
            int hostType;
            if (this.currentItem != null && this.currentItem.type == 1050) {
                hostType = 1;
            } else {
                hostType = 2;
            }

            TopicDetailActivity.launch(context, data.id, data.name, (byte) hostType);

            if (currentItem == null) {
                return;
            }
            int fromWhere = 0;
            int reportType = 1;
            int prepare = 0;

            // Type 1047 gives reportType 2, fromWhere 202 and prepare 202. Type 1050 gives 1, 102
            // and 0. Type 1051 gives 2, 202 and 201.
            switch (currentItem.type) {
                case 1047: {
                    fromWhere = 202;
                    reportType = 2;
                    prepare = 202;
                    break;
                }
                case 1050: {
                    fromWhere = 102;
                    reportType = 1;
                    break;
                }
                case 1051: {
                    fromWhere = 202;
                    reportType = 2;
                    prepare = 201;
                    break;
                }
            }
            ReportUtil.reportUpload(reportType, fromWhere, data.id, TextDecoder.decode("", ""), prepare, 0, TextDecoder.decode("", ""));

        }

    }
}

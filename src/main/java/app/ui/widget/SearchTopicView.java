/*
 * Shows a row of search topics: a title, a moreButton, an empty placeholder and a horizontally
 * scrolling RecyclerView backed by SearchTopicAdapter. Every constructor leads to initView, which
 * inflates the layout into this view and wires the children. Clicks on moreButton, the only view
 * given this listener, are throttled by lastClickTime. A click then calls openProfileActivity on
 * the session with 1 or 2, depending on topicInfo.type, and reports the joined topics list.
 */
package app.ui.widget;

import app.report.ReportUtil;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import feed.FeedItem;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.adapter.SearchTopicAdapter;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.DialogLauncher;

import app.common.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import app.net.json.SessionHolder;
import topicmodel.Item;

public class SearchTopicView extends LinearLayout implements View.OnClickListener {
    public LMTextView titleText;
    public View moreButton;
    public View emptyView;
    public RecyclerView topicList;
    public SearchTopicAdapter adapter;
    public Context context;

    public List<Item> topics = new ArrayList<>();
    public FeedItem topicInfo;

    /**
     * Time in milliseconds of the last accepted click; 0 until the first one.
     */
    public long lastClickTime;

    public SearchTopicView(Context context) {
        super(context);
        initView(context);
    }

    public SearchTopicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Passing this as the root inflates the layout's views as children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.bbzznn, this);
        LinearLayout llTitle = findViewById(R.id.ggzzaa);
        llTitle.setOnClickListener(null);
        moreButton = findViewById(R.id.ffjjff);
        moreButton.setOnClickListener(this);
        titleText = findViewById(R.id.ffhhbb);
        emptyView = findViewById(R.id.iibbcc);
        topicList = findViewById(R.id.ggssuu);
        // The horizontal list stays out of nested scrolling with its scrolling parents.
        topicList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The manager is set to horizontal before it is attached, so items lay out in one
        // scrolling row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        topicList.setLayoutManager(layoutManager);
        topicList.addItemDecoration(new HorizontalItemOffsetDecoration());
        adapter = new SearchTopicAdapter(this.context);
        topicList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until topicInfo is set, so clicks before that are ignored and do not
        // touch lastClickTime.
        if (v != null && null != topicInfo) {
            // Returns early when CommonsSDK.isFastClick(lastClickTime) is true; the time is
            // stamped only after this check passes, so dropped clicks don't extend the window.
            if (CommonsSDK.isFastClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();

            // Type 1050 selects argument 1, and every other type selects 2; the session must be a
            // DialogLauncher or the cast throws.
            if (topicInfo.type == 1050) {
                ((DialogLauncher) SessionHolder.getInstance().session).openProfileActivity(context, 1);
            } else {
                ((DialogLauncher) SessionHolder.getInstance().session).openProfileActivity(context, 2);
            }
            String reportParam = ReportUtil.join(topics);
            // The report is sent only when the joined topics string is neither null nor empty.
            if (!TextUtils.isEmpty(reportParam)) {
                ReportUtil.reportUpload(1, 105, reportParam, StringHelper.convert("", ""), 0, 0, StringHelper.convert("", ""));
            }
        }
    }
}

/*
 * A titled horizontal strip of topic videos with a "more" link. initView inflates the layout and
 * sets up a horizontal RecyclerView with an offset decoration and its adapter. A "more" click
 * opens TopicDetailActivity for item, using type to choose the jump type and report code, and is
 * debounced through lastClickTime.
 */
package com.hl.user.topic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import topicdetail.TopicDetailActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.hl.user.topic.adapter.TopicVideoHorizontalScrollAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.homecard.VisibilityCheck;

import topicmodel.Item;

import app.text.TextDecoder;

import app.report.ReportUtil;

public class TopicVideoHorizontalScrollView extends LinearLayout implements View.OnClickListener {
    public Context context;
    public View placeholderView;
    public LMTextView titleView;
    public View moreView;
    public RecyclerView recyclerView;
    public TopicVideoHorizontalScrollAdapter adapter;

    /**
     * The topic that "more" opens; clicks are ignored while it is null.
     */
    public Item item;
    public long lastClickTime;

    public VisibilityCheck pageShowListener;

    /**
     * Compared only with 1048 when choosing the jump type.
     */
    public int type;

    public TopicVideoHorizontalScrollView(Context context) {
        super(context);
        initView(context);
    }

    public TopicVideoHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicVideoHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbwwtt, this);
        ConstraintLayout view = findViewById(R.id.ggzzaa);
        // Setting even a null listener marks the container clickable, so taps on it are consumed
        // here and do not reach the parent.
        view.setOnClickListener(null);
        placeholderView = findViewById(R.id.bbaauu);
        moreView = findViewById(R.id.ffjjff);
        moreView.setOnClickListener(this);
        titleView = (LMTextView) findViewById(R.id.iiddll);
        recyclerView = findViewById(R.id.ggssuu);
        // Turns nested scrolling off so horizontal swipes in the strip do not start nested
        // scrolling with the parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new HorizontalItemOffsetDecoration());
        adapter = new TopicVideoHorizontalScrollAdapter(this.context);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        if (v != null) {
            if (item == null) {
                return;
            }
            if (v == this.moreView) {

                if (CommonsSDK.isClickTooFast(lastClickTime)) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                int jumpType;
                int fromWhere;
                // Type 1048 gives jumpType 2 and fromWhere 205; any other type gives 4 and 402.
                // jumpType serves as both the activity's host type and the report type.
                if (type == 1048) {
                    jumpType = 2;
                    fromWhere = 205;
                } else {
                    jumpType = 4;
                    fromWhere = 402;
                }

                TopicDetailActivity.launch(context, item.id, item.name, (byte) jumpType);
                ReportUtil.reportUpload(jumpType, fromWhere, item.id, TextDecoder.decode("", ""), 0, 0, TextDecoder.decode("", ""));
            }
        }
    }

    /**
     * Only stores the listener; nothing else in this view calls it.
     */
    public void setPageShowListener(VisibilityCheck pageShowListener) {
        this.pageShowListener = pageShowListener;
    }

}

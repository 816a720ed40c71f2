/*
 * Renders a search section with a title, a more control and a horizontal RecyclerView that lists
 * videos through SearchCommonVideoListAdapter. The three-argument constructor records the content
 * and page bytes before initView, which passes them to the adapter. getLiveInScreen reports which
 * videoList entries are visible, and setOnVideoClickListener connects item taps to the adapter.
 * The more control needs topic to be set and dispatches on topic.pageIndex: 4 opens a topic detail
 * screen, 2 a gender video list, 3 a hot live list, and any other value does nothing.
 */
package app.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.ItemResultCallback;
import app.livelist.HotLiveListActivity;
import app.preview.gl.AppHelper;
import app.ui7.VisibleItemUtils;
import app.videolist.GenderVideoListActivity;
import live.room.GameItem;
import feed.FeedItem;
import base.BaseActivity;
import util.strings.StringDecoder;
import topicdetail.TopicDetailActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.adapter.SearchCommonVideoListAdapter;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.List;

import pagedata.PageResult;

public class SearchVideoItemView extends LinearLayout implements View.OnClickListener {

    public Context context;

    public LMTextView titleView;
    public View moreView;

    public RecyclerView recyclerView;
    public SearchCommonVideoListAdapter adapter;

    /**
     * Null until the caller assigns it. While it is null, taps on the more control are ignored.
     */
    public PageResult topic;

    public byte contentType;
    public byte pageType;

    /**
     * Time of the last accepted tap on the more control, used to discard quick repeats.
     */
    public long lastClickTime;

    /**
     * The fields must be set before initView, because initView copies them into the adapter as
     * sourceType and sourceSubType. The XML constructors leave both at 0.
     */
    public SearchVideoItemView(@NonNull Context context, byte contentType,byte pageType) {
        super(context);
        this.contentType = contentType;
        this.pageType = pageType;
        initView(context);
    }

    public SearchVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchVideoItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_video_item, this);
        LinearLayout mainll = (LinearLayout)findViewById(R.id.main_layout);
        // A null listener still marks the root clickable, so stray taps inside the section are
        // consumed here.
        mainll.setOnClickListener(null);

        moreView = (View)findViewById(R.id.more_view);
        moreView.setOnClickListener(this);

        titleView = (LMTextView)findViewById(R.id.video_title);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Nested scrolling is turned off so the horizontal list doesn't pass its scroll to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalItemOffsetDecoration offsetItemDecoration = new HorizontalItemOffsetDecoration();
        recyclerView.addItemDecoration(offsetItemDecoration);
        adapter = new SearchCommonVideoListAdapter(context);
        adapter.sourceType = contentType;
        adapter.sourceSubType = pageType;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null when the view is detached or not yet set up. Otherwise it returns the part of
     * videoList that VisibleItemUtils finds on screen, based on the RecyclerView's current layout.
     */
    public List<FeedItem> getLiveInScreen() {
        if (recyclerView == null || adapter == null || !isAttachedToWindow()) {
            return null;
        }

        List<FeedItem> allVideo = adapter.videoList;
        List<FeedItem> inscreen = VisibleItemUtils.getVisibleVideos(recyclerView, allVideo, 1);
        return inscreen;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // A tap with no topic is rejected before the double-tap guard, so it never moves
        // lastClickTime.
        if (v == moreView&&topic!=null) {
            if (CommonsSDK.isFastDoubleClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // Example: a pageIndex of 3 starts HotLiveListActivity with the content type and
            // reports the tap. A pageIndex of 1 matches no case, so the tap has no visible effect
            // apart from updating lastClickTime.
            switch (topic.pageIndex) {
                case 4: {
                    VideoTopicInfo info = new VideoTopicInfo();
                    info.type = 0;
                    info.id = null;
                    Intent intent = BaseActivity.createIntent(context, TopicDetailActivity.class, (byte) 1);
                    // The topic type is sent as a string, so type 0 travels as "0".
                    intent.putExtra(TopicDetailActivity.KEY_TOPIC_TYPE, String.valueOf(info.type));
                    intent.putExtra(TopicDetailActivity.KEY_TOPIC_ID, info.id);
                    intent.putExtra(StringDecoder.decode("", ""), contentType);
                    context.startActivity(intent);
                    if (!TextUtils.isEmpty(info.id)){
                        AppHelper.reportBasicFourFields(2, info.id, StringDecoder.decode("", ""), "", "");
                    }
                    break;
                }
                case 2: {
                    Intent intent = BaseActivity.createIntent(context, GenderVideoListActivity.class, (byte) 1);
                    intent.putExtra(StringDecoder.decode("", ""), 26);
                    intent.putExtra(StringDecoder.decode("", ""), contentType);
                    context.startActivity(intent);
                    AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "");
                    break;
                }
                case 3: {
                    Intent intent = BaseActivity.createIntent(context, HotLiveListActivity.class, (byte) 1);
                    intent.putExtra(StringDecoder.decode("", ""), contentType);
                    context.startActivity(intent);
                    AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "");
                    break;
                }
            }

        }
    }

    /**
     * Takes effect only once initView has built the adapter. The adapter stores the callback as
     * clickListener and calls it for item taps.
     */
    public void setOnVideoClickListener(ItemResultCallback clickListener) {
        if(adapter!=null) {
            adapter.clickListener = clickListener;
        }
    }
}

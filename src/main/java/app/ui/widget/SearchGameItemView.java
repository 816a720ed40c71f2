/*
 * Builds a search-result section with a title, a "more" control and a horizontal RecyclerView of
 * game entries fed by a SearchGameAdapter. The three-argument constructor stores the two source
 * bytes, then initView inflates the layout and copies those bytes into the adapter, so they must
 * be set first. getLiveInScreen lets a caller find which feed items are on screen, and
 * setOnVideoClickListener sends item taps to a callback through the adapter. A tap on the more
 * control passes a double-tap guard and then opens either a tab page or a topic feed, chosen by
 * topic.pageIndex.
 */
package app.ui.widget;

import android.app.Activity;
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
import app.home.TabPagerActivity;
import app.home.adapter.TopicFeedActivity;
import app.preview.gl.AppHelper;
import app.ui7.VisibleItemUtils;
import live.room.GameItem;
import feed.FeedItem;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.adapter.SearchGameAdapter;
import com.hl.search.decoration.HorizontalItemOffsetDecoration;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.List;

import pagedata.PageResult;

public class SearchGameItemView extends LinearLayout implements View.OnClickListener {

    public Context context;

    public LMTextView titleView;
    public View moreView;

    public RecyclerView recyclerView;
    public SearchGameAdapter adapter;

    /**
     * The caller must assign this before the more control is tapped, because onClick reads its
     * pageIndex to choose where to go.
     */
    public PageResult topic;

    /**
     * Time of the last accepted tap on the more control. CommonsSDK.isFastDoubleClick compares
     * against it to drop rapid repeats.
     */
    public long lastClickTime;

    public byte contentType;

    public byte pageType;

    /**
     * The fields are assigned before initView because initView copies contentType and pageType
     * into the adapter. The XML constructors skip this, so both stay at 0.
     */
    public SearchGameItemView(@NonNull Context context, byte contentType,byte pageType) {
        super(context);
        this.contentType = contentType;
        this.pageType = pageType;
        initView(context);
    }

    public SearchGameItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchGameItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_game_item, this);
        LinearLayout mainll = (LinearLayout)findViewById(R.id.main_layout);
        // In Android, passing null still marks the root clickable, so taps on empty parts of the
        // section are consumed here instead of reaching the parent.
        mainll.setOnClickListener(null);

        moreView = (View)findViewById(R.id.more_view);
        moreView.setOnClickListener(this);

        titleView = (LMTextView)findViewById(R.id.game_title);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Nested scrolling is turned off so the horizontal strip doesn't pass its scroll to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalItemOffsetDecoration offsetItemDecoration = new HorizontalItemOffsetDecoration();
        recyclerView.addItemDecoration(offsetItemDecoration);
        adapter = new SearchGameAdapter(context);
        adapter.sourceType = contentType;
        adapter.sourceSubType = pageType;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns null when the view is detached or its recycler or adapter is missing. Otherwise it
     * asks VisibleItemUtils which entries of the adapter's gameList are currently laid out on
     * screen.
     */
    public List<FeedItem> getLiveInScreen() {
        if (recyclerView == null || adapter == null || !isAttachedToWindow()) {
            return null;
        }

        List<FeedItem> allVideo = adapter.gameList;
        List<FeedItem> inscreen = VisibleItemUtils.getVisibleVideos(recyclerView, allVideo, 1);
        return inscreen;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == moreView) {
            // A tap too soon after lastClickTime is ignored. lastClickTime only moves forward for
            // taps that pass the guard.
            if (CommonsSDK.isFastDoubleClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // A pageIndex of 1 opens the tab page with flag 1 and the content type. Any other
            // value, such as 2, builds a VideoTopicInfo with type 0 and opens the topic feed
            // instead.
            if (topic.pageIndex == 1) {
                TabPagerActivity.startWithFlag(context, 1, contentType);
                AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "");
            } else {
                VideoTopicInfo info = new VideoTopicInfo();
                info.type = 0;
                info.id = null;
                Intent intent = new Intent();
                intent.setClass(context, TopicFeedActivity.class);
                intent.putExtra(TopicFeedActivity.KEY_TOPIC_INFO, info);
                intent.putExtra(StringDecoder.decode("", ""), contentType);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that isn't an Activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (!TextUtils.isEmpty(info.id)){
                    AppHelper.reportBasicFourFields(2, info.id, StringDecoder.decode("", ""), "", "");
                }
            }
        }
    }

    /**
     * Has an effect only after initView has created the adapter. The adapter holds the listener
     * and handles the item taps itself.
     */
    public void setOnVideoClickListener(ItemResultCallback clickListener) {
        if(adapter!=null) {
            adapter.itemClickListener = clickListener;
        }
    }
}

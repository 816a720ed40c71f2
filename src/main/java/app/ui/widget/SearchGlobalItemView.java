/*
 * Shows a search section with a more control above a four-column grid backed by
 * SearchGlobalAdapter. The constructor stores pageType before initView, so the adapter receives it
 * as sourceType. A tap on the more control passes a double-tap guard, opens HomeFeedActivity with
 * the page type and the tap time, and then reports the action through AppHelper.
 */
package app.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.HomeFeedActivity;
import app.preview.gl.AppHelper;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.search.adapter.SearchGlobalAdapter;

import util.strings.StringDecoder;

public class SearchGlobalItemView extends LinearLayout implements View.OnClickListener {

    public Context context;
    public byte pageType;

    public View moreView;

    public RecyclerView recyclerView;
    public SearchGlobalAdapter adapter;

    public long lastClickTime;

    /**
     * pageType must be set before initView, which passes it to the adapter. The XML constructors
     * leave it at 0.
     */
    public SearchGlobalItemView(@NonNull Context context, byte pageType, byte subType) {
        super(context);
        this.pageType = pageType;
        initView(context);
    }

    public SearchGlobalItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchGlobalItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_global_item, this);
        LinearLayout mainll = (LinearLayout)findViewById(R.id.main_layout);
        // Passing null still makes the root clickable, so taps between grid cells stop here
        // instead of reaching a parent view.
        mainll.setOnClickListener(null);

        moreView = (View)findViewById(R.id.more_view);
        moreView.setOnClickListener(this);

        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns per row, so 10 results lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 4));
        adapter = new SearchGlobalAdapter(this.context);
        adapter.sourceType = pageType;
        recyclerView.setAdapter(adapter);
    }



    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v == moreView) {
            // Repeat taps inside the guard window are dropped, and lastClickTime changes only for
            // accepted taps.
            if (CommonsSDK.isFastDoubleClick(lastClickTime)) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // The tap time goes into the intent under HomeFeedActivity.KEY_TIMESTAMP, so the feed
            // screen receives the moment it was requested.
            long clickTime = System.currentTimeMillis();
            Intent intent = BaseActivity.createIntent(context, HomeFeedActivity.class, (byte) 1);
            intent.putExtra(StringDecoder.decode("", ""), pageType);
            intent.putExtra(HomeFeedActivity.KEY_TIMESTAMP, clickTime);
            context.startActivity(intent);
            AppHelper.reportBasicFourFields(2, StringDecoder.decode("", ""), StringDecoder.decode("", ""), "", "");
        }
    }
}

/*
 * Shows a list of topics in a RecyclerView inside a swipe-refresh container. onCreate binds the
 * views and hands initial loading, scrolling and the more button to listener objects built with
 * this activity, then reports a page-open event. The share dialog field is never assigned in this
 * class except to clear it; it is only forwarded activity results and dismissed in onDestroy.
 */
package topicdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.user.topic.adapter.TopicItemListAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.live.ui3.ShareDialog;
import app.report.ReportUtil;
import util.strings.StringDecoder;
import base.BaseActivity;
import listener.BackClickListener;
import listeners.InitRunnable;
import listeners.ListScrollListener;
import listeners.MoreClickListener;

public class TopicListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TopicItemListAdapter adapter;
    public LMTextView headerView;
    public View emptyView;
    public String pageId;
    public static final int DEFAULT_TYPE = 0;


    public static void start(Context context, int pageType) {
        // The int page type is narrowed to a byte, so values outside -128 to 127 wrap; for
        // example, 300 becomes 44.
        Intent intent = createIntentWithType(context, TopicListActivity.class, (byte)pageType);
        context.startActivity(intent);
    }


    public int getPageType() {
        // Maps pageType 1 to 302 and every other value to 303, for the report sent in onCreate.
        return pageType == 1 ? 302 : 303;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gggg);
        // Must run before the report at the end of onCreate, because getPageType depends on
        // pageType.
        readPageType();
        findViewById(R.id.topBack).setOnClickListener(new BackClickListener(this));//返回键
        refreshLayout = findViewById(R.id.eeddff);
        // For an ImprovedSwipeLayout, its own refresh flag is turned off while the view stays
        // enabled; a plain SwipeRefreshLayout skips both calls.
        if(refreshLayout instanceof ImprovedSwipeLayout){
            ((ImprovedSwipeLayout) refreshLayout).setRefreshEnable(false);
            refreshLayout.setEnabled(true);
        }
        // Posted to the view's queue, so the initial work runs after onCreate returns rather than
        // inline.
        refreshLayout.post(new InitRunnable(this));
        recyclerView = findViewById(R.id.ggssuu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, adapter updates redraw without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new TopicItemListAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ListScrollListener(this));
        headerView = findViewById(R.id.iiddee);
        findViewById(R.id.iiddpp).setOnClickListener(new MoreClickListener(this));
        emptyView = findViewById(R.id.hhzzxx);
        // Reports event 301 together with the page-type code.
        ReportUtil.reportUpload(3, 301, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0, getPageType(), StringDecoder.decode("", ""));

    }


    @Override
    public void onResume() {
        super.onResume();
    }




    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with state loss allowed, and only when it is added and still has
        // a fragment manager.
        if(!inBackground){
            Fragment fragment = dialog;
            if(fragment != null) {
                if (fragment.isAdded() && dialog.getFragmentManager() != null) {
                    dialog.dismissAllowingStateLoss();
                    dialog = null;
                }
            }
        }
    }


    public ShareDialog dialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only while the dialog exists and still holds its Dialog.
        if (dialog != null && dialog.getDialog() != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}

/*
 * Lists feed notices in a RecyclerView with a footer item and opens a post's detail page when one
 * is tapped. onCreate builds the views; initItems registers two item kinds, the footer placeholder
 * and DynamicNoticeInfo, with their binders in the adapter's TypeRegistry and gives the adapter
 * the shared items list. loadNotices("") then fetches the first page. Each response is applied on
 * the UI thread: notices go in before the footer, nextCursor and totalCount are updated, and a
 * list that is still empty swaps the RecyclerView for the empty view.
 */
package app.follow.dynamic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.follow.bean.DynamicNoticeInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dynamic.listener.NoticeAdapter;

import app.listener2.Callback;

import java.util.ArrayList;
import java.util.List;

import app.multitype.LoadMoreBinder;
import app.multitype.ItemClickListener2;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeRegistry;
import app.multitype.ItemViewBinder;
import app.multitype.TypeResolver;

import app.widget5.LabelImageView;
import app.widget5.EmptyView;

import app.comment.request.NoticeListRequest;

import app.assets.ResourceHelper;

import base.BaseActivity;

import app.follow2.FollowBackPressTask;

public class DynamicNoticeActivity extends BaseActivity implements View.OnClickListener, ItemClickListener2 {

    public static final int DEFAULT_TYPE = 0;

    public LabelImageView backButton;
    public RecyclerView recyclerView;

    public DynamicRecyclerAdapter adapter;
    public LoadMoreBinder loadMoreItem;
    /**
     * Taken from the response's message field, as the cursor for the next page.
     */
    public String nextCursor;
    /**
     * True from the moment a request is sent until its response has been applied on the UI thread.
     */
    public boolean loading;
    /**
     * Taken from the response's code field.
     */
    public int totalCount;
    /**
     * This same list instance is handed to adapter.items, so changes made here appear once the
     * adapter is notified.
     */
    public final List<Object> items = new ArrayList<>();

    public EmptyView emptyView;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ccxxll) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddbb);

        backButton = findViewById(R.id.ccxxll);

        recyclerView = findViewById(R.id.ggppuu);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // adapter is still null at this point; initItems creates it and sets it on the
        // RecyclerView again.
        recyclerView.setAdapter(adapter);

        LMTextView titleText = findViewById(R.id.iiaahh);
        String string = ResourceHelper.getInstance().getString(R.string.ffmmll);
        titleText.setAppText(string);

        View historyButton = findViewById(R.id.hhzzyy);
        historyButton.setVisibility(View.GONE);
        View historyText = findViewById(R.id.iiaaee);
        historyText.setVisibility(View.GONE);

        emptyView = findViewById(R.id.ffvvff);
        string = ResourceHelper.getInstance().getString(R.string.fflltt);
        emptyView.setText(string);
        emptyView.setVisibility(View.GONE);

        initItems();
        // An empty cursor requests the first page and shows the loading view.
        loadNotices("");
    }

    private void initItems() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicRecyclerAdapter();

        List<Class> itemClasses = new ArrayList<>();
        List<ItemViewBinder> itemBinders = new ArrayList<>();
        List<TypeResolver> itemTypeResolvers = new ArrayList<>();

        NoticeAdapter topicBinder = new NoticeAdapter();
        topicBinder.clickListener = this;
        loadMoreItem = new LoadMoreBinder();

        // The three lists stay index-aligned: entry i of each list is registered together in the
        // loop below.
        itemClasses.add(LoadMoreBinder.EmptyItem.class);
        itemBinders.add(loadMoreItem);
        itemTypeResolvers.add(new SingleTypeResolver());

        itemClasses.add(DynamicNoticeInfo.class);
        itemBinders.add(topicBinder);
        itemTypeResolvers.add(new SingleTypeResolver());

        // 依次注册每种条目的类型、绑定器和类型解析器
        int size = itemClasses.size();
        for (int i = 0; i < size; i++) {
            Class itemClass = itemClasses.get(i);
            ItemViewBinder binder = itemBinders.get(i);
            TypeResolver resolver = itemTypeResolvers.get(i);
            TypeRegistry registry = adapter.typeRegistry;
            registry.itemClasses.add(itemClass);
            registry.itemBinders.add(binder);
            registry.itemTypeResolvers.add(resolver);
            // Gives each binder a back-reference to the adapter it draws for.
            binder.adapter = adapter;
        }
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        adapter.clickListener = this;
        RecyclerView.OnScrollListener listener = new FollowBackPressTask(this);
        recyclerView.addOnScrollListener(listener);

        backButton.setOnClickListener(this);
    }

    public final void loadNotices(String cursor) {
        loading = true;
        // Only the first page shows the full loading view.
        if (TextUtils.isEmpty(cursor)) {
            showLoadingSafely();
        }
        NoticeListRequest request = new NoticeListRequest(cursor, new Callback() {
            @Override
            public void onResult(int code, Object info) {
                // The callback may arrive off the main thread, so list and view changes are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (code == 1 && info instanceof NoticeListRequest.NoticeListInfo) {
                            NoticeListRequest.NoticeListInfo feedInfo = (NoticeListRequest.NoticeListInfo) info;
                            List<?> feedList = feedInfo.notices;
                            nextCursor = feedInfo.message;
                            totalCount = feedInfo.code;

                            // On the first non-empty page the notices are added and then the
                            // footer. Later pages insert at size - 1 so the footer stays last. For
                            // example, 10 notices plus a footer (size 11) and 5 new ones put the
                            // new ones at indexes 10 to 14 and the footer at 15. An empty first
                            // page adds nothing.
                            if (items.size() == 0 && feedList.size() > 0) {
                                items.addAll(feedList);
                                items.add(new LoadMoreBinder.EmptyItem());
                            } else if (items.size() > 0) {
                                items.addAll(items.size() - 1, feedList);
                            }
                        }
                        // Loading is dismissed on every outcome, including failures and responses
                        // of another type.
                        dismissLoading();
                        if (items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // Footer state 1 is set whenever the list has items, whatever the
                            // response was.
                            loadMoreItem.setFooterState(1);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Checking the bounds and the type makes footer taps and stale positions do nothing.
        if (items != null && items.size() > position && items.get(position) instanceof DynamicNoticeInfo) {
            DynamicNoticeInfo info = (DynamicNoticeInfo) items.get(position);
            // An unread notice is marked read locally and only its row is redrawn.
            if (info.getIs_read() == 0) {
                // 说明未读
                info.setIs_read(1);
                adapter.notifyItemChanged(position);
            }

            String id = info.getObj_id();
            // Opens the detail page by feed id with position 8; that page then fetches the post
            // itself.
            DynamicDetailActivity.launchWithFeedId(this, id, 8);
        }
    }
}

/*
 * Runs a legion keyword search. initViews focuses the search field and opens the soft keyboard, an
 * EditorDoneListener handles the editor action, and load-more asks the view model for the next
 * page of the stored keyword. observeData wires four view model events to observers, and nothing
 * loads before a search.
 */
package app.topic.ui;

import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;
import app.legion.TaggedObserver;
import app.legion.ui.EditorDoneListener;
import app.legion.ui.FocusClearTouchListener;
import app.push3.PushNotificationManager;
import app.widget5.LoadMoreRefreshView;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionSearchAdapter;
import com.hl.legion.viewmodel.LegionSearchViewModel;
import com.hl.live.uicommon.databinding.ActivityLegionSearchLayoutBinding;

public class LegionSearchActivity extends LegionBaseActivity {

    public final static int searchFlag = 0;

    public LegionSearchViewModel searchViewModel;
    public ActivityLegionSearchLayoutBinding searchBinding;
    public LegionSearchAdapter searchAdapter;

    @Override
    public void observeData() {
        // searchResult's dispatcher is built with the view model, the other observers with this
        // activity; with searchFlag 0 the codes are 5, 11, 12 and 14.
        searchViewModel.searchResult.observe(this, new ObserverDispatcher(searchViewModel, searchFlag + 5));
        searchViewModel.searchListResult.observe(this, new ScreenResultObserver(this, searchFlag + 11));
        searchViewModel.keywordEvent.observe(this, new TaggedObserver(this, searchFlag + 12));
        searchViewModel.clearEvent.observe(this, new ObserverDispatcher(this, searchFlag + 14));
    }

    @Override
    public void initViews() {
        outsideTouchCancel = true;
        // binding
        searchBinding = DataBindingUtil.setContentView(this, R.layout.activity_legion_search_layout);
        // view model
        searchViewModel = new ViewModelProvider(this).get(LegionSearchViewModel.class);
        searchBinding.setViewModel(searchViewModel);
        // adapter
        searchBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        searchAdapter = new LegionSearchAdapter(this);
        searchBinding.recyclerView.setAdapter(searchAdapter);
        // search input
        searchBinding.searchEdit.setOnEditorActionListener(new EditorDoneListener(this));
        // Focus is requested before the keyboard is shown so typing goes straight to searchEdit.
        searchBinding.searchEdit.requestFocus();
        PushNotificationManager.showSoftInput2(this, searchBinding.searchEdit);
        // load more
        searchBinding.recyclerView.setOnRefreshAndLoadMoreListener(new LoadMoreRefreshView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // pageIndex is raised on every load-more, but a request is sent only when the
                // stored keyword is neither null nor empty.
                searchViewModel.pageIndex += 1;
                String searchKey = searchViewModel.keyword;
                // 重新请求
                if (!TextUtils.isEmpty(searchKey)) {
                    searchViewModel.requestSearchPage(searchKey);
                }
            }
        });
        // Touches on the root go to a FocusClearTouchListener built with code 0, where the create
        // screen passes 1.
        searchBinding.rootLayout.setOnTouchListener(new FocusClearTouchListener(this, 0));
    }

    /**
     * Empty: results come only from searches started through the input or from load-more.
     */
    @Override
    public void loadData() {

    }
}

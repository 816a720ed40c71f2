/*
 * Shows a paged list fetched with LegionNoFinishListRequest. loadData requests page 1, and each
 * load-more step raises the view model's pageIndex and requests that page. Every response is
 * posted into the view model's listResult LiveData, which observeData hands to a TaggedObserver.
 * Pull-to-refresh sends nothing.
 */
package app.topic.ui;

import android.text.method.ScrollingMovementMethod;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.ScreenResultObserver;
import app.legion.TaggedObserver;
import app.legion.request.LegionNoFinishListRequest;
import app.net3.ApiManager;
import app.widget5.LoadMoreRefreshView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionPreparationAdapter;
import com.hl.legion.viewmodel.LegionPreparationViewModel;
import com.hl.legionmodel.LegionNoFinishModel;
import com.hl.live.uicommon.databinding.ActivityPreparationLegionLayoutBinding;

import java.util.ArrayList;

public class LegionPreparationActivity extends LegionBaseActivity {

    public final static int preparationFlag = 0;

    public LegionPreparationViewModel preparationViewModel;
    // the same view model as preparationViewModel (TaggedObserver reads it under this name)
    public LegionPreparationViewModel viewModel;
    public ActivityPreparationLegionLayoutBinding preparationBinding;
    public LegionPreparationAdapter preparationAdapter;
    public final ArrayList<LegionNoFinishModel> preparationModels = new ArrayList<>();


    @Override
    public void initViews() {
        // binding
        preparationBinding = DataBindingUtil.setContentView(this, R.layout.activity_preparation_legion_layout);
        // view model
        preparationViewModel = new ViewModelProvider(this).get(LegionPreparationViewModel.class);
        viewModel = preparationViewModel;
        preparationBinding.setViewModel(preparationViewModel);
        // scroll able
        preparationBinding.tipsText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // list and adapter
        preparationBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        preparationAdapter = new LegionPreparationAdapter(this);
        preparationBinding.recyclerView.setAdapter(preparationAdapter);
        // listener
        preparationBinding.recyclerView.setOnRefreshAndLoadMoreListener(new LoadMoreRefreshView.OnRefreshAndLoadMoreListener() {
            // Empty, so pulling to refresh sends no request.
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The index is raised before the request, so after loadData's page 1 the first
                // load-more asks for page 2, the next for page 3.
                preparationViewModel.pageIndex += 1;
                int page = preparationViewModel.pageIndex;
                ApiManager.BaseRequest request = new LegionNoFinishListRequest(page);
                // Results land in the same LiveData as the first page, so the observer registered
                // in observeData handles both.
                request.liveData = preparationViewModel.listResult;
                HttpManager.getInstance().send(request);
            }
        });
    }

    @Override
    public void loadData() {
        // Resets the counter that onLoadMore builds on; this runs after initViews has created the
        // view model.
        preparationViewModel.pageIndex = 1;
        ApiManager.BaseRequest request = new LegionNoFinishListRequest(1);
        request.liveData = preparationViewModel.listResult;
        HttpManager.getInstance().send(request);
    }

    @Override
    public void observeData() {
        // With preparationFlag 0 the codes are 12 and 13.
        preparationViewModel.refreshEvent.observe(this, new ScreenResultObserver(this, preparationFlag + 12));
        preparationViewModel.listResult.observe(this, new TaggedObserver(this, preparationFlag + 13));
    }
}

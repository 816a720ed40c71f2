/*
 * Requests the next page of suggested legions when the list asks to load more, while refresh does
 * nothing here. The fragment's listType picks the request arguments and which view-model LiveData
 * receives the response. listType 1 uses the primary callback, and every other value uses the
 * secondary one.
 */
package app.legion.ui2;

import app.net3.ApiManager;
import app.legion.request.LegionListRequest;
import app.widget5.LoadMoreRefreshView;

import com.hl.common.http.HttpManager;
import com.hl.legion.fragment.LegionOuterSuggestedFragment;
import com.hl.legion.viewmodel.LegionSuggestedItemViewModel;

public class LegionOuterSuggestedListener implements LoadMoreRefreshView.OnRefreshAndLoadMoreListener {
    
    public final LegionOuterSuggestedFragment fragment;

    public LegionOuterSuggestedListener(LegionOuterSuggestedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        if (this.fragment.listType == 1) {
            LegionSuggestedItemViewModel viewModel = this.fragment.viewModel;
            // pageIndex is advanced and saved before the request, so a pageIndex of 1 asks for
            // page 2.
            int i = viewModel.pageIndex + 1;
            viewModel.pageIndex = i;
            ApiManager.BaseRequest request = new LegionListRequest(2, 4, i);
            // The LiveData is attached before execute, so the response is delivered to that
            // view-model field.
            request.liveData = viewModel.primaryCallback;
            HttpManager.getInstance().execute(request);
        } else {
            LegionSuggestedItemViewModel viewModel = this.fragment.viewModel;
            int i = viewModel.pageIndex + 1;
            viewModel.pageIndex = i;
            ApiManager.BaseRequest request = new LegionListRequest(1, 5, i);
            request.liveData = viewModel.secondaryCallback;
            HttpManager.getInstance().execute(request);
        }
    }
}

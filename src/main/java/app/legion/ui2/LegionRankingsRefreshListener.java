package app.legion.ui2;

import app.net3.ApiManager;
import app.legion.request.LegionListRequest;
import app.widget5.LoadMoreRefreshView;

import com.hl.common.http.HttpManager;
import com.hl.legion.fragment.LegionOuterRankingsFragment;
import com.hl.legion.viewmodel.LegionRanksItemViewModel;

/** Pull-to-refresh and load-more of the legion rankings list: asks for the page as the fragment's first request does. */
public class LegionRankingsRefreshListener implements LoadMoreRefreshView.OnRefreshAndLoadMoreListener {

    public final LegionOuterRankingsFragment fragment;

    public LegionRankingsRefreshListener(LegionOuterRankingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.viewModel.pageIndex = 1;
        this.fragment.rankItems.clear();
        requestPage(1);
    }

    @Override
    public void onLoadMore() {
        LegionRanksItemViewModel viewModel = this.fragment.viewModel;
        int page = viewModel.pageIndex + 1;
        viewModel.pageIndex = page;
        requestPage(page);
    }

    public final void requestPage(int page) {
        LegionRanksItemViewModel viewModel = this.fragment.viewModel;
        ApiManager.BaseRequest request;
        if (this.fragment.rankType == 1) {
            request = new LegionListRequest(1, 2, page);
            request.liveData = page == 1 ? viewModel.listResult : viewModel.quitResult;
        } else {
            request = new LegionListRequest(1, 3, page);
            request.liveData = page == 1 ? viewModel.joinResult : viewModel.detailResult;
        }
        HttpManager.getInstance().enqueue(request);
    }
}

/*
 * Lists a legion's members in a paged RecyclerView. initViews reads the legion id from the intent,
 * binds the view model and sets its isEmpty flag. It also hooks load-more to request the next page
 * for the view model's filterType, while loadData shows a loading state and asks for the first
 * page. Replies come back through view-model LiveData, which observeData routes to three observer
 * classes with different int tags. updateMemberLevel edits an entry of the members list in place
 * and refreshes the adapter.
 */
package app.topic.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.net3.ApiManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionMembersListAdapter;
import com.hl.legion.viewmodel.LegionMembersViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.live.uicommon.databinding.ActivityLegionMembersListLayoutBinding;

import app.legion.ui.GroupRoomObserver;
import app.legion.ui.RecyclerScrollObserver;
import app.legion.ui.MemberListObserver;

import java.util.ArrayList;

import util.strings.StringDecoder;

import app.widget5.LoadMoreRefreshView;

import app.legion.LegionManager;

import app.legion.request.ListQueryRequest;
import app.legion.request.EntryListRequest;

import app.ui.dialog.SafeDialog;

import itemmodel.ItemInfo;

public class LegionMembersActivity extends LegionBaseActivity {
    public static final String EXTRA_LEGION_ID = StringDecoder.decode("", "");
    public LegionMembersViewModel viewModel;
    public String legionId;
    public ActivityLegionMembersListLayoutBinding binding;
    public SafeDialog loadingDialog;
    public SafeDialog progressDialog;
    public LegionMembersListAdapter membersAdapter;


    public final ArrayList<ItemInfo> members = new ArrayList<>();

    public static void start(Context context, String legionId) {
        Intent intent = new Intent(context, LegionMembersActivity.class);
        if (!(context instanceof AppCompatActivity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_LEGION_ID, legionId);
        context.startActivity(intent);
    }

    /**
     * Delegates to start with no extra behaviour.
     */
    public static void launch(Context context, String legionId) {
        start(context, legionId);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            legionId = intent.getStringExtra(EXTRA_LEGION_ID);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.eeoo);
        viewModel = new ViewModelProvider(this).get(LegionMembersViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.roomId = legionId;
        // Applies the view-model binding now rather than on the next frame.
        binding.executePendingBindings();
        LegionBasicInfo myLegion = LegionManager.INSTANCE.currentLegion;
        // isEmpty becomes true only when the id is non-empty, a current legion exists and their
        // ids match; every other case sets it false.
        if (!TextUtils.isEmpty(legionId) && myLegion != null) {
            viewModel.isEmpty.set(legionId.equals(myLegion.legionId));
        } else {
            viewModel.isEmpty.set(false);
        }
        membersAdapter = new LegionMembersListAdapter(this, new androidx.constraintlayout.core.state.h_2(this, 27));
        binding.membersView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A null item animator turns off change animations, so whole-list refreshes such as the
        // one in updateMemberLevel do not animate each row.
        binding.membersView.recyclerView.setItemAnimator(null);
        binding.membersView.setAdapter(membersAdapter);
        binding.membersView.setOnRefreshAndLoadMoreListener(new LoadMoreRefreshView.OnRefreshAndLoadMoreListener() {
            // Pull-to-refresh does nothing here; only load-more issues requests.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                LegionMembersViewModel model = viewModel;
                String id = legionId;
                // pageIndex grows before the id check, so a call with an empty id still advances
                // the page. From page 1, the next request asks for page 2.
                model.pageIndex++;
                if (!TextUtils.isEmpty(id)) {
                    // Filters 1, 3 and 4 send requests straight into memberListResult, with 3 and
                    // 4 passing different fixed pairs. Filters 2 and 5 delegate to the view model,
                    // and 6 pages a search only when a keyword is held; other values request
                    // nothing.
                    switch (model.filterType) {
                        case 1: {
                            ApiManager.BaseRequest request = new ListQueryRequest(id, model.pageIndex);
                            request.liveData = model.memberListResult;
                            HttpManager.getInstance().execute(request);
                            break;
                        }
                        case 2:
                            model.requestSilentMembers(id);
                            break;
                        case 3: {
                            ApiManager.BaseRequest request = new EntryListRequest(id, 2, 2,
                                    model.pageIndex);
                            request.liveData = model.memberListResult;
                            HttpManager.getInstance().execute(request);
                            break;
                        }
                        case 4: {
                            ApiManager.BaseRequest request = new EntryListRequest(id, 1, 1,
                                    model.pageIndex);
                            request.liveData = model.memberListResult;
                            HttpManager.getInstance().execute(request);
                            break;
                        }
                        case 5:
                            model.requestFrozenMembers(id);
                            break;
                        case 6:
                            String keyword = model.keyword;
                            if (keyword != null) {
                                model.loadNextPage(keyword);
                            }
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void loadData() {
        // The loading state is shown before the first page is requested.
        showLoading();
        viewModel.loadFirstPage(legionId);
    }

    @Override
    public void observeData() {
        viewModel.pageResetEvent.observe(this, new GroupRoomObserver(this, 0));
        viewModel.memberListResult.observe(this, new MemberListObserver(this, 0));
        viewModel.inviteResult.observe(this, new RecyclerScrollObserver(this, 0));
        viewModel.kickResult.observe(this, new GroupRoomObserver(this, 1));
        viewModel.ownerResult.observe(this, new MemberListObserver(this, 1));
        viewModel.sortEvent.observe(this, new RecyclerScrollObserver(this, 1));
        viewModel.reloadEvent.observe(this, new GroupRoomObserver(this, 2));
    }

    /**
     * Looks up the selected member in members by equals and changes nothing if it is absent.
     * Otherwise its count is set to level (level 3 writes 3), the list adapter refreshes and
     * LegionManager is asked to post a refresh.
     */
    public final void updateMemberLevel(int level) {
        ItemInfo targetMember = viewModel.selectedMember.get();
        if (!members.contains(targetMember)) {
            return;
        }
        int index = members.indexOf(targetMember);
        ItemInfo member = members.get(index);
        member.count = level;
        binding.membersView.adapter.refreshData();
        LegionManager.INSTANCE.postRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialogs still held so no window outlives the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

/*
 * Shows a user's groups in a RecyclerView as MyFamInfo rows, with a blank header row on top and an
 * empty view when there are none. onViewCreated builds the views and starts loadFamInfo, adding
 * loadUserList when the groupId argument is empty or is the current user's own id. onDataChanged
 * waits until both loads are marked done, filters the groups once, then rebuilds the list on each
 * later call. The two bus events clear the flags and reload the group info, and applyFamData
 * attaches member lists to matching rows.
 */
package com.hl.user.fra;

import app.fragment.handlers.GroupPlaceholder;
import app.fragment.handlers.GroupStub;
import app.fragment.handlers.InviteItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.user.adapter.InviteGroupListFamAdapter;

import java.util.ArrayList;
import java.util.List;

import app.userlist2.Payload;

import util.strings.StringDecoder;

public class InviteGroupListFra extends GroupBaseFrg {
    public View rootView;

    public InviteGroupListFamAdapter.ItemListener adapterListener = new InviteGroupListFamAdapter.ItemListener()
    {
    };
    public InviteGroupListFamAdapter adapter;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;

    @Override
    public void splitGroupsByType() {
        super.splitGroupsByType();
        if (allGroupDetails == null)
            return;

        if (zeroTypeGroups == null)
            zeroTypeGroups = new ArrayList<>();
        zeroTypeGroups.clear();

        for (GroupDetailBo detail : this.allGroupDetails) {
            if (detail == null)
                return;

            if (detail.getStatus() == 0) {
                if (detail.rank == 0) {
                    zeroTypeGroups.add(detail);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates once and returns the cached view on later calls, so the widgets found in
        // onViewCreated stay the same objects.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.aabbii, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches everything, so all callbacks and messages still queued on
        // messageHandler are dropped at destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Forces a full rebuild: with refreshPending and listLoaded false, onDataChanged waits for the
     * new group info and re-runs the filter. usersLoaded is kept, so the user list is not awaited
     * again.
     */
    public void onEventMainThread(GroupPlaceholder event) {
        refreshPending = false;
        listLoaded = false;
        loadFamInfo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            groupId = arg.getString(StringDecoder.convert("", ""));
        }
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ggkkgg);
        emptyView = (LinearLayout) rootView.findViewById(R.id.qqqq);
        progressBar = (ProgressBar) rootView.findViewById(R.id.gglluu);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new InviteItemDecoration(this));
        allGroupDetails = new ArrayList<>();
        famList = new ArrayList<>();
        adapter = new InviteGroupListFamAdapter(getActivity(), famList);
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        setLoading(true);

        // For another user's groups the user list is not fetched, so usersLoaded is set ahead of
        // time and onDataChanged waits only on the group info.
        if (TextUtils.isEmpty(groupId) || groupId.equals(UserManager.instance.getUserId())) {
            loadFamInfo();
            loadUserList();
        } else {
            usersLoaded = true;
            loadFamInfo();
        }
    }

    /**
     * The first call with both loads done filters the groups and sets refreshPending. From then
     * on, every call rebuilds the list from zeroTypeGroups without filtering again.
     */
    @Override
    public void onDataChanged() {
        if (!refreshPending && usersLoaded && listLoaded) {
            splitGroupsByType();
            refreshPending = true;
        }

        if (refreshPending) {
            setLoading(false);
            famList = buildSortedFamList(zeroTypeGroups);
            if (adapter != null) {
                // The header row is added only when there are groups, so 3 groups give 4 rows,
                // while no groups give 0 rows and show emptyView.
                if (famList.size() > 0 ) {
                    MyFamInfo info = new MyFamInfo();
                    famList.add(0, info);
                }

                adapter.items = famList;
                adapter.notifyDataSetChanged();

                int flag = famList.size() == 0 ? View.VISIBLE : View.GONE;
                if (emptyView != null)
                    emptyView.setVisibility(flag);
            }
            onFamListChanged();
        }
    }

    @Override
    public void applyFamData(Payload data, ArrayList<MyFamInfo> famList) {
        boolean changed = false;
        if (null != famList) {
            for (int i = 0; i < famList.size(); i++) {
                MyFamInfo info = famList.get(i);
                if (TextUtils.equals(info.groupInfo.getUserInfo().userId, data.message)) {

                    List members = (List) data.data;
                    if (members != null && !members.isEmpty()) {
                        info.memberList = (List) data.data;
                        changed = true;
                    }

                    break;
                }
            }
        }

        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same reset and reload as the GroupPlaceholder event.
     */
    public void onEventMainThread(GroupStub event) {
        refreshPending = false;
        listLoaded = false;
        loadFamInfo();
    }
}

/*
 * Hosts the two lists of the family tab and an empty view. The family list is backed by
 * NewGroupAdapter and the recommendation list by FamRecommendAdapter. GroupFra fills both from
 * onDataChanged and chooses which recycler is visible. GroupFra also sets itemListener, and
 * adapterListener forwards row actions to it.
 */
package com.hl.user.fra;

import app.fragment.handlers.GroupListSpacing;
import util.strings.StringDecoder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.letter.view.adapter.FamRecommendAdapter;
import com.hl.letter.view.adapter.NewGroupAdapter;

import java.util.ArrayList;

public class GroupListFra extends BaseFra {
	public View rootView;
	public LinearLayout emptyLayout;
	public NewGroupAdapter groupAdapter;
	public static String pageTypeKey = StringDecoder.decode("", "");
	public static String familyListKey = StringDecoder.decode("", "");
	public RecyclerView groupRecycler;
	public FamRecommendAdapter recommendAdapter;
	public RecyclerView recommendRecycler;
	/**
	 * Shared with groupAdapter when the adapter is created. GroupFra later replaces it and points
	 * the adapter's items at the new list.
	 */
	public ArrayList<MyFamInfo> familyList;
	public View footerView;

	/**
	 * GroupFra sets this after prepending the blank header row, so that row is added once per
	 * fragment instance.
	 */
	public boolean recommendAdded = false;
	// 列表点击事件监听
	public NewGroupAdapter.GroupActionListener itemListener;
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.aabbgg, container, false);
		}
		
		return rootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			bundle.getInt(pageTypeKey);
			// The arguments may carry no list, and the null check below then gives the adapter an
			// empty one.
			familyList = bundle.getParcelableArrayList(familyListKey);
		}

		groupRecycler = rootView.findViewById(R.id.ggkkgg);
		recommendRecycler = rootView.findViewById(R.id.ggrrdd);
		emptyLayout = rootView.findViewById(R.id.qqqq);
		ProgressBar loadingBar = rootView.findViewById(R.id.ggllff);
		
		footerView = rootView.findViewById(R.id.hhkktt);
		
		groupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		recommendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		groupRecycler.addItemDecoration(new GroupListSpacing(this));

		if (familyList == null) {
			familyList = new ArrayList<>();
		}
		
		groupAdapter = new NewGroupAdapter(getActivity(), familyList);
		groupAdapter.listener = adapterListener;
		groupRecycler.setAdapter(groupAdapter);

		// Created without data. GroupFra assigns its groups when the family list is empty.
		recommendAdapter = new FamRecommendAdapter(getActivity());
		recommendRecycler.setAdapter(recommendAdapter);
	}

	/**
	 * The null check lets GroupFra call this before this fragment's view exists.
	 */
	public final void setEmptyVisible(boolean isShow) {
		if (emptyLayout != null) {
			emptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * Forwards each action to itemListener and drops it while no listener is set.
	 */
	public NewGroupAdapter.GroupActionListener adapterListener = new NewGroupAdapter.GroupActionListener() {
		@Override
		public void onGroupClick(GroupDetailBo userInfo) {
			if (itemListener != null) {
				itemListener.onGroupClick(userInfo);
			}
		}

		@Override
		public void onInviteClick(MyFamInfo famInfo) {
			if (itemListener != null) {
				itemListener.onInviteClick(famInfo);
			}
		}

		@Override
		public void onGroupLongClick(GroupDetailBo userInfo) {
			if (itemListener != null) {
				itemListener.onGroupLongClick(userInfo);
			}
		}
	};
}

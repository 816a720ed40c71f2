/*
 * Shows the family page as a two-tab pager. Tab 0 hosts a GroupListFra with the family list or a
 * recommendation list, and tab 1 hosts a KingdomListFrg. onViewCreated starts the network loads,
 * and progress is tracked by loaded flags inherited from GroupBaseFrg. onDataChanged waits until
 * those flags line up, then builds famList and famListCopy and pushes them into both child
 * fragments. Row actions arrive through itemListener and open a detail screen, a chat or a confirm
 * dialog; they set famLoaded so that onResume reloads on return. Bus events and the destroy
 * callbacks clear the flags so the gates can open again.
 */
package com.hl.user.fra;

import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.chat4.ChatActivity;
import app.dialog10.DismissClickListener4;
import app.dialog10.PositiveDismissClickListener;
import app.dialog13.PayDialogFragment;
import events.EventDispatcher;
import gift.player.AppLog;
import app.fragment.handlers.GroupClickListener;
import app.fragment.handlers.GroupFamRequest;
import app.fragment.handlers.GroupMemberSender;
import app.fragment.handlers.GroupMessageSender;
import app.fragment.handlers.GroupPlaceholder;
import app.fragment.handlers.GroupStub;
import app.fragment.handlers.PageChangeListener;
import indicator.TabIndicator;
import app.invite.GroupDetailActivity;
import app.net3.UserManager;
import app.request2.DeviceInfoRequest;
import app.request2.GroupDetailListRequest;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.ControllablePager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.letter.view.adapter.FamRecommendAdapter;
import com.hl.letter.view.adapter.NewGroupAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 家族
 */
public class GroupFra extends GroupBaseFrg {

	public ControllablePager viewPager;
	public TabIndicator tabLayout;
	public View rootView;
	public com.hl.security.util.CustomAlertDialog securityHelper;
	public PayDialogFragment topBarView;
	/**
	 * Compared with FollowConstants.PageType.ME.ordinal(). Only that page gets the pending-request
	 * row and the empty-state row. It is read back from the arguments in onViewCreated.
	 */
	public int pageType = 0;
	/**
	 * Shown only while the first tab is current and hasVisibleGroups returns true. Its visibility
	 * also decides whether both child lists get 80dp of bottom padding.
	 */
	public View floatingButton;
	public static final String toastTag = StringDecoder.decode("", "");
	public static final String pageIndexKey = StringDecoder.decode("", "");
	// 子Fra
	public GroupListFra groupListFra;
	public KingdomListFrg kingdomListFrg;
	
	/**
	 * param1 becomes groupId and param2 becomes pageType when onViewCreated reads the arguments
	 * back. A null or empty param1, or the current user's id, selects the own-page load path.
	 */
	public static GroupFra newInstance(String param1, int param2) {
		GroupFra fragment = new GroupFra();
		Bundle args = new Bundle();
		args.putString(StringDecoder.decode("", ""), param1);
		args.putInt(pageIndexKey, param2);
		fragment.setArguments(args);
		return fragment;
	}

	// -------------------------------------- 数据更新 --------------------------------------
	
	@Override
	public void onDataChanged() {
		// First gate: once users and the list have arrived, the groups are split a single time.
		// refreshPending stops the split from repeating on later calls until an event or
		// resetState clears it.
		if (!refreshPending && usersLoaded && listLoaded) {
			splitGroupsByType();
			refreshPending = true;
		}
		// Second gate: the displayed lists are built only when group info, the split and the
		// detail list are all ready, so earlier calls do nothing here.
		if (groupInfoLoaded && refreshPending && detailLoaded) {
			setLoading(false);
			
			// Zero-type groups feed tab 0, while one-type groups become famListCopy for the
			// kingdom tab.
			ArrayList<MyFamInfo> zeroList = buildSortedFamList(zeroTypeGroups);
	
			ArrayList<MyFamInfo> allList = new ArrayList<>();
			
			if (!zeroList.isEmpty()) {
				allList.addAll(zeroList);
				logActionResult((byte) 1);

				// A famType 5 row goes first so pending requests sit above the families.
				// setHeaderVisible strips it again once pending is 0.
				if (pageType == FollowConstants.PageType.ME.ordinal()) {
					if (groupInfo != null && groupInfo.pending > 0) {
						MyFamInfo myFamInfo = new MyFamInfo();
						myFamInfo.famType = 5;
						allList.add(0, myFamInfo);
					}
				}
			} else {
				// hasVisibleGroups also updates the adapter's canJoin flag and refreshes both
				// adapters as a side effect.
				boolean visibility = hasVisibleGroups();
				if (pageType == FollowConstants.PageType.ME.ordinal()
					&& !visibility) {
					// With no families and no visible groups, the ME page gets a single famType 4
					// row carrying groupInfo instead of an empty list.
					MyFamInfo myFamInfo = new MyFamInfo();
					myFamInfo.famType = 4;
					myFamInfo.extra = groupInfo;
					allList.add(myFamInfo);
				}
			}

			this.famList = allList;
			this.famListCopy = buildSortedFamList(oneTypeGroups);
			// ---------- 赋值家族列表 --------
			
			// 根据返回的数据决定是否显示推荐
			if (famList != null && famList.size() == 0) {
				// famList was assigned just above, so it cannot be null here. An empty list
				// switches tab 0 to the recommendation view.
				GroupListFra listFra = groupListFra;
				List<GroupDetailBo> recommendList = detailList;
				listFra.groupRecycler.setVisibility(View.GONE);
				RecyclerView.Adapter listAdapter = listFra.groupAdapter;
				if (listAdapter != null) {
					listAdapter.notifyDataSetChanged();
				}
				if (recommendList != null && recommendList.size() > 0) {
					listFra.setEmptyVisible(false);
					listFra.recommendRecycler.setVisibility(View.VISIBLE);
					// The recommendation list is detailList itself, not a copy. Without
					// recommendAdded, every refresh would push another blank GroupDetailBo to its
					// front.
					if (!listFra.recommendAdded) {
						recommendList.add(0, new GroupDetailBo());
						listFra.recommendAdded = true;
					}
					FamRecommendAdapter recommendAdapter = listFra.recommendAdapter;
					recommendAdapter.groups = recommendList;
					recommendAdapter.notifyDataSetChanged();
				} else {
					listFra.setEmptyVisible(true);
				}
			} else {
				GroupListFra listFra = groupListFra;
				if (listFra != null) {
					ArrayList<MyFamInfo> shownList = famList;
					// A fresh copy is made for the child, and its adapter is pointed at that copy,
					// so the adapter and familyList share one list while famList stays separate.
					listFra.familyList = new ArrayList<>();
					listFra.recommendRecycler.setVisibility(View.GONE);
					listFra.groupRecycler.setVisibility(View.VISIBLE);
					if (shownList != null) {
						listFra.familyList.addAll(shownList);
					}
					NewGroupAdapter listAdapter = listFra.groupAdapter;
					if (listAdapter != null) {
						listAdapter.items = listFra.familyList;
						listAdapter.notifyDataSetChanged();
					}
					// The empty view follows the adapter count. For example, a lone famType 4 row
					// gives a count of 1, so the empty view stays hidden.
					listFra.setEmptyVisible(listFra.groupAdapter.getItemCount() <= 0);
					Fragment parentFragment = listFra.getParentFragment();
					if (parentFragment instanceof GroupFra) {
						View button = ((GroupFra) parentFragment).floatingButton;
						// 悬浮按钮可见时为列表留出底部空间
						if (button != null && button.getVisibility() == View.VISIBLE) {
							ViewGroup groupRecycler = listFra.groupRecycler;
							if (groupRecycler != null) {
								// The 80dp padding keeps the last rows scrollable above the
								// floating button.
								groupRecycler.setPadding(0, 0, 0, DisplayUtils.dpToPx(80f));
							}
							ViewGroup recommendRecycler = listFra.recommendRecycler;
							if (recommendRecycler != null) {
								recommendRecycler.setPadding(0, 0, 0, DisplayUtils.dpToPx(80f));
							}
						}
					}
				}
				// Member loading runs only when famList has at least one row.
				loadFamilyMembers();
			}
			if (kingdomListFrg != null) {
				kingdomListFrg.setFamilies(famListCopy);
			}
			
		}
	}

	/**
	 * Returns true when sent is 1, when sent is 2 with a non-empty label, or when sent is 0 with
	 * limit 1. For example, sent 2 with an empty label gives false. A null groupInfo gives false
	 * without touching the header or the adapters.
	 */
	public final boolean hasVisibleGroups() {
		boolean visibility = false;
		if (groupInfo != null) {
			setHeaderVisible(groupInfo.pending > 0);
			// 刷新列表
			onFamListChanged();

			if (groupInfo.sent == 1
				|| (groupInfo.sent == 2
					&& !TextUtils.isEmpty(groupInfo.label))
				|| (groupInfo.sent == 0 && groupInfo.limit == 1)) {
				visibility = true;
			}
		}
		logStateChange((byte) 1);
		return visibility;
	}

	/**
	 * canJoin mirrors whether requests are pending. When it is false, every famType 5 row is
	 * removed by refilling the same list object, so GroupListFra.familyList and the adapter keep
	 * pointing at identical contents.
	 */
	public final void setHeaderVisible(boolean isHasReqList) {
		if (groupListFra != null && groupListFra.groupAdapter != null) {
			groupListFra.groupAdapter.canJoin = isHasReqList;
			if (!isHasReqList) {
				ArrayList<MyFamInfo> tmpList = new ArrayList<>();
				// 去掉请求列表
				for (int i = 0;i < groupListFra.groupAdapter.items.size();i++) {
					if (groupListFra.groupAdapter.items.get(i).famType != 5) {
						tmpList.add(groupListFra.groupAdapter.items.get(i));
					}
				}
				groupListFra.groupAdapter.items.clear();
				groupListFra.groupAdapter.items.addAll(tmpList);
			}
			groupListFra.groupAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Clears the load gates and cached data so the next load rebuilds from the start. detailLoaded
	 * and famLoaded keep their values.
	 */
	public final void resetState() {
		groupInfoLoaded = false;
		listLoaded = false;
		usersLoaded = false;
		refreshPending = false;
		groupInfo = null;
		if (users != null) {
			users.clear();
		}
		if (allGroupDetails != null) {
			allGroupDetails.clear();
		}
	}
	@Override
	public void onGroupInfoLoaded() {
		// Tab 0 holds GroupListFra, so the button appears only on that tab and only when
		// hasVisibleGroups allows it.
		boolean canApply = hasVisibleGroups();

		int tabPos = viewPager.getCurrentItem();
		if (floatingButton != null) {
			floatingButton.setVisibility(canApply && tabPos == 0 ? View.VISIBLE : View.GONE);
		}
	}

	/** Reloads the group list (GroupEventHandler, after a change the list was marked for, as onResume does). */
	public void bindFams() {
		loadUserList();
	}

	// 列表变化，通知adapter刷新
	@Override
	public void onFamListChanged() {
		if (groupListFra != null && groupListFra.groupAdapter != null) {
			groupListFra.groupAdapter.notifyDataSetChanged();
		}
		if (kingdomListFrg != null && kingdomListFrg.adapter != null) {
			kingdomListFrg.adapter.notifyDataSetChanged();
		}
	}
	
	// --------------------------------------  事件处理 --------------------------------------
	
	public NewGroupAdapter.GroupActionListener itemListener = new NewGroupAdapter.GroupActionListener() {
		@Override
		public void onGroupClick(GroupDetailBo userInfo) {
			handleGroupClick(GroupFra.this, userInfo);
		}

		@Override
		public void onInviteClick(MyFamInfo famInfo) {
			handleFamInfoClick(GroupFra.this, famInfo);
		}

		@Override
		public void onGroupLongClick(GroupDetailBo userInfo) {
			handleGroupAction(GroupFra.this, userInfo);
		}
	};
	
	/**
	 * Setting famLoaded makes onResume reload the user list after the opened screen returns. A
	 * negative joinCount while viewing another user's page opens the detail screen instead of
	 * chat.
	 */
	public static void handleGroupClick(GroupFra host, GroupDetailBo userInfo) {
		if (!host.isActivityAlive()) {
			return;
		}
		host.famLoaded = true;
		if (userInfo.joinCount < 0
			&& host.groupId != null && !TextUtils.isEmpty(host.groupId)
			&& !host.groupId.equals(UserManager.instance.getUserId())) {
			GroupDetailActivity.start(host.hostActivity, userInfo.getUserInfo().userId, 1);
			return;
		}
		// The row's UserInfo is filled with rank, group level and notice before chat starts with
		// request code 201.
		UserInfo us = userInfo.getUserInfo();
		us.followCount = 4;
		us.credit = userInfo.rank;
		us.fansCount = userInfo.groupLevel;
		us.region = userInfo.groupNotice;
		ChatActivity.startChatForResult(host.getActivity(), 201, us, 3, false);
		logActionResult((byte) 2);
	}
	
	/**
	 * Once the activity is alive, a long press opens the detail screen in mode 5 and marks the
	 * list for reload on resume.
	 */
	public static void handleGroupAction(GroupFra host, GroupDetailBo userInfo) {
		if (!host.isActivityAlive()) {
			return;
		}
		host.famLoaded = true;
		GroupDetailActivity.start(host.hostActivity, userInfo.getUserInfo().userId, 5);
		String tableName = StringDecoder.decode("", "");
		ContentValues values = new ContentValues();
		String colName = StringDecoder.decode("", "");
		values.put(colName, (byte) 2);
	}
	
	public static void handleFamInfoClick(GroupFra host, MyFamInfo famInfo) {
		// A pageSize of 500 hides the row and shows a toast, with no dialog or request.
		if (famInfo.groupInfo.pageSize == 500) {
			famInfo.visible = false;
			host.onFamListChanged();
			String content = ResourceHelper.getInstance().getString(R.string.bboonn);
			ToastCompat.showToast(AppRuntime.application, content, Toast.LENGTH_SHORT);
			return;
		}
		
		Application application = AppRuntime.application;
		// When offline, only a debug log is written and no dialog opens.
		if (!NetworkUtil.isConnected()) {
			final String message = StringDecoder.decode("", "");
			AppLog.logDebug(toastTag, message);
			return;
		}
		
		final FragmentActivity context = host.getActivity();
		// The confirm button receives GroupFamRequest through its listener, while cancel only
		// dismisses the dialog.
		final GroupFamRequest handler = new GroupFamRequest(host, famInfo);
		
		final SafeDialog dialog = new SafeDialog(context, R.style.kkrr);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.ppbb);
		dialog.setCancelable(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		lp.x = 0;
		lp.y = 0;
		// The dialog is centred at a fixed 303dp width, and its height wraps the text.
		lp.width = DisplayUtils.dpToPx(303f);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		
		LMTextView mTvContent = dialog.findViewById(R.id.jjjjss);
		TextView tvSure = dialog.findViewById(R.id.jjhhnn);
		TextView tvCancel = dialog.findViewById(R.id.jjddii);
		final String content = ResourceHelper.getInstance().getFormattedString(R.string.iiccvv, famInfo.groupInfo.userInfo.account);
		mTvContent.setAppText(content);
		tvCancel.setOnClickListener(new DismissClickListener4(dialog));
		tvSure.setOnClickListener(new PositiveDismissClickListener(dialog, handler));
		
		dialog.show();
	}
	
	// --------------------------------------  Lifecycle --------------------------------------
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so the event methods below keep running while the
		// view is destroyed and recreated.
		EventDispatcher.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Reusing rootView returns the same view tree whenever the view is recreated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.aabbff, container, false);
		}
		
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		resetState();
		EventDispatcher.getDefault().unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// resetState here makes a recreated view start with closed gates.
		resetState();
	}

	public void onEventMainThread(GroupStub event) {
		// Reopens the group-info and list gates but keeps usersLoaded and detailLoaded. Only
		// device info and family info are fetched again before onDataChanged rebuilds.
		groupInfoLoaded = false;
		refreshPending = false;
		listLoaded = false;
		GroupMessageSender groupSvrHandler = new GroupMessageSender(this);
		DeviceInfoRequest infoRequest = new DeviceInfoRequest(groupSvrHandler);
		HttpManager.getInstance().send(infoRequest);
		loadFamInfo();
	}
	
	public void onEventMainThread(GroupPlaceholder event) {
		// A lighter refresh: only family info is fetched again, and groupInfoLoaded stays set.
		refreshPending = false;
		listLoaded = false;
		loadFamInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// famLoaded is set by the row handlers, so returning from chat or detail reloads the user
		// list once.
		if (famLoaded) {
			famLoaded = false;
			loadUserList();
		}
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			groupId = bundle.getString(StringDecoder.decode("", ""));
			pageType = bundle.getInt(pageIndexKey);
		}
		
		tabLayout = rootView.findViewById(R.id.cciioo);
		viewPager = rootView.findViewById(R.id.jjxxss);
		// Swiping is turned off, so tabs switch only through the indicator.
		viewPager.setPagingEnabled(false);
		floatingButton = rootView.findViewById(R.id.aassbb);
		progressBar = rootView.findViewById(R.id.gglluu);
		
		floatingButton.setOnClickListener(new GroupClickListener(this));

		// 标题列表
		ArrayList<String> tabTitleList = new ArrayList<>();
		String kingdom = ResourceHelper.getInstance().getString(R.string.ccjjpp);
		tabTitleList.add(kingdom);
		String my = ResourceHelper.getInstance().getString(R.string.ffpprr);
		tabTitleList.add(my);
		// 子Fra
		ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
		
		// 添加我的家族
		int type = FollowConstants.PageKind.FAMILY.ordinal();
		// famList and famListCopy only seed the children. onDataChanged later replaces the
		// children's lists directly.
		ArrayList<MyFamInfo> familyList = famList;
		GroupListFra groupFra = new GroupListFra();
		Bundle args = new Bundle();
		args.putInt(GroupListFra.pageTypeKey, type);
		args.putParcelableArrayList(GroupListFra.familyListKey, familyList);
		groupFra.setArguments(args);
		groupListFra = groupFra;
		// Row actions from the child reach handleGroupClick, handleFamInfoClick and
		// handleGroupAction through this listener.
		groupListFra.itemListener = itemListener;
		fragmentArrayList.add(groupFra);
		// 添加王国家族
		ArrayList<MyFamInfo> kingdoms = famListCopy;
		KingdomListFrg kFra = new KingdomListFrg();
		Bundle kargs = new Bundle();
		kargs.putParcelableArrayList(KingdomListFrg.LIST_KEY, kingdoms);
		kFra.setArguments(kargs);
		kingdomListFrg = kFra;
		fragmentArrayList.add(kFra);
		// adapter
		GroupPagerAdapter adapter = new GroupPagerAdapter(getChildFragmentManager(), 
				tabTitleList, fragmentArrayList, null);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new PageChangeListener(this));
		
		tabLayout.setViewPager(viewPager);
		
		setLoading(true);
		
		// Own page: fetch device info, family info, the detail list and the users. Another user's
		// page: the user, detail and group-info gates are opened up front, so onDataChanged waits
		// only on the list.
		if (groupId == null || TextUtils.isEmpty(groupId) 
			|| groupId.equals(UserManager.instance.getUserId())) {
			GroupMessageSender groupSvrHandler = new GroupMessageSender(this);
			DeviceInfoRequest infoRequest = new DeviceInfoRequest(groupSvrHandler);
			HttpManager.getInstance().send(infoRequest);
			loadFamInfo();
			// Example: a null or empty groupId falls back to the current user's id.
			String targetId = groupId != null && !TextUtils.isEmpty(groupId) ? groupId : UserManager.instance.getUserId();
			GroupMemberSender mDetailListSvrHandler = new GroupMemberSender(this);
			GroupDetailListRequest detailListRequest = new GroupDetailListRequest(targetId, mDetailListSvrHandler);
			HttpManager.getInstance().send(detailListRequest);
			
			loadUserList();
		} else {
			groupInfoLoaded = true;
			detailLoaded = true;
			usersLoaded = true;
			loadFamInfo();
		}
	}
	
	/**
	 * titles and fragments must be the same length, because getCount counts titles while getItem
	 * indexes fragments.
	 */
	public static class GroupPagerAdapter extends FragmentPagerAdapter {
	    public List<String> titles;
		public List<Fragment> fragments;

	    public GroupPagerAdapter(FragmentManager fm, List list, List data, GroupClickListener clickListener) {
	        super(fm);
	        this.titles = list;
			this.fragments = data;
	    }

	    @Override
	    public int getCount() {
	        return titles.size();
	    }

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
	    public CharSequence getPageTitle(int position) {
	        return titles.get(position);
	    }
	}

	public static void logStateChange(byte v) {
		String tableName = StringDecoder.decode("", "");
		ContentValues values = new ContentValues();
		String colName = StringDecoder.decode("", "");
		values.put(colName, v);
	}

	public static void logActionResult(byte v) {
		String tableName = StringDecoder.decode("", "");
		ContentValues values = new ContentValues();
		String colName = StringDecoder.decode("", "");
		values.put(colName, v);
	}
}

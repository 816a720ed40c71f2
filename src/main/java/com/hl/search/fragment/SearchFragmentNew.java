/*
 * Runs a search screen where typed text is trimmed and URL-encoded, then fetched through
 * RequestHelper.fetchTopics after a 200 ms delay on the main-thread handler. Each text change
 * resets the paging fields, cancels the pending task and clears the list. Replies arrive on
 * uiHandler4 as message 201, which drops any reply whose encoded label no longer equals
 * encodedKeyword before it fills the FollowListAdapter. An empty query shows the recommendation
 * list or the child data fragment. onCreateView must run first, since the watcher, handler and
 * click paths all use the views it binds.
 */
package com.hl.search.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.livelist.SearchActivity;

import app.net3.RequestHelper;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.friends.RecommendFriendsView;

import app.pulltorefresh.PullToRefresh;
import app.pulltorefresh.PullRefreshLayout;

import app.util2.ResourceUtil;
import app.util2.Analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.user.list.FollowItem;

import app.widget5.SwipeLayout;
import app.widget5.BitmapSafeImageView;
import app.widget5.KeyboardVisibilityWatcher;

import app.search.listeners.SearchNewCallbackListener;
import app.search.listeners.SearchNewClickListener;
import app.search.listeners.SearchNewNetworkStateListener;
import app.search.listeners.SearchNewFocusChangeListener;
import app.search.listeners.SearchNewEditorActionListener;
import app.search.listeners.SearchNewToggleListener;
import app.search.listeners.SearchFragmentNewSaveListener;
import app.search.listeners.SearchListCallback;
import app.search.listeners.SearchKeyboardCallback;

import app.util6.StringCodec;

import app.text.TextCodec;

import app.follow4.FollowListAdapter;

import app.pulltorefresh.LoadingLayoutProxy;

public class SearchFragmentNew extends BaseFra implements View.OnClickListener {
	public View maskView;
	public EditText searchInput;
	public BitmapSafeImageView clearButton;
	public View backButton;
	public RecommendFriendsView recommendView;
	/**
	 * keyword keeps the raw input, while encodedKeyword is the trimmed, URL-encoded form that
	 * identifies the live query and is compared with every reply.
	 */
	public String keyword, encodedKeyword;
	public PullRefreshLayout refreshListView;
	public View emptyHintView, loadingView;
	public View focusView;
	public static final int DEFAULT_MODE;
	/**
	 * Starts at 1, is reset to 1 on each text change, and goes up only after an accepted reply
	 * that is not an empty first page.
	 */
	public int pageIndex = 1;
	/**
	 * Set to 1 on each text change; when it is 2, the result handler keeps existing rows and
	 * passes true to updateItems.
	 */
	public int searchType = 1;
	/**
	 * The delayed request still waiting on uiHandler4; its keyword lets afterTextChanged skip
	 * re-posting an identical query.
	 */
	public SearchTask currentSearchTask;
	public FollowListAdapter searchAdapter;

	public boolean hasMore = false;
	/**
	 * Decides whether clearing the text brings recommendView back, and whether the back button
	 * moves focus or shows the data fragment.
	 */
	public boolean showRecommend = false;
	public KeyboardVisibilityWatcher keyboardWatcher;

	public SearchDataFragmentV2New searchDataFragment; // 搜索空关键字时的数据内容
	public boolean hasLoggedSearch = false; // 是否已上报过搜索日志

	static {
		DEFAULT_MODE = 0;
		StringCodec.decode("", "");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.bbtt, container, false);
		maskView = contentView.findViewById(R.id.bbttii);
		RelativeLayout header = contentView.findViewById(R.id.hheeqq);

		setBackVisible(true);

		maskView.setOnClickListener(new SearchNewClickListener(this));
		SwipeLayout swipeLayout = contentView.findViewById(R.id.hheenn);
		swipeLayout.setmOnScrollSearch(new SearchNewNetworkStateListener(this));
		swipeLayout.setOnClickListener(this);

		backButton = contentView.findViewById(R.id.hhddbb);
		backButton.setOnClickListener(this);
		clearButton = contentView.findViewById(R.id.hhddii);
		clearButton.setOnClickListener(this);
		searchInput = contentView.findViewById(R.id.hhddff); // 搜索框
		searchInput.setOnFocusChangeListener(new SearchNewFocusChangeListener(this));
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) header.getLayoutParams();
		params.topMargin = ResourceUtil.getResourceIdentifier();
		searchInput.setOnEditorActionListener(new SearchNewEditorActionListener(this));

		searchInput.addTextChangedListener(searchTextWatcher);
		emptyHintView = contentView.findViewById(R.id.hheeii);
		loadingView = contentView.findViewById(R.id.hheeee);

		refreshListView = contentView.findViewById(R.id.hheebb);
		// All pull labels and the loading drawable are blanked, so the refresh header shows no
		// text or icon.
		LoadingLayoutProxy refreshLabels = refreshListView.getLabelLayout(true, false);
		refreshLabels.setPullLabel("");
		refreshLabels.setLastUpdatedLabel("");
		refreshLabels.setRefreshingLabel("");
		refreshLabels.setLoadingDrawable(null);
		refreshLabels.applyReleaseLabel("");
		this.searchAdapter = new FollowListAdapter(hostActivity, 0);
		searchAdapter.listener = new SearchNewToggleListener(this);
		refreshListView.setAdapter(searchAdapter);
		// Pulling is allowed at both ends; the result handler switches it to DISABLED when the
		// first page comes back empty.
		refreshListView.setMode(PullToRefresh.Mode.BOTH);

		refreshListView.setOnListViewScrollListener(new SearchFragmentNewSaveListener(this));

		refreshListView.setOnRefreshListener(new SearchListCallback(this));
		focusView = contentView.findViewById(R.id.hheemm);
		// 设置键盘是否显示的回调接口
		recommendView = contentView.findViewById(R.id.hhddmm); // 推荐列表
		// Attached to the host activity here and detached in onDestroy.
		keyboardWatcher = KeyboardVisibilityWatcher.attach(hostActivity, new SearchKeyboardCallback(this));
		dismissLoading();
		recommendView.getRecommendFriends();
		recommendView.setGoOutLitener(new SearchNewCallbackListener(this));
		// Recommendations are requested at once but stay hidden until the input is cleared.
		recommendView.setVisibility(View.GONE);
		// 创建数据fra
		searchDataFragment = new SearchDataFragmentV2New();
		// commitAllowingStateLoss lets the add go through even if the host state was already
		// saved.
		getChildFragmentManager().beginTransaction().add(R.id.hhddgg, searchDataFragment, StringCodec.decode("", ""))
				.commitAllowingStateLoss();
		return contentView;
	}

	/**
	 * keyword is mutable because afterTextChanged compares it to the new query and can overwrite
	 * it.
	 */
	public static abstract class SearchTask implements Runnable{
		public String keyword;

		public SearchTask(String key) {
			keyword = key;
		}
	}

	public Handler uiHandler4 = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 201 is handled; arg1 == 1 takes the reply path, and any other value
			// takes the failure branch at the end.
			if (msg.what == 201) {
				refreshListView.stopRefreshing();
				setLoadingVisible(SearchFragmentNew.this, false);
				if (msg.arg1 == 1) {
					List<RequestHelper.Detail> newItems = null;
					Object result = msg.obj;
					RequestHelper.HomeData ret = null;
					String key = "";
					// A null result is treated as an empty list with an empty key, so it is
					// accepted only while encodedKeyword is also empty.
					if (result == null) {
						newItems = new ArrayList<RequestHelper.Detail>();
						key = "";
					} else {
						ret = (RequestHelper.HomeData) result;
						// The reply is used only when total is exactly 1 and users is non-null;
						// otherwise it becomes an empty list with an empty key.
						if (ret == null || ret.total != 1 || (newItems = ret.users) == null) {
							key = "";
							newItems = new ArrayList<RequestHelper.Detail>();
						} else {
							try {
								// The label is encoded the same way as encodedKeyword, so the two
								// are compared in the same form.
								key = URLEncoder.encode(ret.label, StringCodec.decode("", ""));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								key = "";
							}
						}
					}

					// Drops stale replies, for example a reply labelled "ab" that arrives after
					// the input became "abc", because "ab" != "abc".
					if (!TextUtils.equals(key, encodedKeyword)) {
						return;
					}

					refreshListView.setMode(PullToRefresh.Mode.BOTH);
					if (ret != null && ret.total == 1) {
						// An empty first page disables paging; otherwise the next page is queued,
						// so 5 items on page 1 give hasMore true and pageIndex 2.
						if (pageIndex == 1 && newItems.isEmpty()) {
							hasMore = false;
							refreshListView.setMode(PullToRefresh.Mode.DISABLED);
						} else {
							hasMore = true;
							++pageIndex;
						}
					} else {
						hasMore = false;
					}

					// In mode 2 the rows are appended, so the list is not cleared and the empty
					// hint stays hidden.
					if (searchType == 2) {
						setEmptyHintVisible(false);
					} else {
						searchAdapter.clearItems();
						if (!TextUtils.isEmpty(encodedKeyword)) {
							// The hint and events 401 (no items) or 402 (items) fire only for a
							// non-empty query.
							setEmptyHintVisible(newItems.size() == 0);
							if (newItems.size() == 0) {
								Analytics.reportEvent(401);
							} else {
								Analytics.reportEvent(402);
							}
						}
						StringCodec.decode("", "");
						ContentValues contentValues = new ContentValues();
						String columnKey = StringCodec.decode("", "");
						String s = encodedKeyword;
						s = (s != null) ? s : "";
						contentValues.put(columnKey, !TextUtils.isEmpty(s) ? s.replace(TextCodec.decode("", ""), TextCodec.decode("", "")) : s);
					}

					if (!TextUtils.isEmpty(encodedKeyword)) {
						// Passing true in mode 2 tells the adapter this call belongs to mode 2; an
						// empty query never fills the list.
						searchAdapter.updateItems(newItems, encodedKeyword, searchType == 2);
					}
				} else if (searchType != 2) {
					if (!TextUtils.isEmpty(encodedKeyword)) {
						setEmptyHintVisible(true);
					}
					searchAdapter.clearItems();
				}
			}
		}
	};

	/**
	 * Each call also resets the hint text to the same string resource.
	 */
	public final void setEmptyHintVisible(boolean visible) {
		emptyHintView.setVisibility(visible ? View.VISIBLE : View.GONE);
		LMTextView emptyTextView = (LMTextView) emptyHintView.findViewById(R.id.hheejj);
		emptyTextView.setText(R.string.hhggjj);
	}

	public static void setLoadingVisible(SearchFragmentNew searchFragment, boolean visible) {
		searchFragment.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	// 关闭宿主搜索页面
	public static void finishHostActivity(SearchFragmentNew searchFragment) {
		// Acts only when the host is a SearchActivity: it finishes the activity, sets the exit
		// animation, then runs any pending action the activity holds.
		Activity activity = searchFragment.hostActivity;
		if (activity instanceof SearchActivity) {
			SearchActivity searchActivity = (SearchActivity) activity;
			searchActivity.finish();
			searchActivity.overridePendingTransition(R.anim.ddvv, R.anim.eebb);
			if (searchActivity.hasPendingAction()) {
				searchActivity.runPendingAction();
			}
		}
	}

	public TextWatcher searchTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
			// Paging state is reset first, so if encoding throws, encodedKeyword stays empty and
			// no request is posted.
			encodedKeyword = "";
			searchType = 1;
			pageIndex = 1;
			hasMore = false;
			if (s != null) {
				try {
					StringCodec.decode("", "");
					StringCodec.decode("", "");
					s.toString();
					keyword = s.toString();
					// Only the encoded form is trimmed, so "  ab " gives keyword "  ab " but
					// encodedKeyword "ab".
					encodedKeyword = URLEncoder.encode(s.toString().trim(), StringCodec.decode("", ""));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				if (s.length() > 0) {
					recommendView.setVisibility(View.GONE);
				} else if (showRecommend) {
					recommendView.setVisibility(View.VISIBLE);
				}
			} else {
				backButton.setVisibility(View.GONE);
				recommendView.setVisibility(View.VISIBLE);
			}

			// If the same query is already pending, nothing changes; otherwise the old task is
			// removed, so only the last text within 200 ms sends a request.
			if (currentSearchTask != null) {
				if (TextUtils.equals(currentSearchTask.keyword, encodedKeyword)) {
					return;
				} else {
					uiHandler4.removeCallbacks(currentSearchTask);
				}
			}

			// Visibility follows the raw text, so an input of only spaces shows the list and clear
			// button even though its encoded query is empty and no request is sent.
			if (!TextUtils.isEmpty(keyword) && keyword.length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
				refreshListView.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.INVISIBLE);
				refreshListView.setVisibility(View.GONE);
			}
			setEmptyHintVisible(false);
			searchAdapter.clearItems();
			// For an empty query no task is posted; the old task's keyword becomes empty, so a
			// later empty text returns early at the duplicate check.
			if (TextUtils.isEmpty(encodedKeyword)) {
				setLoadingVisible(SearchFragmentNew.this, false);
				if (currentSearchTask != null) {
					currentSearchTask.keyword = encodedKeyword;
				}
			} else {
				setLoadingVisible(SearchFragmentNew.this, true);
				currentSearchTask = new SearchTask(encodedKeyword) {
					@Override
					public void run() {
						// At run time this reads the fields keyword and pageIndex, not the task's
						// own keyword, and asks for 20 items.
						RequestHelper.fetchTopics(1, keyword, pageIndex, 20,
							new SearchFragmentNewSaveListener(SearchFragmentNew.this));
						if (!hasLoggedSearch) {
							StringCodec.decode("", "");
							ContentValues values = new ContentValues();
							hasLoggedSearch = true;
						}
					}
				};
				// The 200 ms delay debounces typing; each keystroke cancels and re-posts the task.
				uiHandler4.postDelayed(currentSearchTask, 200);
			}
		}
	};

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		// Back clears the input, which triggers the watcher, then either moves focus to focusView
		// or brings back the data fragment and hides the back button.
		if (vid == R.id.hhddbb) {
			searchInput.setText("");
			if (showRecommend) {
				focusView.requestFocus();
			} else {
				showDataFragment();
				backButton.setVisibility(View.GONE);
				setBackVisible(true);
			}
			setEmptyHintVisible(false);
			hideKeyboard();
		} else if (vid == R.id.hhddii) {
			setEmptyHintVisible(false);
			searchInput.setText("");
			try {
				InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(StringCodec.decode("", ""));
				imm.showSoftInput(searchInput, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			recommendView.setVisibility(View.VISIBLE);
		} else if (vid == R.id.hheebb) {
			hideKeyboard();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The adapter is null until onCreateView has run, so it is refreshed only when it exists.
		if (searchAdapter != null) {
			searchAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s40.g_2.c().o(this);
	}

	public void hideKeyboard() {
		try {
			InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(StringCodec.decode("", ""));
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onDestroy() {
		super.onDestroy();
		try {
			if (keyboardWatcher != null) {
				keyboardWatcher.detach();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Removes this screen's key from the shared HomePageDataMgr maps and tab data, so its
		// cached results do not outlive the fragment.
		HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
		String dataKey = StringCodec.decode("", "");
		dataMgr.dataMap.remove(dataKey);
		dataMgr.pageMap.remove(dataKey);
		dataMgr.removeTabData(dataKey);
		s40.g_2.c().q(this);
	}

	/**
	 * Follow-state events update the matching row in the result adapter; a null event is ignored.
	 */
	public void onEventMainThread(FollowItem evnet) {
		if (evnet != null) {
			searchAdapter.updateFollowState(evnet);
		}
	}

	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		StringCodec.decode("", "");
		StringCodec.decode("", "");

		// userVisible follows onHiddenChanged, so it is the inverse of hidden.
		userVisible = !hidden;
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}

	public final void showDataFragment() {
		// searchDataFragment exists only after onCreateView, hence the null check here and in
		// hideDataFragment.
		if (searchDataFragment != null) {
			getChildFragmentManager().beginTransaction()
					.show(searchDataFragment).commitAllowingStateLoss();
		}
	}

	public static void hideDataFragment(SearchFragmentNew searchFragment) {
		if (searchFragment.searchDataFragment != null) {
			searchFragment.getChildFragmentManager().beginTransaction()
					.hide(searchFragment.searchDataFragment).commitAllowingStateLoss();
		}
	}

	public final void setBackVisible(boolean isTrue) {
		// The mask is shown only when asked for and when the host is a SearchActivity; any other
		// host hides it.
		if (isTrue && hostActivity instanceof SearchActivity) {
			maskView.setVisibility(View.VISIBLE);
		} else {
			maskView.setVisibility(View.GONE);
		}
	}


}

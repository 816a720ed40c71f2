/*
 * Search screen that looks up users as the query is typed and shows the matches in a
 * pull-to-refresh list. Each text change resets paging state and URL-encodes the trimmed text into
 * keyword. It then posts a SearchTask on handler after 200 ms, replacing any task still pending.
 * The task calls RequestHelper.fetchTopics with its query and the current pageIndex. Handler
 * messages with what 201 carry the result; the handler drops results whose encoded label differs
 * from keyword, then updates pageIndex, hasMore, the pull mode, the empty view and the adapter.
 * keyword, pageIndex, loadMode and hasMore are shared between the watcher, the task and the
 * handler.
 */
package com.hl.search.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.util6.StringCodec;
import app.follow4.FollowListAdapter;
import app.net3.RequestHelper;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.search.listeners.ChatSearchEditorActionListener;
import app.search.listeners.ChatSearchFocusListener;
import app.search.listeners.ChatSearchItemClickListener;
import app.search.listeners.ChatSearchKeyboardListener;
import app.search.listeners.ChatSearchListLoadListener;
import app.search.listeners.ChatSearchLoggingTouchListener;
import app.search.listeners.ChatSearchRefreshListener;
import app.search.listeners.ChatSearchSaveListener;
import app.search.listeners.ChatSearchScrollListener;
import app.search.listeners.ChatSearchTouchDismissListener;
import app.search.listeners.ChatSearchTouchListener;
import util.strings.StringDecoder;
import app.user.list.FollowItem;
import app.util2.Analytics;
import app.pulltorefresh.LoadingLayoutProxy;
import app.widget5.BitmapSafeImageView;
import app.widget5.EmptyView;
import app.widget5.KeyboardVisibilityWatcher;
import app.widget5.SwipeLayout;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.BaseFra;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChatSearchFragment extends BaseFra implements View.OnClickListener
{
	public FrameLayout overlayLayout;//浮层透明
	public SwipeLayout scrollSearchView;//搜索布局
	public View backButton;//返回button
	public BitmapSafeImageView clearButton;
	public EditText searchInput;//用户输入框
	public EmptyView emptyView;//空布局
	public View loadingView;//loading
	public PullRefreshLayout resultListView;//预搜索列表
	public FollowListAdapter resultAdapter;

	/**
	 * Attached in onCreateView and detached in onDestroy.
	 */
	public KeyboardVisibilityWatcher loader;

	/**
	 * Trimmed, URL-encoded query, or empty when the input is empty or encoding fails; compared
	 * with SearchTask.query and with each result's encoded label.
	 */
	public String keyword;
	/**
	 * Untrimmed, unencoded input text, used only to decide whether the clear button and the list
	 * are shown.
	 */
	public String rawKeyword;

	/**
	 * Next page to request: 1 after every text change, and incremented by the handler when a page
	 * is accepted.
	 */
	public int pageIndex = 1;

	public static final int DEFAULT_FLAG = 0;

	/**
	 * Set after the first search task runs and not reset anywhere in this class.
	 */
	public boolean searchReported = false;

	static
	{
		StringDecoder.decode("", "");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		s40.g_2.c().o(this);
	}


	/**
	 * The watcher sets this to 1; the handler treats 2 as a load-more that appends to the list
	 * instead of replacing it.
	 */
	public int loadMode = 1;

	public boolean hasMore = false;
	/**
	 * 创建视图
	 */
	@Override
	@Nullable
	public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.aawwcc, container, false);
		contentView = view;
		// The overlay lives in the parent fragment's view, so this fragment must be hosted by a
		// parent fragment whose view already exists.
		overlayLayout = (FrameLayout) getParentFragment().getView().findViewById(R.id.hhddee);
		LinearLayout topBar = (LinearLayout) view.findViewById(R.id.eeqqnn);

		scrollSearchView = (SwipeLayout) view.findViewById(R.id.hheenn);
		scrollSearchView.setmOnScrollSearch(new ChatSearchScrollListener(this));
		scrollSearchView.setOnClickListener(this);

		backButton = view.findViewById(R.id.hhddbb);
		backButton.setOnClickListener(this);

		clearButton = (BitmapSafeImageView) view.findViewById(R.id.hhddii);
		clearButton.setOnClickListener(this);

		searchInput = (EditText) view.findViewById(R.id.hhddff);
		searchInput.setOnFocusChangeListener(new ChatSearchFocusListener(this));
		searchInput.setOnEditorActionListener(new ChatSearchEditorActionListener(this));
		searchInput.addTextChangedListener(textWatcher);

		emptyView = (EmptyView) view.findViewById(R.id.hheeii);

		loadingView = view.findViewById(R.id.hheeee);

		resultListView = (PullRefreshLayout) view.findViewById(R.id.hheebb);
		// All labels and the drawable are blanked, so the pull header shows only its motion and no
		// text.
		LoadingLayoutProxy loadingLayout = resultListView.getLoadingLayout(true, false);
		loadingLayout.setPullLabel("");
		loadingLayout.setLastUpdatedLabel("");
		loadingLayout.setRefreshingLabel("");
		loadingLayout.setLoadingDrawable(null);
		loadingLayout.applyReleaseLabel("");

		resultListView.setOnTouchListener(new ChatSearchLoggingTouchListener(this));
		scrollSearchView.setOnTouchListener(new ChatSearchTouchDismissListener(this));


		emptyView.setOnTouchListener(new ChatSearchTouchListener(this));

		resultListView.setOnItemClickListener(new ChatSearchItemClickListener(this));


		FollowListAdapter followListAdapter = new FollowListAdapter(hostActivity, 0);
		followListAdapter.listener = new ChatSearchRefreshListener(this);
		resultAdapter = followListAdapter;
		resultListView.setAdapter(resultAdapter);
		// Both pull directions start enabled; the handler switches to DISABLED when the first page
		// comes back empty.
		resultListView.setMode(PullToRefresh.Mode.BOTH);

		resultListView.setOnListViewScrollListener(new ChatSearchSaveListener(this));
		resultListView.setOnRefreshListener(new ChatSearchListLoadListener(this));

		//设置键盘监听
		loader = KeyboardVisibilityWatcher.attach(hostActivity, new ChatSearchKeyboardListener(this));

		// The loading indicator starts hidden until the watcher posts a search.
		dismissLoading();

		return contentView;
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		
		// userVisible follows the hidden flag, so it is false while the fragment is hidden.
		userVisible = !hidden;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		if (resultAdapter != null)
		{
			resultAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// A failure while detaching is only logged, so the data-manager cleanup below still runs.
		try
		{
			if (loader != null)
			{
				loader.detach();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// 移除该页面在数据管理器中的记录
		HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
		// Drops this page's entries from both maps and clears its pending request in the shared
		// HomePageDataMgr, so nothing keyed to it outlives the fragment.
		String pageKey = StringDecoder.decode("", "");
		dataMgr.requestMap.remove(pageKey);
		dataMgr.resultMap.remove(pageKey);
		dataMgr.clearRequest(pageKey);
		s40.g_2.c().q(this);
	}



	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.hhddbb)
		{
			// Clearing the text fires textWatcher, which resets keyword and paging and cancels a
			// pending search whose query differs.
			resultAdapter.clearItems();
			searchInput.setText("");

			showEmptyState(false);
			hideKeyboard();
			if (overlayLayout != null)
			{
				overlayLayout.setVisibility(View.GONE);
			}
		}
		else if (id == R.id.hhddii)
		{
			// Clear empties the query but keeps the screen open and brings the keyboard back for
			// new input.
			showEmptyState(false);
			searchInput.setText("");
			showKeyboard();
		}
		else if (id == R.id.hheebb)
		{
			hideKeyboard();
		}
	}

	public void onEventMainThread(FollowItem evn)
	{
		// Null events are ignored; otherwise the adapter updates the matching row's follow state.
		if (evn != null)
		{
			resultAdapter.updateFollowState(evn);
		}
	}
	
	public void hideKeyboard()
	{
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		

		// Any failure to look up the input service or hide the keyboard is logged and ignored.
		try
		{
			InputMethodManager imm = (InputMethodManager) hostActivity
					.getSystemService(StringDecoder.decode("", ""));
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}	
	
	
	public void showKeyboard()
	{
		try
		{
			InputMethodManager imm = (InputMethodManager) hostActivity
					.getSystemService(StringDecoder.decode("", ""));
			// SHOW_FORCED asks for the keyboard even when the input did not get it from a user
			// action.
			imm.showSoftInput(searchInput, InputMethodManager.SHOW_FORCED);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 设置加载loading
	 */
	public static void setLoadingVisible(ChatSearchFragment viewloading, boolean visiable)
	{
		int visiableCode;
		if (visiable)
		{
			visiableCode = View.VISIBLE;
		}
		else
		{
			visiableCode = View.GONE;
		}

		// GONE rather than INVISIBLE, so a hidden loading view takes no layout space.
		viewloading.loadingView.setVisibility(visiableCode);

	}

	public final void showEmptyState(boolean isEmpty)
	{
		int visible;

		if (isEmpty)
		{
			visible = View.VISIBLE;
		}
		else
		{
			visible = View.GONE;
		}

		// The text is reset to the same string resource each time, whatever isEmpty is.
		emptyView.setVisibility(visible);

		emptyView.setText(R.string.hhggjj);
	}



	/**
	 * query is mutable so the watcher can mark a cancelled task as empty; it is compared with each
	 * new keyword to skip duplicate searches.
	 */
	public abstract static class SearchTask implements Runnable
	{
		public String query;

		public SearchTask(String query)
		{
			this.query = query;
		}
	}

	public SearchTask searchTask;
	/**
	 * Created without an explicit Looper, so messages and posted tasks run on the thread that
	 * constructs the fragment.
	 */
	public Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg.what == 201)
			{
				// Refresh and loading are stopped for every 201 message, before the stale-result
				// check below.
				resultListView.finishRefresh();
				setLoadingVisible(ChatSearchFragment.this, false);

				if (msg.arg1 == 1)
				{
					RequestHelper.HomeData homeData = null;
					List<RequestHelper.Detail> userItemList;
					String query = "";

					if (msg.obj != null)
					{
						homeData = (RequestHelper.HomeData) msg.obj;

						// Users are taken only when total is 1 and the list is non-null; the label
						// is URL-encoded in the same way as keyword so the two can be compared.
						// Example: with keyword "ab" and total 0, query stays "", does not equal
						// "ab", and the message is dropped.
						if (homeData != null && homeData.total == 1
                                && null!= homeData.users)
						{
							userItemList = homeData.users;
							try
							{
								query = URLEncoder.encode(homeData.label, StringDecoder.decode("", ""));
							}
							catch (UnsupportedEncodingException e)
							{
								e.printStackTrace();
								query = "";
							}
						}
						else
						{
							userItemList = new ArrayList<RequestHelper.Detail>();
						}
					}
					else
					{
						userItemList = new ArrayList<RequestHelper.Detail>();
					}

					//返回的searchToken 和 当前的searchToken 不相同就直接返回（摒弃不一致的请求结果）
					if(!TextUtils.equals(query,keyword))
						return;

					// Reached only when the result's label matches the current keyword.
					resultListView.setMode(PullToRefresh.Mode.BOTH);
					// Example: page 1 with no users sets hasMore false and disables pulling; page
					// 1 with five users sets hasMore true and pageIndex 2. Any later page, even an
					// empty one, also advances pageIndex.
					if (homeData != null && homeData.total == 1)
					{
						if (pageIndex == 1 && userItemList.isEmpty())//没有更多
						{
							hasMore = false;
							resultListView.setMode(PullToRefresh.Mode.DISABLED);
						}
						else
						{
							hasMore = true;
							pageIndex += 1;
						}
					}
					else
					{
						hasMore = false;
					}

					if (loadMode == 2)//加载更多
					{
						showEmptyState(false);
					}

					else
					{
						// A fresh search replaces the list, and event 401 or 402 is logged
						// depending on whether the result was empty.
						resultAdapter.clearItems();
						if (!TextUtils.isEmpty(keyword))
						{
							showEmptyState(userItemList.size() == 0);
							if (userItemList.size() == 0)
							{
								Analytics.logEvent(401);
							}
							else
							{
								Analytics.logEvent(402);
							}
						}
						
						StringDecoder.decode("", "");
						ContentValues values = new ContentValues();
						String valueKey = StringDecoder.decode("", "");
						String value = keyword != null ? keyword : "";
						values.put(valueKey,
								!TextUtils.isEmpty(value)
								? value.replace(StringCodec.decode("", ""), StringCodec.decode("", ""))
								: value);
					}
					if (!TextUtils.isEmpty(keyword))
					{
						// The last argument tells the adapter whether this is a load-more.
						resultAdapter.updateItems(userItemList,
								keyword, loadMode == 2);

					}
				}
				else
				{
					// On the non-success branch, a first-page load clears the list and shows the
					// empty view when a keyword exists; a failed load-more keeps the existing
					// items.
					if (loadMode != 2)
					{
						if (!TextUtils.isEmpty(keyword))
						{
							showEmptyState(true);
						}
						resultAdapter.clearItems();
					}
				}

			}
		}
	};

	public TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}

		@Override
		public void afterTextChanged(Editable edt)
		{
			// State is reset before the text is read, so a null Editable or an encoding failure
			// leaves an empty keyword and a fresh first page.
			keyword = "";
			loadMode = 1;//搜索类型
			pageIndex = 1;//分页
			hasMore = false;//更多数据
			if (edt != null)
			{
				try
				{

					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
					edt.toString();
					rawKeyword = edt.toString();
					keyword = URLEncoder.encode(edt.toString().trim(), StringDecoder.decode("", ""));
				}
				catch (UnsupportedEncodingException e)
				{
					e.printStackTrace();
				}
			}

			if (searchTask != null)//一次只保留一个搜索任务
			{
				// Example: typing "ab " after "ab" encodes to the same keyword, so the pending
				// task and the current results are kept as they are.
				if (TextUtils.equals(searchTask.query, keyword))//搜索词相同就不重复处理
				{
					return;
				}
				// This only cancels a task that has not run yet; results from a task that already
				// ran are dropped later by the label check.
				handler.removeCallbacks(searchTask);
			}

			// Example: input of only spaces makes rawKeyword non-empty but keyword empty, so the
			// list is shown but no search is posted.
			if (!TextUtils.isEmpty(rawKeyword) && rawKeyword.length() > 0)
			{
				clearButton.setVisibility(View.VISIBLE);
				resultListView.setVisibility(View.VISIBLE);
			}
			else
			{
				clearButton.setVisibility(View.INVISIBLE);
				resultListView.setVisibility(View.GONE);
			}
			showEmptyState(false);
			resultAdapter.clearItems();

			if (TextUtils.isEmpty(keyword))
			{
				setLoadingVisible(ChatSearchFragment.this, false);
				if (searchTask != null)
				{
					// Marking the pending task empty makes a repeated empty input return early at
					// the duplicate check.
					searchTask.query = keyword;
				}
			}
			else
			{
				setLoadingVisible(ChatSearchFragment.this, true);
				// The task keeps its keyword as query, but reads pageIndex only when it runs.
				searchTask = new SearchTask(keyword)
				{
					@Override
					public void run()
					{
						RequestHelper.fetchTopics(
								1,
								query,
								pageIndex,
								20,
								new ChatSearchSaveListener(ChatSearchFragment.this));

						if (!searchReported)
						{
							StringDecoder.decode("", "");
							new ContentValues();
							searchReported = true;
						}
					}
				};
				// Each keystroke within 200 ms cancels the previous task, so only the last text
				// typed is requested.
				handler.postDelayed(searchTask, 200);//延迟发送搜索
			}

			System.currentTimeMillis();
		}
	};



}

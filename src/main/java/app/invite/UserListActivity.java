/*
 * Lists inbox notifications of one of two kinds, chosen by listType and backed by
 * ConversationManager's messageList. onCreate marks that kind read, starts a sync, loads the first
 * page if the list is empty, and registers the page as the manager's inboxView. onDestroy
 * unregisters it. reloadList marks the kind read again, ends the pull-to-refresh and redraws the
 * adapter.
 */
package app.invite;

import app.chat.sync.ConversationManager;
import app.contacts.NotificationListAdapter;
import app.handlers.ListScrollListener2;
import app.handlers.ResultClickListener;
import app.login2.TitleBarView;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.assets.ResourceHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.highlive.live.R;

import util.strings.StringDecoder;

import base.BaseActivity;

public final class UserListActivity extends BaseActivity implements
		ConversationManager.InboxView {

	/** 标题栏组件 */
	public TitleBarView titleBar = null;

	/** 刷新列表 */
	public PullRefreshLayout refreshList = null;

	/** 适配器 */
	public NotificationListAdapter listAdapter = null;

	public int listType = 0;

	/** 启动页面 */
	@SuppressWarnings("deprecation")
	public static void start(Activity act, int requestCode, int _listType) { 
		// Opens the page for a result and passes the list type as an int extra.
		Intent intent = new Intent(act, UserListActivity.class);
		intent.putExtra(StringDecoder.decode("", ""), _listType);
		act.startActivityForResult(intent, requestCode);

	}

	@Override
	public void onBackPressed() {
		// -1 is Activity.RESULT_OK, so the back key always reports success to the caller.
		setResult(-1);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化View
		setContentView(R.layout.ffgg);

		// Defaults to 1 when the extra is missing. 1 picks the bbooee title, and any other value
		// picks ddccjj.
		listType = getIntent().getIntExtra(StringDecoder.decode("", ""), 1);

		titleBar = (TitleBarView) findViewById(R.id.eeffgg);
		titleBar.showBackButton();
		titleBar.showCenterTitle();
		titleBar.setTitleText(listType == 1 ?
				ResourceHelper.getInstance().getString(R.string.bbooee):
					ResourceHelper.getInstance().getString(R.string.ddccjj));
		titleBar.setOnComponentClicked(new ResultClickListener(this));

		refreshList = (PullRefreshLayout) findViewById(R.id.eemmss);
		// Refresh is offered only by pulling from the end of the list.
		refreshList.setMode(PullToRefresh.Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(new ListScrollListener2(this));

		listAdapter = new NotificationListAdapter(this, listType);
		refreshList.setAdapter(listAdapter);

		ConversationManager manager = ConversationManager.Holder.INSTANCE;
		manager.markRead(7, StringDecoder.decode(listType == 1 ? "" : "", ""));
		manager.startSync(7, null);
		// Only an empty list triggers a load, so the offset passed is 0 and one page is requested.
		if (manager.messageList.size() == 0) {
			manager.loadPage(manager.messageList.size(), 1);
		}
		// The page is registered as the manager's view only after the initial calls have been
		// made.
		manager.inboxView = this;
	}

	public void reloadList() {
		ConversationManager.Holder.INSTANCE.markRead(7,
				StringDecoder.decode(listType == 1 ? "" : "", ""));
		// Ends any pull-to-refresh in progress before the adapter redraws.
		refreshList.finishRefresh();

		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Cleared so the manager no longer reaches this page after it is destroyed.
		ConversationManager.Holder.INSTANCE.inboxView = null;
	}


}

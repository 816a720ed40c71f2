/*
 * Paged notice list. onCreate wires the title bar, pull-to-refresh, a scroll listener for loading
 * more, and the adapter, then posts a refresh runnable and reports action type 1. requestNotices
 * marks loading and runs an ItemListRequest for the current pageIndex. messageHandler handles two
 * message codes. Code 100 carries a page of notices and updates pageIndex, hasMore, loading and
 * the adapter. Code 101 carries a count for one notice and updates its total. pageIndex, hasMore
 * and loading are the paging state shared across these paths.
 */
package app.launch;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api2.ItemListRequest;
import app.api2.SingleItemRequest;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import constants.Constants;
import gift.player.AppLog;
import app.listeners.BackPressOnEventListener;
import app.listeners.LoadMoreOnScrollListener;
import app.listeners.RefreshLoadListener;
import app.listeners.RefreshRunnable;
import app.listeners.RichNoticeHandler;
import app.listeners.ShowConfirmDialogOnClickListener;
import app.listeners.MessageSender;
import app.login2.TitleBarView;
import app.model13.ItemInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.notification.adapter.RichNoticeAdapter;
import com.hl.security.util.CustomAlertDialog;

import java.util.ArrayList;

import base.BaseActivity;

public class NotificationActivity extends BaseActivity {

  public static final String TAG22 = StringDecoder.decode("", "");
  public CustomAlertDialog securityHelper;
  public View headerView;
  public View emptyView;
  public SwipeRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public RichNoticeAdapter adapter;
  public int pageIndex = 1;
  public boolean hasMore;
  public boolean loading;

  /**
   * loading is set before the request runs, so it is already true while the page is in flight. The
   * code-100 branch of the handler clears it.
   */
  public final void requestNotices() {
    loading = true;
    ItemListRequest request = new ItemListRequest(pageIndex, new MessageSender(this));
    HttpManager.getInstance().execute(request);
  }

  /**
   * Fills a ContentValues with the type, user id, key and code. A null user id or key becomes an
   * empty string first. Non-empty values pass through a replace before they are stored.
   */
  public final void reportAction(int type, String key, int code) {

    StringDecoder.decode("", "");

    ContentValues cv = new ContentValues();

    cv.put(StringDecoder.decode("", ""), type);

    String userId;

    if (null == (userId = UserManager.instance.getUserId())) {
      userId = "";
    }

    cv.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(userId) ? userId.replace(Constants.decode("", ""), Constants.decode("", "")) : userId);

    if (null == key) {
      key = "";
    }

    cv.put(StringDecoder.decode("", ""), !TextUtils.isEmpty(key) ? key.replace(Constants.decode("", ""), Constants.decode("", "")) : key);

    cv.put(StringDecoder.decode("", ""), code);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.bbjj);

    TitleBarView titleBar = (TitleBarView) findViewById(R.id.eeffgg);

    titleBar.showBackButton();

    titleBar.showTitleText();

    titleBar.setTitleText(ResourceHelper.getInstance().getString(R.string.hhccxx));

    titleBar.setOnComponentClicked(new BackPressOnEventListener(this));

    headerView = findViewById(R.id.ffvvll);

    headerView.setOnClickListener(new ShowConfirmDialogOnClickListener(this));

    emptyView = findViewById(R.id.bbiijj);

    refreshLayout = findViewById(R.id.hhppyy);

    refreshLayout.setOnRefreshListener(new RefreshLoadListener(this));

    recyclerView = findViewById(R.id.aappvv);

    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    recyclerView.addOnScrollListener(new LoadMoreOnScrollListener(this));

    adapter = new RichNoticeAdapter(this);

    adapter.listener = new RichNoticeHandler(this);

    recyclerView.setAdapter(adapter);

    // The refresh runnable is posted to the layout's queue, so it runs after onCreate returns.
    refreshLayout.post(new RefreshRunnable(this));

    // Type 1 is sent once per creation; types 2 and 3 are sent only from the code-101 branch of
    // the handler.
    reportAction(1, "", 0);
  }

  /**
   * Created with the looper of the thread that constructs the activity.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);

      if (null == msg) {
        return;
      }

      // Messages that arrive after finish or destroy are dropped, so no view of a dead activity is
      // touched.
      if (isFinishing() || isDestroyed()) {
        return;
      }

      switch (msg.what) {
        case 100: {
          // On page 1 the swipe spinner is stopped; on later pages hideLoading is called instead.
          if (pageIndex == 1) {
            refreshLayout.setRefreshing(false);
          } else {
            hideLoading();
          }

          loading = false;

          final int v1 = msg.arg1;

          final int v2 = msg.arg2;

          final Object object = msg.obj;

          // arg1 of 1 with a list result means success. arg2 of 1 marks a first-page load, which
          // clears the adapter before adding the new items; other loads append.
          if (v1 == 1 && null != object && object instanceof ItemListRequest.ItemListResult) {

            ItemListRequest.ItemListResult itemListResult = (ItemListRequest.ItemListResult) object;

            hasMore = itemListResult.hasMore;

            // pageIndex moves forward only when more pages exist. For example, page 2 with hasMore
            // true makes it 3; a last page keeps its index.
            if (hasMore) {
              ++pageIndex;
            }

            // An empty first page shows the empty view and leaves the adapter unchanged.
            if ((v2 == 1) && itemListResult.items.isEmpty()) {
              emptyView.setVisibility(View.VISIBLE);
            } else {
              ArrayList<ItemInfo> items = itemListResult.items;
              if (items != null) {
                if (v2 == 1) {
                  adapter.notices.clear();
                }
                adapter.notices.addAll(items);
                adapter.notifyDataSetChanged();
              }
              emptyView.setVisibility(View.GONE);
            }

          } else {
            // After a failed or unexpected result, hasMore stays true and the event is logged.
            hasMore = true;
            AppLog.logEvent(TAG22, StringDecoder.decode("", ""));
          }

          break;
        }
        case 101: {
          hideLoading();
          int v1 = msg.arg1;
          Object obj = msg.obj;

          // Finds the first notice whose title equals the result name and sets its total to the
          // count. It reports type 2 when the count is 1 and type 3 otherwise, passing the
          // notice's progress as the code. The adapter is refreshed even when no title matches.
          if (v1 == 1 && null != obj && obj instanceof SingleItemRequest.SingleItemResult) {

            SingleItemRequest.SingleItemResult result = (SingleItemRequest.SingleItemResult) obj;

            String itemName = result.name;
            int itemCount = result.count;

            if (!TextUtils.isEmpty(itemName)) {

              ArrayList<ItemInfo> notices = adapter.notices;

              if (null != notices) {
                for (int i = 0; i < notices.size(); i++) {
                  ItemInfo infoNotice = notices.get(i);
                  if (null != infoNotice && TextUtils.equals(itemName, infoNotice.title)) {
                    infoNotice.total = itemCount;

                    reportAction(((itemCount == 1) ? 2 : 3), infoNotice.title, infoNotice.progress);

                    break;
                  }
                }

                adapter.notifyDataSetChanged();
              }
            }
          } else {
            AppLog.logEvent(TAG22, StringDecoder.decode("", ""));
          }
          break;
        }
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes every pending message and callback so none is handled after destroy.
    messageHandler.removeCallbacksAndMessages(null);
  }
}

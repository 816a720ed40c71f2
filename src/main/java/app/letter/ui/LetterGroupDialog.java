/*
 * A full-height panel anchored to the right edge that lists letter-group entries in a
 * RecyclerView. onCreate makes a HomePageLoader and an adapter with click and card listeners, and
 * registers the adapter under the string key of groupId. loadMessages asks the loader for a page
 * of 10, and messageHandler takes the result, clears the loading flag and sets the adapter's last
 * card state. The static openCount is shared by all instances: the constructor raises it, onStop
 * lowers it, and shared page data is cleared only when the last open panel stops.
 */
package app.letter.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.letter.view.adapter.LetterGroupLiveAdapter;

import app.sheet.LetterListener;
import app.ui.dialog.SafeDialog;
import app.ui7.HomePageApi;
import app.ui7.HomePageLoader;

public class LetterGroupDialog extends SafeDialog implements View.OnClickListener{

  public RecyclerView recyclerView;
  public Context context;
  /**
   * Used as a string key, for example 109 becomes "109", for both the loader's listener registry
   * and the page data.
   */
  public int groupId = 109;// default group id
  public String chatId;
  public int mode;
  public LetterGroupLiveAdapter adapter;
  public boolean loading = false;
  public HomePageApi letterLoader;
  public int sessionType;
  public boolean firstLoad = true;
  public LetterListener listener;

  /**
   * Number of dialogs created and not yet stopped
   */
  public static int openCount;


  @Override
  public void onStop() {
    super.onStop();

    // Paired with the increment in the constructor; the shared data below is only cleared when
    // this reaches 0.
    openCount--;

    if (letterLoader != null) {
      letterLoader.removeListener(
          groupId + "",
          adapter
      );
      // Clearing needs three things: no listeners left for the key, an adapter to refresh, and no
      // other panel still open.
      if (HomePageApi.getListeners(groupId + "") == null && adapter != null
          && openCount == 0) {
        HomePageDataMgr.Holder.INSTANCE.clearData(adapter.dataTag);
        adapter.notifyDataSetChanged();
      }
    }
    // Drops pending result messages so none can update the adapter after the panel stops.
    messageHandler.removeCallbacksAndMessages(null);
  }

  public LetterGroupDialog(Context context,
      int mode, LetterListener listener) {
    super(context, R.style.aaffxx);
    this.context = context;
    this.listener = listener;
    this.mode = mode;
    openCount++;
  }

  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(R.layout.rrjj);
    Window window = getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    layoutParams.gravity = Gravity.RIGHT;
    window.setAttributes(layoutParams);
    letterLoader = new HomePageLoader();

    recyclerView = findViewById(R.id.ggssuu);
    LinearLayoutManager localLayoutmanager =
        new LinearLayoutManager(context);
    recyclerView.setLayoutManager(localLayoutmanager);
    recyclerView.setItemAnimator(null);
    recyclerView.addOnScrollListener(
        new LoadMoreScrollListener(this));

    adapter = new LetterGroupLiveAdapter(this.context);
    adapter.imageListener = new ItemClickHandler(this);
    adapter.cardActionListener = new SendLetterListener(this);
    letterLoader.addListener(groupId + "", adapter);

    recyclerView.setAdapter(adapter);
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the dialog, so
   * results are handled on that thread.
   */
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // what 1 is the only message handled; its obj must be a HomePageApi.Result2 or the cast
      // throws.
      if (msg.what == 1) {
        loading = false;
        HomePageApi.Result2 result
            = (HomePageApi.Result2) msg.obj;
        // Status 1 sets lastCardIndex to 1; any other status sets it to 2.
        if (result.status == 1) {
          adapter.lastCardIndex = 1;
          adapter.notifyDataSetChanged();
        }
        else {
          adapter.lastCardIndex = 2;
          adapter.notifyDataSetChanged();
        }
      }
    }
  };

  public final void loadMessages(boolean head) {
    // The flag blocks overlapping requests; it is cleared only when a what 1 message arrives, so
    // no new load starts until then.
    if (!loading) {
      loading = true;
      // A head load resets the group's page to 1 before requesting.
      if (head) {
        HomePageDataMgr.Holder.INSTANCE
            .setPage(groupId + "", 1);
      }

      HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
      // The value from twitter4j.c_2.b is handed to the loader with page size 10.
      int offlineIndex = twitter4j.c_2.b(new StringBuilder(), groupId, "", dataMgr);

      // Mode 2 uses requestPagedQuery and any other mode uses requestContactPage, with the same
      // arguments.
      if (mode == 2) {
        letterLoader.requestPagedQuery(messageHandler, head,
            chatId,
            offlineIndex, 10,
            groupId + "", 1);
      }
      else {
        letterLoader.requestContactPage(messageHandler, head,
            chatId,
            offlineIndex, 10,
            groupId + "", 1);
      }
    }
  }

  /** Expanded: the panel takes the window's whole width, else only what its content needs. */
  public void setExpanded(boolean expanded) {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(layoutParams);
    }
  }

  @Override
  public void onClick(View view) {
    // Any click routed here closes the panel.
    dismiss();
  }
}

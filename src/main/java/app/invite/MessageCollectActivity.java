/*
 * Lists the user's collected messages, with pull-to-refresh and an empty-state view.
 * loadCollectList sends a request whose callback posts the result as message 1 to a handler bound
 * to the main looper, so every view update happens on the main thread. The handler either fills
 * the adapter and shows the list, or clears it and shows the empty view. It then updates the
 * page/total header and stops the refresh spinner. Message 2 on the same handler starts a new
 * load, and the context-menu action sends a request for the selected entry.
 */
package app.invite;

import app.handlers.FinishClickListener;
import app.handlers.RefreshListener;
import app.handlers.CollectListListener;
import app.handlers.HandlerForwarder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.ImprovedSwipeLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.message.LetterMsgCollectListMessage;
import com.hl.letter.view.adapter.MsgCollectListAdapter;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

import app.request2.StatusRequest2;

import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import live.room.GridEdgeDecoration;

import base.BaseActivity;

import analytics.StatsReporter;

import app.format.TextHelper;

import app.assets.ResourceHelper;

import app.util8.DisplayUtils;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class MessageCollectActivity extends BaseActivity {
    public static final int INITIAL_PAGE = 0;
    public RecyclerView collectRecycler = null;
    public MsgCollectListAdapter collectAdapter;
    public ImprovedSwipeLayout refreshLayout = null;
    public LinearLayout emptyView;
    public LMTextView headerText;
    /**
     * Holds the last received items; each successful load replaces it with the page's own list.
     */
    public ArrayList<LetterMsgCollectListMessage.MsgCollectResult> collectList = new ArrayList();
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread posts the
     * message.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Object object = msg.obj;
                    LetterMsgCollectListMessage.MsgCollectPage page;
                    // Any result object that is not a page, such as an error payload or null,
                    // takes the else branch and shows as an empty list.
                    if (object instanceof LetterMsgCollectListMessage.MsgCollectPage) {
                        page = (LetterMsgCollectListMessage.MsgCollectPage) object;
                        MessageCollectActivity.this.collectList = page.items;
                        // A non-empty page shows the list and hides the empty view; an empty page
                        // clears the adapter and swaps the visibility the other way.
                        if (!MessageCollectActivity.this.collectList.isEmpty()) {
                            MessageCollectActivity.this.collectAdapter.updateCollectList(MessageCollectActivity.this.collectList);
                            MessageCollectActivity.this.emptyView.setVisibility(View.GONE);
                            MessageCollectActivity.this.refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            MessageCollectActivity.this.collectAdapter.clearAll();
                            MessageCollectActivity.this.refreshLayout.setVisibility(View.GONE);
                            MessageCollectActivity.this.emptyView.setVisibility(View.VISIBLE);
                        }
                        // The header text is the ddllss format filled with the page number and the
                        // total count, each turned into a string.
                        headerText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddllss,
                                TextHelper.joinToString(new StringBuilder(), page.page, ""),
                                TextHelper.joinToString(new StringBuilder(), page.total, "")));
                    } else {
                        MessageCollectActivity.this.collectList.clear();
                        MessageCollectActivity.this.collectAdapter.clearAll();
                        MessageCollectActivity.this.refreshLayout.setVisibility(View.GONE);
                        MessageCollectActivity.this.emptyView.setVisibility(View.VISIBLE);
                        headerText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddllss, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                    }
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    MessageCollectActivity.this.collectList.size();
                    // The spinner stops for both outcomes, ending the refresh started in
                    // loadCollectList.
                    MessageCollectActivity.this.refreshLayout.setRefreshing(false);
                    break;
                // Message 2 reloads the whole list.
                case 2:
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    MessageCollectActivity.this.loadCollectList();
                    break;
            }
        }
    };

    /**
     * Sends the collect list request and shows the refresh spinner; the answer arrives through the
     * callback as message 1 and carries the result object unchanged.
     */
    public final void loadCollectList() {
        LetterMsgCollectListMessage message = new LetterMsgCollectListMessage(
                true,
                new Callback() {
                    @Override
                    public void onResult(int resultCode, Object data) {
                        // Posting through the handler moves the result onto the main thread before
                        // any view is touched.
                        handler.sendMessage(handler.obtainMessage(1, data));
                    }
                });
        HttpManager.getInstance().execute(message);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffcc);
        LMTextView tvNavbarTitle = (LMTextView) findViewById(R.id.hhzzyy);
        tvNavbarTitle.setVisibility(View.GONE);
        LabelImageView navbarLeftImageView = (LabelImageView) findViewById(R.id.ccxxll);
        navbarLeftImageView.setVisibility(View.VISIBLE);
        navbarLeftImageView.setOnClickListener(new FinishClickListener(this));
        headerText = (LMTextView) findViewById(R.id.iiaahh);
        // Until the first reply arrives, the header uses the same format with placeholder values.
        headerText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddllss, StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        headerText.setVisibility(View.VISIBLE);
        // Caps the header width at 400 dp, converted to pixels for the current display.
        headerText.setMaxWidth(DisplayUtils.dpToPx(400.0F));
        LMTextView navbarRightTextView = (LMTextView) findViewById(R.id.iiaaee);
        navbarRightTextView.setVisibility(View.GONE);
        refreshLayout = (ImprovedSwipeLayout) findViewById(R.id.hhppyy);
        refreshLayout.setRefreshEnable(true);
        refreshLayout.setEnabled(true);
        // Pull-to-refresh goes through RefreshListener bound to this activity.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        collectRecycler = (RecyclerView) findViewById(R.id.eemmww);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        collectRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        collectRecycler.addItemDecoration(new GridEdgeDecoration());
        // With no item animator, list updates are drawn without change animations.
        collectRecycler.setItemAnimator(null);
        collectAdapter = new MsgCollectListAdapter(this, new CollectListListener(this));
        collectRecycler.setAdapter(collectAdapter);
        emptyView = (LinearLayout) findViewById(R.id.eeccaa);
        ServerImageView placeholderImageView = (ServerImageView) findViewById(R.id.hhmmjj);
        // The placeholder image is fetched from the server only when remote images are enabled.
        if (CommonsSDK.isRemoteImageEnabled()) {
            String subUrl = StringDecoder.decode("", "");
            TextHelper.queryUri(placeholderImageView, 3, subUrl, placeholderImageView.buildUri(subUrl));
        }
        // The first load starts as soon as the views exist.
        loadCollectList();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Menu item 1 acts on the entry the adapter marks as selected; other items only reach
        // super.
        if ((itemId == 1) && (collectAdapter != null)) {
            StatsReporter reporter = StatsReporter.ofName(StringDecoder.decode("", ""));
            String key = StringDecoder.decode("", "");
            // The stats event carries the value 4 under its key before it is prepared.
            reporter.params.put(key, Integer.valueOf(4));
            reporter.prepare();
            MsgCollectListAdapter adapter = collectAdapter;
            LetterMsgCollectListMessage.MsgCollectResult selected = adapter.getData(adapter.getSelectedPosition());
            // Sends a request with the selected entry's collect id; the reply goes to a
            // HandlerForwarder built from this activity.
            StatusRequest2 statusRequest = new StatusRequest2(true, selected.getCollect_id(), new HandlerForwarder(this));
            HttpManager.getInstance().execute(statusRequest);
        }
        return super.onContextItemSelected(item);
    }
}

/*
 * Shows a list page for PK rankings: a RecyclerView of MatchListRequest.MatchEntry rows backed by
 * NewPkRankAdapter, with an empty view when there is nothing to show. Tapping a row's action
 * button sends a request with a MessageCallback tied to this view and entry. A single row can be
 * refreshed by posting message 0x01 carrying a MatchEntry to messageHandler.
 */
package app.pet.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.NewPkRankAdapter;
import com.hl.game.pk.rendabex.PkRankAdapter;

import app.api.MatchListRequest;
import app.dialog10.NetRequest;

import dialog.MessageCallback;

import java.util.List;

public class PkRankView extends FrameLayout {

    public NewPkRankAdapter adapter;
    public RecyclerView recyclerView;
    public View emptyView;
    public static final int rankIndex = 0;
    /**
     * The Handler is built without an explicit Looper, so it binds to the thread that constructs
     * the view, normally the main thread.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0x01: {
                    // Messages whose obj is not a MatchEntry are ignored.
                    if (adapter != null && (msg.obj instanceof MatchListRequest.MatchEntry)) {
                          adapter.updateItem((MatchListRequest.MatchEntry) msg.obj);
                    }

                }
                break;
            }
        }
    };

    public PkRankView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PkRankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkRankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.wwgg, this);
        recyclerView = findViewById(R.id.ggttaa);
        emptyView = findViewById(R.id.jjeepp);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        // Row taps do nothing; only the action button reacts.
        adapter = new NewPkRankAdapter(context, true, false, new PkRankAdapter.OnPkRankListener() {
            @Override
            public void onItemClick(MatchListRequest.MatchEntry matchEntry) {
            }

            @Override
            public void onActionClick(MatchListRequest.MatchEntry matchEntry) {

                // The second argument is the inverse of the entry's vip flag.
                NetRequest.sendSimpleRequest(
                        matchEntry.id,
                        !matchEntry.vip,
                        new MessageCallback(
                             PkRankView.this,
                                matchEntry
                        )
                );
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<MatchListRequest.MatchEntry> data) {
        // On null or empty data only the empty view is shown; the adapter keeps whatever items it
        // already had.
        if (null == adapter || null == data || data.size()<=0){
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // The caller's list becomes the adapter's list itself, so later edits to it show up at
            // the next notify.
            adapter.items = data;
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
    }


}

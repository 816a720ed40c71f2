/*
 * A frame that shows a five-column grid of sections loaded from the network each time its window
 * becomes visible. loadData enqueues a SearchRequest carrying the controller's token. Its callback
 * hops onto the supplied Handler, flattens the two parsed sections into header-plus-user rows, and
 * installs a new EmojiAdapter. setup must run before a response arrives, because the callback
 * posts on the handler and passes the controller to the adapter. The loading flag stops a second
 * request from being enqueued while one is outstanding.
 */
package ui.widget2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.selvitec.model.BoostItemOne;
import app.selvitec.model.BoostItemTwo;
import app.selvitec.model.BoostRoomInfo;
import app.selvitec.model.BoostUser;
import app.selvitec.model.ListItem;
import app.listener2.Callback;
import provider.PlaybackController;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.view.emoji.GifItemOffsetDecoration;

import java.util.ArrayList;
import java.util.List;

/***
 * 表情面板，窗口可见时加载数据
 */
public class KeyboardView extends FrameLayout {

    public RecyclerView recyclerView;

    public EmojiAdapter adapter;

    public PlaybackController listener;

    public Handler handler;

    /**
     * True from enqueue until the callback runs, whether the load succeeds or fails; it blocks a
     * second request meanwhile.
     */
    public boolean loading;

    public KeyboardView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public KeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        View root = View.inflate(context, R.layout.yyyy, this);
        recyclerView = root.findViewById(R.id.bbhhqq);
        // Five columns matches EmojiAdapter's full-width span of 5.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        // Only the top offset is set, 10dp converted to pixels, which spaces the grid rows
        // vertically.
        int offset = DisplayUtils.dpToPx(10.0F);
        GifItemOffsetDecoration offsetDecoration = new GifItemOffsetDecoration();
        offsetDecoration.topOffset = offset;
        recyclerView.addItemDecoration(offsetDecoration);
    }

    /** Hands the view the handler it posts results on and the provider of the search token and clicks. */
    public void setup(Handler handler, PlaybackController listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public final void loadData() {
        if (loading)
            return;

        loading = true;

        // Without a controller, the request goes out with an empty token.
        String token = listener != null ? listener.getToken() : "";

        SearchRequest request = new SearchRequest(token, new Callback() {
            @Override
            public void onResult(int status, Object data) {
                // Cleared before the status check, so a failed load can retry on the next
                // visibility change.
                loading = false;

                // 1 is what SearchRequest.parseResponse returns on success; any other status, or
                // data of another type, leaves the current grid untouched.
                if (status != 1 || !(data instanceof SearchRequest.ParsedResult)) {
                    return;
                }

                // The list is built and the adapter set on the handler's thread rather than on the
                // callback's.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        SearchRequest.ParsedResult result = (SearchRequest.ParsedResult) data;
                        List<ListItem> emojiList = new ArrayList<>();
                        BoostRoomInfo mainSection = result.firstSection;

                        // The first section appears only when its state is non-zero: a header row
                        // wrapping the whole section, followed by its users if there are any.
                        if (mainSection != null && mainSection.state != 0) {
                            BoostItemOne boostItem = new BoostItemOne();
                            boostItem.boostInfo = mainSection;
                            emojiList.add(boostItem);

                            List<BoostUser> emojiUrlList = result.firstSection.users;
                            if (emojiUrlList != null && emojiUrlList.size() > 0) {
                                emojiList.addAll(result.firstSection.users);
                            }
                        }

                        BoostRoomInfo welfareSection = result.secondSection;
                        // The second section needs a non-null user list but no particular state;
                        // an empty list still produces its header alone.
                        if (welfareSection != null && welfareSection.users != null) {
                            BoostItemTwo item = new BoostItemTwo();
                            item.info = welfareSection;
                            emojiList.add(item);
                            emojiList.addAll(result.secondSection.users);
                        }

                        // Each successful load replaces the previous adapter with a fresh one
                        // instead of updating rows in place.
                        adapter = new EmojiAdapter(getContext(), emojiList, listener);
                        recyclerView.setAdapter(adapter);

                    }
                });

            }
        });
        HttpManager httpManager = HttpManager.getInstance();
        httpManager.enqueue(request);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Every change to visible triggers a load, so the data refreshes each time the panel is
        // shown.
        if (visibility == View.VISIBLE) {
            loadData();
        }
    }

}

/*
 * Shows recommended friends from RecommendRepository.loadFriends, 30 per request, in a list that
 * loads more when pulled from the end. Each response updates page and hasMore in the repository
 * callback. The merge into friends is posted to the main thread, which skips followed entries and
 * names already in friendsByUid. friends is the list shared by friendPage and the adapter, so
 * onStop can keep the whole page state in the repository through a weak reference.
 */
package app.live;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.highlive.live.R;
import com.hl.user.recommend.presenter.BO.RecFriendBO;

import app.invite3.RecFriendAdapter;
import base.BaseActivity;
import events.EventDispatcher;
import app.user.list.FollowItem;
import friends.FriendPage;
import app.listener2.Callback;
import listeners.FriendLastItemListener;
import listeners.FriendRefreshCompleteTask;
import listeners.FriendRefreshListener;
import listeners.FriendScrollListener;
import listeners.FriendTitleClickListener;
import app.text.StringBuilders;
import app.pulltorefresh.PullRefreshLayout;
import app.pulltorefresh.PullToRefresh;
import app.recommend2.RecommendRepository;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.login2.TitleBarView;
import statusbar.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecFriendActivity extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBarView = null;
    public PullRefreshLayout pullRefreshLayout = null;
    /**
     * Mirrors total, source and page from the latest response. onCreate points its list at
     * friends, so it always holds the rows shown.
     */
    public FriendPage friendPage = new FriendPage();
    public List<RecFriendBO> friends = new ArrayList<>();
    /**
     * Entries are keyed by each friend's name field, as the merge in loadFriends stores them.
     * onEventMainThread looks entries up by event.userId.
     */
    public Map<String, RecFriendBO> friendsByUid = new HashMap<>();
    public RecFriendAdapter friendAdapter = null;
    /**
     * The page to request next, starting at 1.
     */
    public int page = 1;
    public boolean hasMore = true;

    /**
     * Ends the refresh 500 ms later. It is used when a request fails or returns no rows, so the
     * pull indicator still finishes.
     */
    public static void finishRefresh(RecFriendActivity activity) {
        MainHandler.postDelayed2(new FriendRefreshCompleteTask(activity), 500L);
    }

    /**
     * Requests the current page. Any result code other than 1, a result that is not a FriendPage,
     * or an empty list ends in finishRefresh. A non-empty list is merged and ends the refresh at
     * once.
     */
    public final void loadFriends() {
        RecommendRepository.Holder.INSTANCE.loadFriends(StringDecoder.decode("", ""), 30, page, true, new Callback() {
            @Override
            public void onResult(int code, Object result) {
                if (code == 1) {
                    if (result != null && result instanceof FriendPage) {
                        final FriendPage loaded = (FriendPage) result;
                        final List list = loaded.list;
                        // With both more and next present, hasMore comes from comparing more and
                        // page advances, e.g. from 1 to 2. Otherwise page is parsed from the
                        // response, and Integer.parseInt throws if that text is missing or not a
                        // number.
                        if (!TextUtils.isEmpty(loaded.more) && !TextUtils.isEmpty(loaded.next)) {
                            RecFriendActivity.this.hasMore = loaded.more.equals(StringDecoder.decode("", ""));
                            RecFriendActivity.this.page++;
                        } else {
                            RecFriendActivity.this.page = Integer.parseInt(loaded.page);
                        }
                        // The merge is posted to MainHandler because friends is the adapter's
                        // list.
                        MainHandler.post2(new Runnable() {
                            @Override
                            public void run() {
                                FriendPage current = RecFriendActivity.this.friendPage;
                                current.total = loaded.total;
                                current.source = loaded.source;
                                // page is stored back as text, so page 2 is kept as "2".
                                current.page = StringBuilders.append(new StringBuilder(), RecFriendActivity.this.page, "");
                                if (list != null && list.size() != 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        RecFriendBO friend = (RecFriendBO) list.get(i);
                                        // Followed friends are never added, and a second friend
                                        // with a name already present is skipped.
                                        if (!friend.followed
                                                && !RecFriendActivity.this.friendsByUid.containsKey(friend.name)) {
                                            RecFriendActivity.this.friends.add(friend);
                                            RecFriendActivity.this.friendsByUid.put(friend.name, friend);
                                        }
                                    }
                                    RecFriendActivity.this.friendAdapter.notifyDataSetChanged();
                                    RecFriendActivity.this.pullRefreshLayout.onRefreshComplete();
                                } else {
                                    RecFriendActivity.finishRefresh(RecFriendActivity.this);
                                }
                            }
                        });
                    } else {
                        RecFriendActivity.finishRefresh(RecFriendActivity.this);
                    }
                } else {
                    RecFriendActivity.finishRefresh(RecFriendActivity.this);
                }
            }
        });
    }

    // A white status bar with dark text, as the project's other white pages set theirs.
    public final void setupWindow() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_rec_friend);
        setupWindow();
        VcallUtils.setDialogTitle(titleBarView = (TitleBarView) findViewById(R.id.title_bar), R.string.rec_friend_title);
        titleBarView.setOnComponentClicked(new FriendTitleClickListener(this));
        (pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.friend_list)).setMode(PullToRefresh.Mode.PULL_FROM_END);
        pullRefreshLayout.setOnRefreshListener(new FriendRefreshListener(this));
        pullRefreshLayout.setOnLastItemVisibleListener(new FriendLastItemListener(this));
        pullRefreshLayout.setOnScrollListener(new FriendScrollListener(this));
        // The list is shared before the adapter is built, so friendPage, the adapter and the merge
        // all see the same rows.
        friendPage.list = friends;
        RecFriendAdapter adapter = friendAdapter = new RecFriendAdapter(friends, this);
        pullRefreshLayout.setAdapter(adapter);
        loadFriends();
        if (!EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().register(this);
        }
    }

    /**
     * Puts the adapter's item count, 0 if there is no adapter, into a stats ContentValues after
     * unregistering from events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventDispatcher.getDefault().isRegistered(this)) {
            EventDispatcher.getDefault().unregister(this);
        }
        RecFriendAdapter adapter = friendAdapter;
        int count = adapter != null ? adapter.getCount() : 0;
        ContentValues values = VcallUtils.newValues("", "");
        values.put(VcallUtils.putIntAndGet(count, values, StringDecoder.decode("", ""), "", ""),
                Byte.valueOf((byte) 1));
    }

    /**
     * Updates only followed on the matching row, then redraws the list.
     */
    public void onEventMainThread(FollowItem event) {
        if (event != null && friendsByUid.containsKey(event.userId)) {
            friendsByUid.get(event.userId).followed = event.followed;
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
    public void onStart() {
        super.onStart();
    }

    /**
     * Caches friendPage only when at least one friend was shown. The WeakReference lets it be
     * collected once nothing else holds it.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (friends.size() != 0) {
            RecommendRepository repository = RecommendRepository.Holder.INSTANCE;
            FriendPage current = friendPage;
            if (current == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            repository.friendCache = new WeakReference<>(current);
        }
    }
}

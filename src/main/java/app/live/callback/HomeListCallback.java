/*
 * Result callback that fills the end-of-watch screen's recommendation area. Only result code 1
 * with a TelneVelInfo payload is used. Its feed list is stored on the fragment, and unless the
 * room's isStatusEleven() holds, up to four feeds are pushed into the shared HomePageDataMgr.
 * Their first game items are tracked and reported, the adapter is refreshed, and the more and
 * report buttons are shown. All of this runs on the fragment's uiHandler, after checking that the
 * activity is still alive.
 */
package app.live.callback;

import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.live.ui3.EndWatchFragment;
import app.util2.Analytics;
import app.telnevel.data.TelneVelInfo;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import feed.FeedItem;
import live.room.GameItem;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeListCallback implements Callback {
    public final EndWatchFragment homeFragment;

    public HomeListCallback(EndWatchFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override // app.listener2.Callback
    public void onResult(final int i, final Object obj) {
        // Posting moves every field and view update onto the uiHandler's thread. The liveness
        // check below is made when the runnable executes, not when the result arrives.
        this.homeFragment.uiHandler.post(new Runnable() { // from class: app.live.callback.HomeListCallback.1
            @Override // java.lang.Runnable
            public void run() {
                if (!HomeListCallback.this.homeFragment.isActivityAlive()) {
                    return;
                }
                // Any other result code or payload type leaves the screen unchanged.
                if (i == 1) {
                    Object obj2 = obj;
                    if (obj2 instanceof TelneVelInfo) {
                        HomeListCallback.this.homeFragment.recommendSource = (TelneVelInfo) obj2;
                        // A positive total shows the title, banner and share button (0 is
                        // View.VISIBLE) and passes the total to appendAndSetText for the share
                        // button. A total of 0 leaves these views as they were.
                        if (HomeListCallback.this.homeFragment.recommendSource.total > 0) {
                            HomeListCallback.this.homeFragment.titleView.setVisibility(0);
                            HomeListCallback.this.homeFragment.bannerView.setVisibility(0);
                            HomeListCallback.this.homeFragment.shareButton.setVisibility(0);
                            LMTextView lMTextView = HomeListCallback.this.homeFragment.shareButton;
                            ChatHelper.appendAndSetText(new StringBuilder(), HomeListCallback.this.homeFragment.recommendSource.total, "", lMTextView);
                        }
                        // The feed list is stored even when the total is 0 or the room check below
                        // returns early.
                        HomeListCallback.this.homeFragment.recommendList = HomeListCallback.this.homeFragment.recommendSource.feeds;
                        GameItem gameItem = HomeListCallback.this.homeFragment.roomData;
                        List<FeedItem> list = HomeListCallback.this.homeFragment.recommendList;
                        // For such a room, recommendList keeps the new feeds, but cache refill,
                        // tracking and the adapter refresh are all skipped.
                        if (gameItem != null && gameItem.isStatusEleven()) {
                            return;
                        }
                        // A null or empty feed list also ends here, so the adapter is not notified
                        // and the buttons keep their state.
                        if (list != null && list.size() > 0) {
                            // Drop the cached home page entries before refilling them
                            HomePageDataMgr manager = HomePageDataMgr.Companion.manager;
                            String key = StringDecoder.decode("", "");
                            manager.listMap.remove(key);
                            manager.stateMap.remove(key);
                            manager.notifyRemoved(key);
                            HomeListCallback.this.homeFragment.recommendList = list;
                            ArrayList<GameItem> arrayList = new ArrayList<>();
                            // At most four feeds are used. With 7 feeds i4 is 4; with 3 feeds it
                            // is 3.
                            int i4 = 4;
                            if (list.size() < 4) {
                                i4 = list.size();
                            }
                            for (int i5 = 0; i5 < i4; i5++) {
                                FeedItem feedItem = list.get(i5);
                                // Precondition: each of the first i4 feeds has at least one item,
                                // or get(0) throws IndexOutOfBoundsException. Only that first item
                                // is tracked and reported.
                                arrayList.add(feedItem.items.get(0));
                                HomePageDataMgr.Companion.manager.put(StringDecoder.decode("", ""), feedItem);
                            }
                            for (GameItem gameItem2 : arrayList) {
                                // Null first items are skipped for tracking but stay in arrayList,
                                // which is passed to report below.
                                if (gameItem2 != null) {
                                    HomeListCallback.this.homeFragment.tracker.track(gameItem2.remark, gameItem2.gameKey, gameItem2.iconPathCache, gameItem2.bannerPathCache, EndWatchFragment.TAG);
                                }
                            }
                            Analytics analytics = HomeListCallback.this.homeFragment.tracker;
                            int scrollState = HomeListCallback.this.homeFragment.recyclerView.getScrollState();
                            // Throws NullPointerException if the adapter does not exist yet,
                            // before any list binding or report happens.
                            Objects.requireNonNull(HomeListCallback.this.homeFragment.adapter);
                            analytics.bindList(scrollState, HomeListCallback.this.homeFragment.recyclerView, HomePageDataMgr.Companion.manager.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", "")), EndWatchFragment.TAG);
                            HomeListCallback.this.homeFragment.tracker.report((byte) 1, StringDecoder.decode("", ""), arrayList, 113, (byte) 113, EndWatchFragment.TAG);
                            HomeListCallback.this.homeFragment.adapter.notifyDataSetChanged();
                            HomeListCallback.this.homeFragment.moreButton.setVisibility(0);
                            HomeListCallback.this.homeFragment.reportButton.setVisibility(0);
                            // With more than four feeds, removeRecommend receives the shown count
                            // (4). With exactly four, the more button is set to 4
                            // (View.INVISIBLE), which hides it but keeps its layout space.
                            if (HomeListCallback.this.homeFragment.recommendList.size() > 4) {
                                HomeListCallback.this.homeFragment.removeRecommend(i4);
                            } else {
                                HomeListCallback.this.homeFragment.moreButton.setVisibility(4);
                            }
                        }
                    }
                }
            }
        });
    }
}

/*
 * Fills the share bar in the anchor's profile header from a result expected to be a Pair of share
 * text and a list of ItemSummary. The work runs on the room handler, and only when canShowDialog
 * allows it and all four share bar views exist. A non-empty list reveals a scrolling row with one
 * card per item plus a trailing card, each observing the room lifecycle; otherwise a formatted
 * status text is shown.
 */
package app.ui7;

import android.util.Pair;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;

import app.data2.ItemSummary;
import app.dialog3.ProfileHeaderView;
import app.util8.DisplayUtils;
import app.listener2.Callback;
import app.assets.ResourceHelper;
import app.AppRuntime;
import ui.share.DetailsShareListener;
import ui.share.ItemShareListener;
import app.stats3.ReportUtils;
import app.util2.Analytics;
import ui.room.ShareBarLayout;
import ui.room.VideoCardView;

import com.highlive.live.R;

import app.net3.UserManager;

import java.util.List;

public class RoomListCallback implements Callback {

    public final AnchorActivity room;

    public RoomListCallback(AnchorActivity room) {
        this.room = room;
    }

    @Override
    public void onResult(final int arg1, final Object arg2) {
        room.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean tipEnabled = AnchorActivity.networkTipEnabled;
                if (room.canShowDialog()) {
                    Pair pair;
                    // Any other payload type, including null, is treated as having no items.
                    if (arg2 instanceof Pair) {
                        pair = (Pair) arg2;
                    } else {
                        pair = null;
                    }
                    ProfileHeaderView headerView = room.headerView;
                    Lifecycle lifecycle = room.getLifecycle();
                    String anchorId = room.anchorUid;
                    ShareBarLayout shareBar = headerView.userEntryView;
                    if (shareBar != null && shareBar.tagContainer != null && shareBar.followButton != null
                            && shareBar.tagScroll != null && shareBar.statusText != null) {
                        // The target user and lifecycle are set before the cards are built,
                        // because each card registers with shareBar.lifecycle.
                        shareBar.targetUserId = anchorId;
                        shareBar.lifecycle = lifecycle;
                        UserManager.instance.getUserId().equals(anchorId);
                        List items;
                        if (pair != null) {
                            shareBar.shareText = (String) pair.first;
                            items = (List) pair.second;
                        } else {
                            items = null;
                        }
                        // hasItems also counts null entries, so a list holding only nulls still
                        // shows the row with just the trailing card.
                        boolean hasItems = items != null && items.size() > 0;
                        if (hasItems) {
                            ReportUtils.report(2022003);
                            // Visibility 0 is VISIBLE and 8 is GONE. The empty branch shows the
                            // status text but leaves the row views as they were.
                            shareBar.tagScroll.setVisibility(0);
                            shareBar.tagContainer.setVisibility(0);
                            shareBar.statusText.setVisibility(8);
                        } else {
                            shareBar.statusText.setText(ResourceHelper.getInstance().getFormattedString(R.string.kkdd,
                                    Analytics.getLabel(AppRuntime.getContext())));
                            shareBar.statusText.setVisibility(0);
                        }
                        if (hasItems) {
                            // Earlier observers are removed before the new cards register their
                            // own.
                            shareBar.removeObservers();
                            // Every card shares one LayoutParams instance: 99 dp square with a 7
                            // dp end margin, converted through DisplayUtils.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(99.0F),
                                    DisplayUtils.dpToPx(99.0F));
                            params.setMarginEnd(DisplayUtils.dpToPx(7.0F));
                            for (int i = 0; i < items.size(); i++) {
                                ItemSummary item = (ItemSummary) items.get(i);
                                if (item != null) {
                                    VideoCardView card = new VideoCardView(AppRuntime.getContext(), null);
                                    card.setMoreFrame(R.drawable.ddjjoo);
                                    card.setLayoutParams(params);
                                    card.bind(item.subtitle, item.title);
                                    // Each card gets a click listener bound to its item, while the
                                    // trailing card's listener receives only the share bar.
                                    card.setOnClickListener(new ItemShareListener(shareBar, item));
                                    shareBar.lifecycle.addObserver(card);
                                    shareBar.tagContainer.addView(card);
                                }
                            }
                            // Trailing card that opens the full list
                            VideoCardView moreCard = new VideoCardView(AppRuntime.getContext(), null);
                            moreCard.setMoreFrame(R.drawable.ddjjoo);
                            moreCard.setLayoutParams(params);
                            moreCard.bind("", "");
                            moreCard.setOnClickListener(new DetailsShareListener(shareBar));
                            shareBar.tagContainer.addView(moreCard);
                            // The row scrolls back to its start after the cards are added.
                            shareBar.tagScroll.smoothScrollTo(0, 0);
                        }
                    }
                }
            }
        });
    }
}

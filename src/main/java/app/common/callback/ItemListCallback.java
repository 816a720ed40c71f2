/*
 * Receives search results for FollowSearchFragment and applies them on the fragment's UI handler.
 * A type-1 result is dropped when its label no longer matches the current keyword; otherwise the
 * user details become FeedEntry rows, marked enabled when the attached FollowDialog already holds
 * them, and are appended. Page 1 clears the adapter first, and page advances after each accepted
 * type-1 result, so the fragment's next request targets the following page.
 */
package app.common.callback;

import android.text.TextUtils;

import app.cardfeed.FollowDialog;
import app.common.util.StringHelper;
import app.follow.FollowSearchFragment;
import app.listener2.Callback;
import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.util2.ArraySet;

import java.util.ArrayList;
import java.util.Objects;

public class ItemListCallback implements Callback {
    public final FollowSearchFragment fragment;

    public ItemListCallback(FollowSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int type, final Object data) {
        // Posting makes every read and write of fragment and adapter state below happen on the
        // handler's thread rather than the caller's.
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    RequestHelper.HomeData homeData = (RequestHelper.HomeData) data;
                    ArrayList<RequestHelper.Detail> filterList;
                    // A null response or null user list counts as an empty page, which still
                    // clears on page 1 and still advances page; a null label skips the staleness
                    // check.
                    if (homeData != null && homeData.users != null) {
                        String label = homeData.label;
                        // Ignore results that belong to an outdated search keyword
                        if (label != null && !TextUtils.equals(fragment.keyword, label)) {
                            return;
                        }
                        filterList = (ArrayList<RequestHelper.Detail>) homeData.users;
                    } else {
                        filterList = new ArrayList<>();
                    }
                    // Page 1 means a fresh search, so earlier rows are removed before the new ones
                    // are appended.
                    if (fragment.page == 1) {
                        fragment.adapter.clearItems();
                        StringHelper.convert("", "");
                        StringHelper.convert("", "");
                    }
                    FollowSearchFragment target = fragment;
                    Objects.requireNonNull(target);
                    if (filterList != null) {
                        ArraySet<FeedEntry> selectedItems = null;
                        // When set, the listener must be a FollowDialog; its selectedItems decide
                        // which rows start enabled.
                        DialogCallback selectionListener = target.listener;
                        if (selectionListener != null) {
                            ArraySet<FeedEntry> items = ((FollowDialog) selectionListener).selectedItems;
                            if (items != null) {
                                selectedItems = items;
                            }
                        }
                        ArrayList<FeedEntry> list = new ArrayList<>();
                        for (int i = 0; i < filterList.size(); i++) {
                            RequestHelper.Detail detail = filterList.get(i);
                            FeedEntry entry = new FeedEntry();
                            RoomInfo info = new RoomInfo();
                            // Detail fields land in RoomInfo under different names: name to key,
                            // country to city, level to onlineCount, avatar to note, with gender
                            // stored as its decimal string.
                            info.key = detail.name;
                            info.city = detail.country;
                            info.gender = String.valueOf(detail.gender);
                            info.onlineCount = detail.level;
                            // The VIP info object is created through the helper before its level
                            // can be assigned from vipLevel.
                            info.vipLevelInfo = info.createDefaultVipInfo();
                            info.vipLevelInfo.level = detail.vipLevel;
                            info.note = detail.avatar;
                            info.nickname = detail.nickname;
                            info.sign = detail.signature;
                            entry.info = info;
                            // contains receives a freshly built entry, so a match depends on how
                            // the set compares entries, not on identity.
                            entry.enabled = selectedItems == null ? false : selectedItems.contains(entry);
                            list.add(entry);
                        }
                        target.appendResults(list);
                    }
                    // Advances even when no rows were added, so an empty page 3 still moves page
                    // to 4; stale results returned earlier leave it unchanged.
                    fragment.page++;
                }
            }
        });
    }
}

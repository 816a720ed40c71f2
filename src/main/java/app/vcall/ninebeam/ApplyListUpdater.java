/*
 * Runs on the dialog's handler with the result of one apply-list request. A refresh replaces the
 * owner's list and its counters. A next-page load appends only the users the list lacks. After
 * either, the dialog redraws its views. A refresh also shrinks the first tab's text size to fit
 * its width. Any other status code or data type leaves the dialog untouched and the refresh
 * spinner running.
 */
package app.vcall.ninebeam;

import android.graphics.Rect;
import android.text.TextUtils;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;

import com.valnelor.video.chat.grouplive.message.GroupLiveApplyList;
import com.valnelor.video.chat.grouplive.message.GroupLiveApplyOrCancelData;

import java.util.ArrayList;

// Applies an apply-list response to the dialog: replaces or merges the applicants, updates the views, fits the first tab's text size and ends the refresh.
public class ApplyListUpdater implements Runnable {
    public final int code;
    public final Object data;
    public final ApplyListCallback parent;

    public ApplyListUpdater(ApplyListCallback callback, int code, Object data) {
        this.parent = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        if (this.code == 1 && this.data != null && (this.data instanceof GroupLiveApplyList)) {
            GroupLiveApplyList groupLiveApplyList = (GroupLiveApplyList) this.data;
            if (groupLiveApplyList.users != null) {
                if (parent.refresh) {
                    // The response list itself becomes the owner's list; refreshView then hands
                    // that same list to the adapter.
                    parent.owner.applyUsers = groupLiveApplyList.users;
                    parent.owner.totalCount = groupLiveApplyList.total;
                    parent.owner.applyState = groupLiveApplyList.count;
                } else {
                    // Duplicates are found with indexOf, which uses ApplyUserInfo.equals, so a
                    // user already on the list is not added again; total and count are not updated
                    // on append.
                    for (GroupLiveApplyOrCancelData.ApplyUserInfo applyUserInfo : groupLiveApplyList.users) {
                        if (parent.owner.applyUsers.indexOf(applyUserInfo) < 0) {
                            parent.owner.applyUsers.add(applyUserInfo);
                        }
                    }
                }
            } else if (parent.refresh) {
                // A refresh with no user list empties the dialog, so refreshView shows the empty
                // state.
                parent.owner.applyUsers = new ArrayList();
                parent.owner.totalCount = 0;
                parent.owner.applyState = 0;
            }
            parent.owner.refreshView(true);
            if (parent.refresh) {
                LMTextView tabOne = parent.owner.tabOneView;
                String text = tabOne.getText().toString();
                Rect bounds = new Rect();
                if (!TextUtils.isEmpty(text)) {
                    // The measured range stops one character before the end of the text, so the
                    // last character is left out of the width.
                    tabOne.getPaint().getTextBounds(text, 0, text.length() - 1, bounds);
                }
                int width = bounds.width();
                int maxWidth = DisplayUtils.dpToPx(232.0f);
                // Widths up to 232dp give 16sp, and each further 10dp band drops one size, down to
                // 11. Anything 50dp or more past the limit gets 10, and so does a width of 0, such
                // as from empty text. With 232dp as 464px and 10dp as 20px, a width of 480px falls
                // in the first band and gets 15.
                int size = (width <= 0 || width >= maxWidth) ? (width < maxWidth || width >= maxWidth + DisplayUtils.dpToPx(10.0f)) ? (width < maxWidth || width >= maxWidth + DisplayUtils.dpToPx(20.0f)) ? (width < maxWidth || width >= maxWidth + DisplayUtils.dpToPx(30.0f)) ? (width < maxWidth || width >= maxWidth + DisplayUtils.dpToPx(40.0f)) ? (width < maxWidth || width >= maxWidth + DisplayUtils.dpToPx(50.0f)) ? 10 : 11 : 12 : 13 : 14 : 15 : 16;
                int sp = size;
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size is in scaled pixels.
                tabOne.setTextSize(2, sp);
            }
            parent.owner.refreshLayout.onRefreshComplete();
        }
    }
}

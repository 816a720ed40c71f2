/*
 * Drives the countdown badge in the live room for one task at a time. Each event carries a uid,
 * and lastKey pins the badge to the first uid claimed by a type 1 event until a type 4 event
 * releases it. Type 1 creates the CountdownBadgeView on demand inside the presenter's container
 * and fills in its icon, text, countdown and click action. Type 2 only refreshes the countdown,
 * type 3 hides the logo and pie timer inside the badge, and type 4 hides the badge. The return
 * value tells the dispatcher whether the event was consumed.
 */
package com.hl.apollo.ext.ui.liveroom.presenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import app.strings.StringLookup;
import app.data.Prompt;
import app.data.Response2;
import app.util8.DisplayUtils;
import app.widget4.CircularTimerView;
import app.widget4.CountdownBadgeView;

import com.highlive.live.R;
import com.hl.apollo.ext.dispacher.UICallback;

import java.util.Map;

class TaskBadgeCallback extends UICallback {
    /**
     * This is the uid of the task that owns the badge. Null means the badge is free and the next
     * type 1 event claims it.
     */
    public String lastKey;
    public final TaskWatchLivePresenter presenter;
    public TaskBadgeCallback(TaskWatchLivePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public boolean handle(int type, Map<String, Object> data) {
        Object obj = data.get(StringLookup.lookup("", ""));
        String uid = null;
        if (obj instanceof String) {
            uid = (String) obj;
        }

        if (uid == null) {
            return false;
        }

        // While a task holds the badge, events for any other uid are refused. For example, with
        // lastKey "a", an event for "b" returns false whatever its type.
        if (lastKey != null && !uid.equals(lastKey)) {
            return false;
        }

        Object response = data.get(StringLookup.lookup("", ""));
        Object leftTime = data.get(StringLookup.lookup("", ""));
        Object showTime = data.get(StringLookup.lookup("", ""));
        Object showText = data.get(StringLookup.lookup("", ""));

        if (type == 1) {
            if (lastKey == null) {
                lastKey = uid;
            }

            // The view is built once and kept on the presenter. Later events, including those
            // after a type 4, reuse the same badge instead of adding another child to the
            // container.
            if (presenter.taskView == null && presenter.container != null) {
                presenter.taskView = new CountdownBadgeView(presenter.fragment.getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMarginStart(DisplayUtils.dpToPxWithContext(presenter.fragment.getContext(), 8.0F));
                presenter.container.addView(presenter.taskView, params);
            }

            presenter.taskView.setVisibility(View.VISIBLE);
            if (presenter.taskView != null && response instanceof Response2) {
                Response2 response2 = (Response2) response;
                Prompt holder = TaskWatchLivePresenter.getTaskInfo(presenter, data);

                String icon = "";
                // The icon is the code of the first item, or an empty string when the item list is
                // null or empty.
                if (response2.items != null && response2.items.size() > 0) {
                    icon = response2.items.get(0).code;
                }

                presenter.taskView.setIcon(icon);

                // Text is set only when the show flag is Boolean true; otherwise the text shown
                // earlier stays.
                if (response2.description != null && (showText instanceof Boolean) && ((Boolean) showText)) {
                    presenter.taskView.setText(response2.description);
                }

                // Both times must be boxed Longs; any other type or null skips the countdown
                // update.
                if ((leftTime instanceof Long) && (showTime instanceof Long)) {
                    presenter.taskView.updateCountdown((Long) showTime, (Long) leftTime);
                }

                // A fresh listener replaces any earlier one, so a tap always acts on the latest
                // response and prompt.
                presenter.taskView.setOnClickListener(new TaskButtonClickListener(this, response2, holder));

                Prompt.reportDismiss(holder);
                return true;
            }
        } else if (type == 2) {
            // An update needs a prior type 1 claim. With lastKey null, equals returns false and
            // the event is refused.
            if (!uid.equals(lastKey)) {
                return false;
            }
            if (presenter.taskView != null && ((leftTime instanceof Long) && (showTime instanceof Long))) {
                presenter.taskView.updateCountdown((Long) showTime, (Long) leftTime);
                return true;
            }
        } else if (type == 3) {
            if (!uid.equals(lastKey)) {
                return false;
            }
            if (presenter.taskView != null) {
                ViewGroup badgeView = presenter.taskView.badgeView;
                TextView tvLogo = badgeView.findViewById(R.id.bbuunn);
                CircularTimerView pie = badgeView.findViewById(R.id.bbuuoo);
                if (tvLogo != null && tvLogo.getVisibility() != View.GONE) {
                    tvLogo.setVisibility(View.GONE);
                }
                if (pie != null && pie.getVisibility() != View.GONE) {
                    pie.setVisibility(View.GONE);
                }
                return true;
            }
        } else if (type == 4) {
            if (!uid.equals(lastKey)) {
                return false;
            }
            // lastKey is cleared before the view check, so the badge is released even when no view
            // was ever created. In that case the method falls through and returns false.
            lastKey = null;
            if (presenter.taskView != null) {
                presenter.taskView.setVisibility(View.GONE);
                return true;
            }
        }
        // This is reached when a branch has nothing to act on, such as a missing view, a payload
        // that is not a Response2, missing times, or an unknown type.
        return false;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return presenter.fragment.getViewLifecycleOwner();
    }
}

/*
 * Click handler that resets the contact search: it drops focus and text from the search field,
 * hides the search button, hides the keyboard on a later pass of the view's message queue and
 * scrolls the list to the top.
 */
package handlers;

import android.view.View;

import gamematch.MessageContactActivity;

public class ClearSearchClickListener implements View.OnClickListener {

    public final MessageContactActivity activity;

    public ClearSearchClickListener(MessageContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.clearFocus();
        activity.searchInput.getText().clear();
        activity.searchButton.setVisibility(View.GONE);

        // 隐藏软键盘
        v.post(new HideKeyboardTask(activity, v));

        activity.contactList.scrollToPosition(0);
    }

}

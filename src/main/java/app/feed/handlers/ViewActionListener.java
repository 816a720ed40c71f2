/*
 * Routes FragmentHostActivity title-bar component clicks. Only component id 2 calls onTitleAction,
 * and every other id is ignored.
 */
package app.feed.handlers;

import android.view.View;

import app.login2.TitleBarView;

import app.ui7.FragmentHostActivity;

public class ViewActionListener implements TitleBarView.ComponentClickListener {
    public final FragmentHostActivity owner;

    public ViewActionListener(FragmentHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onComponentClick(View view, byte componentId) {
        if (componentId == 2) {
            owner.onTitleAction();
        }
    }
}

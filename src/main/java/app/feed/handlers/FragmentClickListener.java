/*
 * Handles a click in HomeTabFragment by logging the fragment's thread key, calling
 * SessionHolder.getInstance(), and then posting a DispatchRunnable with code 21 to the fragment's
 * UI handler.
 */
package app.feed.handlers;

import android.view.View;

import app.logging.FileLogger;

import app.common.util.StringHelper;

import app.net.json.SessionHolder;

import app.pendant.DispatchRunnable;

import app.ui7.HomeTabFragment;

/**
 * HomeTabFragment 点击监听器
 */
public class FragmentClickListener implements View.OnClickListener {

    public final HomeTabFragment owner;

    public FragmentClickListener(HomeTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        FileLogger.logMessage(StringHelper.convert("",""), StringHelper.convert("","") + owner.getThreadKey());

        SessionHolder.getInstance();
        AllCallback callback = new AllCallback() {
            @Override
            public void handleResult(boolean success) {
                if (success) {
                    owner.uiHandler.post(new DispatchRunnable(this, 21));
                }
            }
        };
        // The callback is invoked directly with true, so the success branch runs and the post
        // happens on every click.
        callback.handleResult(true);
    }
}

/*
 * On a click, opens WebActivity with the header variant, using the rank fragment's context and the
 * key from RankActivity.buildKey, the same as LaunchClickListener.
 */
package app.events;

import android.view.View;

import app.group.dialog.RankActivity;

import app.group.dialog.RankFragment;

import app.launch.WebActivity;

public class LaunchAltClickListener implements View.OnClickListener {
        public final RankFragment owner;

        public LaunchAltClickListener(RankFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onClick(View v) {
            WebActivity.startWithHeader(this.owner.getContext(), RankActivity.buildKey(), false);
        }
    }

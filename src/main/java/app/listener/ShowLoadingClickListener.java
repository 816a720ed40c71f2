/*
 * On any click, makes HomeActivity's sidePanel and mainPanel visible and then starts
 * slideInAnimator.
 */
package app.listener;

import android.view.View;

import app.login7.HomeActivity;

/**
 * ShowLoadingClickListener: Shows both panels and starts the slide-in animation.
 */
public class ShowLoadingClickListener implements View.OnClickListener {
    public final HomeActivity loadingHost;

    public ShowLoadingClickListener(HomeActivity host) {
        this.loadingHost = host;
    }

    @Override
    public void onClick(View v) {
        loadingHost.sidePanel.setVisibility(View.VISIBLE);
        loadingHost.mainPanel.setVisibility(View.VISIBLE);
        // Started after both panels are visible, so the animation plays on views that are already
        // shown.
        loadingHost.slideInAnimator.start();
    }
}

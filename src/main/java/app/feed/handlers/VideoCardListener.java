/*
 * Operation listener for a video feature card. It holds the same main video fragment in two fields
 * and overrides none of the listener's methods.
 */
package app.feed.handlers;

import com.hl.homepage.view.card.VideoFeatureOperationCard;

import app.ui7.MainVideoFragment;

public class VideoCardListener implements VideoFeatureOperationCard.OperationListener {
    public final MainVideoFragment fragment;
    public final MainVideoFragment host;

    public VideoCardListener(MainVideoFragment mainVideoFragment) {
        this.fragment = mainVideoFragment;
        this.host = mainVideoFragment;
    }
}

package com.valnelor.video.chat.youtube.watchlive;

import com.valnelor.video.chat.presenter.IPageLifecycle;
import com.valnelor.video.chat.youtube.data.PlayArgs;

import gift.player.ItemCallback.Source;

/** The audience side of the room's YouTube video: plays what the host streams and follows the page's lifecycle. */
public abstract class IYouTubeWatchPresenter implements IPageLifecycle {

    /** Plays (or, for a stop request, clears) the video the host's sync message hands over. */
    public abstract void play(PlayArgs args, Source source);

    public abstract void play();

    public abstract void next();

    public abstract void previous();
}

package app.common.callback;

import android.widget.ProgressBar;

import app.follow.FramedWebFragment;

/** WebPageClient for FramedWebFragment: its progress bar shows while a page loads. */
public class PageWebClient extends WebPageClient {

    public PageWebClient(FramedWebFragment fragment) {
        super((Object) fragment);
    }

    @Override
    protected ProgressBar progressBar() {
        return ((FramedWebFragment) fragment).progressBar;
    }
}
